package com.solmerel.signature.Utils;

import L8.a_2;

/**
 * Implements a_2 with b() always returning null.
 */
public final class NullResultSupplier implements a_2 {
    @Override
    public final Object b() {
        return null;
    }
}
