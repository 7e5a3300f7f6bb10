/** Stand-in for UMP's FormError: a marker. */
package com.google.android.ump;

public class FormError {
}
