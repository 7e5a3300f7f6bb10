/** Stand-in for UMP's OnConsentFormLoadSuccessListener (obfuscated f_2). */
package d.e.b.e;

public interface f_2 {
    void a(a_2 consentForm);
}
