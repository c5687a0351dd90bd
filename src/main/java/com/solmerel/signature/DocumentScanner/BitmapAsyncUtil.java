/*
 * Starts bitmap processing off the calling thread. Each entry point rejects a null bitmap, wraps
 * the caller's callback, and gives the bitmap, the wrapper and a main-looper Handler to a task run
 * on a new single-thread executor. The two methods differ only in which task and which wrapper
 * type they use.
 */
package com.solmerel.signature.DocumentScanner;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.scan.AdaptiveThresholdTask;
import app.scan.BrightnessTask;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BitmapAsyncUtil {

    public interface BitmapResultCallback<T> {
        void onBitmapReady(T t);
    }


    public static void processBitmapAsync(Bitmap bitmap, BitmapResultCallback callback) {
        if (bitmap == null) throw new NullPointerException("Bitmap is Null");

        BitmapCallbackWrapperB wrapper = new BitmapCallbackWrapperB(callback);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // The Handler is bound to the main looper, so anything the task posts to it runs on the UI
        // thread.
        executor.execute(new AdaptiveThresholdTask(bitmap, handler, wrapper));
        // shutdown lets the queued task finish but accepts no further work, so the executor's
        // thread ends once the task does.
        executor.shutdown();
    }

    public static void processBitmapAsyncFallback(Bitmap bitmap, BitmapResultCallback callback) {
        if (bitmap == null) throw new NullPointerException("Bitmap is Null");

        BitmapCallbackWrapperA wrapper = new BitmapCallbackWrapperA(callback);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // Same flow as processBitmapAsync, but with BrightnessTask and the A wrapper.
        executor.execute(new BrightnessTask(bitmap, handler, wrapper));
        executor.shutdown();
    }
}
