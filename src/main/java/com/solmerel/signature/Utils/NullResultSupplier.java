package com.solmerel.signature.Utils;

import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 with invoke() always returning null.
 */
public final class NullResultSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return null;
    }
}
