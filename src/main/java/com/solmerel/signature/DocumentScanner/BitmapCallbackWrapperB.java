/*
 * Holds one result callback, fixed at construction; processBitmapAsync passes it to
 * AdaptiveThresholdTask.
 */
package com.solmerel.signature.DocumentScanner;

public final class BitmapCallbackWrapperB {
    public final BitmapAsyncUtil.BitmapResultCallback callback;

    public BitmapCallbackWrapperB(BitmapAsyncUtil.BitmapResultCallback callback) {
        this.callback = callback;
    }
}
