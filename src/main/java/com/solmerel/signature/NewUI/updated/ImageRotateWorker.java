/*
 * Runs an image rotation as a WorkManager job whose result comes from a future that RotateResolver
 * completes, given the image path and angle read from the job's input data.
 */
package com.solmerel.signature.NewUI.updated;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import valvono.preview.RotateResolver;

public class ImageRotateWorker extends ListenableWorker {

    public ImageRotateWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableFuture<Result> startWork() {
        String imagePath = getInputData().getString("inputImagePath");
        // A missing angle reads as 0, and a missing path is passed on as null.
        int degreesToRotate = getInputData().getInt("degreesToRotate", 0);
        return CallbackToFutureAdapter.getFuture(new RotateResolver(this, imagePath, degreesToRotate));
    }
}
