package app.ads;

/**
 * Overrides only the failure callback, as a no-op.
 */
public class AdLoadListener extends d.e.b.c.a.c_2 {
    public AdLoadListener(AdsManager owner){
    }
    
    // Load failures are ignored.
    @Override
    public void c(d.e.b.c.a.k loadAdError) {
    }
}
