/** Stand-in for UMP's internal form error (obfuscated x1): a() gives it as a FormError. */
package d.e.b.c.e.d;

import d.e.b.e.d_2;

public class x1 extends d_2 {
    public x1(int code, String message) {
    }

    public d_2 a() {
        return this;
    }
}
