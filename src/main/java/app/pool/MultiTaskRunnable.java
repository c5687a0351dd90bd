/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a case number
 * and two objects, and run switches on that number, casts the objects to the types that case
 * expects and performs one action. The cases cover billing callbacks, cancelling a slow future,
 * queueing a task, registering a state listener, scheduling work, completing a worker's future,
 * adding stickers, stopping an activity during recreation and forwarding a tabs message; any other
 * number applies a typeface. A caller must pair each case number with objects of the matching
 * types, or run throws ClassCastException.
 */
package app.pool;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.google.android.gms.internal.play_billing.zze;
import com.google.common.util.concurrent.ListenableFuture;

import compat.ActivityRecreator;
import dispatch.QueuedTask;
import dispatch.TaskDispatcher;
import app.util.AppHelpers;
import androidx.work.Logger;
import observers.ObserverHost;
import app.work2.DelayedWorkTracker;
import snapshot.Snapshot;
import androidx.work.impl.model.WorkSpec;
import state.StateListener;
import state.StateStore;
import tabs.TabsCallbackProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 11 each have their own case, and every other value,
     * negatives included, falls to default.
     */
    public final int caseId;
    public final Object target;
    public final Object payload;

    public MultiTaskRunnable(int caseId, Object target, Object payload) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                // Calling getClass() on the cast client makes a null target fail at once with
                // NullPointerException.
                ItemSpacingDecoration client = (ItemSpacingDecoration) target;
                client.getClass();
                // Reports codes 24 and 8 with the b_2.m result before the helper's shared list is
                // set to null.
                client.reportResult(24, 8, com.android.billingclient.api.b_2.m);
                AppHelpers payload1 = (AppHelpers) payload;
                payload1.setSharedList(null);
                break;
            }

            case 1: {
                Future future = (Future) target;
                // A future that has already finished or been cancelled is left alone, and the
                // fallback runnable does not run.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                // cancel(true) also asks for the running thread to be interrupted; after that the
                // payload runnable runs as a fallback, and a null payload is skipped.
                future.cancel(true);
                zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                Runnable runnable = (Runnable) payload;
                if (runnable != null) {
                    runnable.run();
                }
                break;
            }

            case 2: {
                ItemSpacingDecoration client = (ItemSpacingDecoration) target;
                client.getClass();
                client.reportResult(24, 7, com.android.billingclient.api.b_2.m);
                // After codes 24 and 7 are reported, the callback receives a new empty list.
                ArrayList list = new ArrayList();
                ListCallback j = (ListCallback) payload;
                j.onList(list);
                break;
            }

            case 3: {
                ItemSpacingDecoration client = (ItemSpacingDecoration) target;
                com.android.billingclient.api.BillingResult result = (com.android.billingclient.api.BillingResult) payload;

                // The result is delivered with null as the second argument; with no listener, the
                // message goes to zze.zzl instead and nothing throws.
                if (client.broadcastManager.listener != null) {
                    client.broadcastManager.listener.onUpdate(result, null);
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                }
                break;
            }

            case 4: {
                try {
                    TaskDispatcher dispatcher = (TaskDispatcher) payload;
                    // put may block until the queue has room. If the thread is interrupted, the
                    // task is not queued and the interrupt flag is set again so code further up
                    // still sees it.
                    dispatcher.queue.put((QueuedTask) target);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                break;
            }

            case 5: {
                StateStore store = (StateStore) payload;
                CopyOnWriteArraySet copyOnWriteArraySet = store.listeners;
                StateListener listener = (ObserverHost.Observer) target;
                // The listener is registered first and then brought up to date: it gets the
                // snapshot's value only when a snapshot exists, and it gets the latest value in
                // every case.
                copyOnWriteArraySet.add(listener);
                Snapshot current = store.snapshot;
                if (current != null) {
                    listener.onSnapshot(current.data.value);
                }

                listener.onLatest(store.latest);
                break;
            }

            case 6: {
                // Logs the WorkSpec id, then passes the same WorkSpec to the tracker's listener to
                // schedule.
                Logger.get().debug(DelayedWorkTracker.TAG, "Scheduling work " + ((WorkSpec) target).id);
                ((DelayedWorkTracker) payload).listener.schedule((WorkSpec) target);
                break;
            }

            case 7: {
                // Holding the worker's lock n means o is read and p is completed as one step. When
                // o is set, p gets a new b_2 object; otherwise p follows the target future.
                synchronized (((ConstraintTrackingWorker) this.payload).n) {
                    if ((((ConstraintTrackingWorker) this.payload).o)) {
                        ((ConstraintTrackingWorker) this.payload).getClass();
                        androidx.work.c_2.a_2.b_2 object = new androidx.work.c_2.a_2.b_2();
                        ((ConstraintTrackingWorker) this.payload).p.set(object);
                    } else {
                        ((ConstraintTrackingWorker) this.payload).p.setFuture((ListenableFuture) this.target);
                    }
                }
                break;
            }

            case 8: {
                // This case takes an app.sticker.Sticker and the app's StickerView; case 9 takes a
                // sticker.Sticker and the library StickerView's b method.
                app.sticker.Sticker sticker = (app.sticker.Sticker) target;
                ((StickerView) payload).addSticker(sticker);
                break;
            }

            case 9: {
                sticker.Sticker sticker = (sticker.Sticker) target;
                ((com.xiaopo.flying.sticker.StickerView) payload).b(sticker);
                break;
            }

            case 10: {
                Object activity = this.payload;
                // Prefers performStopWithReason, which also takes a reason string, and falls back
                // to performStop when it is null. target is the object the method runs on and
                // payload is its first argument.
                try {
                    Method ref = ActivityRecreator.performStopWithReason;
                    if (ref != null) {
                        ref.invoke(this.target, activity, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(this.target, activity, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain "Unable to stop" RuntimeException is passed on.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
                break;
            }

            case 11: {
                ((TabsCallbackProxy) payload).callback.onMessageChannelReady((Bundle) this.target);
                break;
            }

            default: {
                // Reached for any case number outside 0 to 11.
                AppHelpers helpers = (AppHelpers) target;
                helpers.applyTypeface((Typeface) payload);

            }
        }
    }

    // Takes the two objects in the opposite order to the constructor above.
    public MultiTaskRunnable(int caseId, Object payload, Object target, boolean reversed) {
        this.caseId = caseId;
        this.payload = payload;
        this.target = target;
    }
}
