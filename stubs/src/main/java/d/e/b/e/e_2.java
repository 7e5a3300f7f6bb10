/** Stand-in for UMP's OnConsentFormLoadFailureListener (obfuscated e_2). */
package d.e.b.e;

public interface e_2 {
    void b(d_2 formError);
}
