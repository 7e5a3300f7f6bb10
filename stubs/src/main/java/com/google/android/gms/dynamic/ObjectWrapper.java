/** Stand-in for Google Play services' ObjectWrapper: a marker, only passed around. */
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public ObjectWrapper(T object) {
    }
}
