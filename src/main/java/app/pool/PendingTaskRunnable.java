/*
 * Bundles several deferred actions into one Runnable chosen by caseId. Two billing cases report
 * codes and answer a callback with the fixed b_2.m result. Another starts a worker once a
 * prerequisite future completes. Another creates a MediaStore image entry and posts the outcome to
 * LiveData. Any other number forwards a Task to a completion listener. The two extra constructors
 * fix the case number and the field order for the image and worker paths.
 */
package app.pool;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.solmerel.signature.Activities.PaintActivity;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.OnCompleteListener;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.Logger;
import saving.ImageSaver;
import worker.WorkRunner;

public final class PendingTaskRunnable implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object payload;

    public PendingTaskRunnable(int caseId, Object target, Object payload) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                ItemSpacingDecoration client = (ItemSpacingDecoration) target;
                // getClass() makes a null client fail immediately with NullPointerException.
                client.getClass();
                com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.m;
                client.reportResult(24, 9, result);
                // The listener receives the same result that was reported, together with the value
                // from zzco.zzl.
                zzco emptyList = zzco.zzl();
                ((ResultListCallback) payload).onResult(result, emptyList);
                break;
            }

            case 1: {
                ItemSpacingDecoration client = (ItemSpacingDecoration) target;
                client.getClass();
                com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.m;
                // Unlike case 0, this reports codes 24 and 3, and the callback receives only the
                // result.
                client.reportResult(24, 3, result);
                ((ResultCallback) payload).onResult(result);
                break;
            }

            case 2: {
                WorkRunner r = (WorkRunner) payload;
                // If the worker's own future is already cancelled, nothing is started.
                if (!r.future.isCancelled()) {
                    try {
                        SettableFuture future = (SettableFuture) target;
                        // get blocks until the prerequisite future finishes and rethrows its
                        // failure; the catch then fails the worker's future and the work never
                        // starts. An exception from startWork is caught the same way.
                        future.get();
                        Logger.get().debug(WorkRunner.TAG, "Starting work for " + r.workSpec.workerClassName);
                        // setFuture makes the worker's future follow the future returned by
                        // startWork.
                        r.future.setFuture(r.worker.startWork());
                    } catch (Throwable th) {
                        r.future.setException(th);
                    }
                }
                break;

            }

            case 3: {
                ImageSaver saver = (ImageSaver) payload;
                try {
                    ContentValues contentValues = new ContentValues();

                    String mImageFileName = (String) target;
                    Uri collection;
                    // From Android Q (API 29), the entry goes on the primary external volume and
                    // is marked IS_PENDING, which hides it from other apps until the flag is
                    // cleared. Older versions use EXTERNAL_CONTENT_URI with no pending flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
                    } else {
                        collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, mImageFileName);
                    ContentResolver resolver = saver.resolver;
                    // insert can return null; openOutputStream then throws, and the catch posts a
                    // failure.
                    Uri item = resolver.insert(collection, contentValues);
                    resolver.openOutputStream(item).close();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Clearing the values first means the update only resets IS_PENDING to 0
                        // and does not send DISPLAY_NAME again.
                        contentValues.clear();
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                        resolver.update(item, contentValues, null, null);
                    }

                    String[] projection = {
                            MediaStore.Images.Media.DATA
                    };
                    // getColumnIndexOrThrow throws if the DATA column is absent, and the finally
                    // block closes the cursor on every path.
                    Cursor mCursor = saver.resolver.query(item, projection, null, null, null);
                    try {
                        int path = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        mCursor.moveToFirst();
                        mCursor.getString(path);
                    } finally {
                        mCursor.close();
                    }
                    androidx.lifecycle.MutableLiveData liveData = saver.resultData;
                    // Success is posted only after each step above has returned without an
                    // exception. postValue can be called from a background thread.
                    ImageSaver.Result result = new ImageSaver.Result();
                    result.success = true;
                    liveData.postValue(result);
                } catch (Exception exception) {
                    // Any exception, from insert through query, is printed and becomes a Result
                    // with success false.
                    exception.printStackTrace();
                    exception.getMessage();
                    androidx.lifecycle.MutableLiveData liveData = saver.resultData;
                    ImageSaver.Result result = new ImageSaver.Result();
                    result.success = false;
                    liveData.postValue(result);
                }
                break;
            }

            default: {
                // Every caseId other than 0 to 3 passes the payload Task to the target listener.
                OnCompleteListener listener = (OnCompleteListener) target;
                listener.onComplete((Task) payload);
            }


        }
    }

    /**
     * Fixes case 3, storing the saver as payload and the file name as target.
     */
    public PendingTaskRunnable(ImageSaver saver, PaintActivity activity, String fileName) {
        this.caseId = 3;
        this.payload = saver;
        this.target = fileName;
    }

    /**
     * Fixes case 2, storing the runner as payload and the prerequisite future as target.
     */
    public PendingTaskRunnable(WorkRunner runner, SettableFuture future) {
        this.caseId = 2;
        this.payload = runner;
        this.target = future;
    }
}
