// Shim for Play services' Preconditions/Objects helpers under an obfuscated name: i checkNotNull,
// m equal.
package com.google.android.gms.common.internal;

public final class k0_2 {
    private k0_2() {
    }

    public static <T> T i(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    public static boolean m(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
