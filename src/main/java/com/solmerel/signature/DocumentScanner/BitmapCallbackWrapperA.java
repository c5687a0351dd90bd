/*
 * Holds one result callback, fixed at construction; processBitmapAsyncFallback passes it to
 * BrightnessTask.
 */
package com.solmerel.signature.DocumentScanner;

public final class BitmapCallbackWrapperA {
    public final BitmapAsyncUtil.BitmapResultCallback callback;

    public BitmapCallbackWrapperA(BitmapAsyncUtil.BitmapResultCallback callback) {
        this.callback = callback;
    }
}
