/** Stand-in for UMP's internal form error (obfuscated x1): a() gives it as a FormError. */
package d.e.b.c.e.d;

import com.google.android.ump.FormError;

public class x1 extends FormError {
    public x1(int code, String message) {
    }

    public FormError a() {
        return this;
    }
}
