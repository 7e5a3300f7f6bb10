/** Stand-in for the ads SDK's ad loader builder call (obfuscated st2): d(...) gives a builder q for its unit id. */
package d.e.b.c.e.a;

import android.content.Context;

public class st2 {
    private final String unitId;

    public st2(vt2 clients, Context context, String unitId, hd adapterCreator) {
        this.unitId = unitId;
    }

    public q d(Context context, boolean remote) {
        q builder = new q();
        builder.unitId = unitId;
        return builder;
    }
}
