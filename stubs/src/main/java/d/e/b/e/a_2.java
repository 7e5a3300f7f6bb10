/** Stand-in for UMP's ConsentForm (obfuscated a_2); a_3 is its OnConsentFormDismissedListener. */
package d.e.b.e;

public interface a_2 {
    interface a_3 {
        void a(d_2 formError);
    }
}
