/*
 * Bundles many unrelated deferred actions into one Runnable type. The constructor stores an
 * integer kind and a target object, and run later switches on kind, casts target to the type that
 * branch expects and performs that branch's action. A mismatched kind and target pair fails with a
 * ClassCastException only when run executes, not at construction, so each caller must pair them
 * consistently. Instances share no state with each other, and kinds beyond 28 all fall to the
 * default branch.
 */
package app.common;

import androidx.camera.core.P_2;
import androidx.camera.core.X_2;
import androidx.camera.core.Z_2;

import G4.c_2$b;

import androidx.camera.core.impl.utils.m_2;

import kotlin.jvm.internal.Lambda;

import androidx.camera.core.processing.q_2;
import androidx.camera.core.processing.s_2;
import androidx.camera.core.processing.i_2;

import V0.S_2;

import app.click.CallbackDispatcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.B_2;

import com.solmerel.signature.DocumentScanner.ApplyFilterActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.NewUI.TakePicturesActivity;
import com.solmerel.signature.Utils.MyApplication;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.concurrent.Executor;

import n2.H_2;
import com.airbnb.lottie.LottieDrawable;

import q.b0_2;

import androidx.camera.camera2.internal.p_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own cases, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int kind;
    /**
     * Held untyped; its real type is implied by kind and checked only by the cast in run.
     */
    public final Object target;
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    // Runs the deferred callback picked by kind on the stored target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyApplication application = (MyApplication) target;
                // Starts the Mobile Ads SDK with the application as context; the completion
                // listener does nothing, so nothing here waits for or reacts to initialization
                // finishing.
                MobileAds.initialize(application, new AdsInitListener());
                return;
            }
            case 1:
                ((P_2)target).n();
                return;
            case 2:
                ((Z_2)target).d.cancel(true);
                return;
            case 3: {
                G4.c_2 owner = (G4.c_2) target;
                J5.b_2.e.a().a(owner, new c_2$b(owner));
                return;
            }
            case 4: {
                ApplyFilterActivity activity = (ApplyFilterActivity) target;
                // Shows currentBitmap as it is when the runnable runs, not when it was posted, so
                // changes to the field in between are picked up.
                activity.getBinding().imagePreview.setImageBitmap(activity.currentBitmap);
                return;
            }
            case 5: {
                DocumentScanActivity activity = (DocumentScanActivity) target;
                Toast.makeText(activity, activity.getString(2131952473), Toast.LENGTH_LONG).show();
                return;
            }
            case 6: {
                p_2.b_2 callback = (p_2.b_2) target;
                // The state is checked when run executes, not when posted, so a state change in
                // between turns this into a no-op.
                if (callback.this$0.m == p_2.f_2.PENDING_OPEN) {
                    callback.this$0.J(false);
                }
                return;
            }
            case 7:
                K1.d_2.c((K1.d_2)target);
                return;
            case 8: {
                // Completes the future exceptionally with a fixed message, so whoever waits on it
                // sees a failure rather than a value.
                Exception error = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer)target).setException(error);
                return;
            }
            case 9: {
                i_2 task = (i_2) target;
                task.r = true;
                task.a();
                return;
            }
            case 10:
                ((X_2)target).a();
                return;
            case 11:
                ((q_2.a_2)target).b();
                return;
            case 12: {
                AbstractMap entries = ((s_2) target).c;
                // A null map means nothing to process; otherwise every value in it is handled in
                // the map's iteration order.
                if (entries != null) {
                    for (q_2 entry : (Collection<q_2>) entries.values()) {
                        m_2.a();
                        entry.c();
                        entry.n = true;
                    }
                }
                return;
            }
            case 13: {
                androidx.emoji2.text.e_2.b_2 loader = (androidx.emoji2.text.e_2.b_2) target;
                // The callback is read under the loader's lock; if it is already null, loading is
                // abandoned before any font work starts.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    androidx.core.provider.FontsContractCompat.FontInfo font = loader.d();
                    int resultCode = font.getResultCode();
                    if (resultCode == androidx.core.provider.FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any result other than OK, font unavailable included, becomes a
                    // RuntimeException that the outer catch turns into onFailed.
                    if (resultCode != androidx.core.provider.FontsContractCompat.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.MetadataRepo metadata;
                    try {
                        // The two Trace sections nest, and each finally ends its own section, so
                        // the trace stays balanced even when building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        androidx.core.provider.FontsContractCompat.FontInfo[] fonts = {font};
                        Typeface typeface = androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                        MappedByteBuffer buffer = (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(loader.a, null, font.getUri());
                        // Both the typeface and the memory-mapped font file are needed to build
                        // the metadata; missing either one is reported as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = androidx.emoji2.text.MetadataRepo.create(typeface, buffer);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock, and only a non-null one is told
                    // of the result.
                    synchronized (loader.d) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // b() is called on both the success and the failure path, each time after the
                    // callback has been notified.
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 14:
                ((kotlin.jvm.functions.Function0)target).invoke();
                return;
            case 15: {
                V0.j_2 host = (V0.j_2) target;
                S_2 controller = host.b0;
                Bundle savedState = host.i;
                // Restores the saved Bundle and then clears the field, so a second run passes null
                // instead of restoring the same state again.
                controller.n.performRestore(savedState);
                host.i = null;
                return;
            }
            case 16: {
                B_2 owner = (B_2) target;
                int counter = owner.b;
                androidx.lifecycle.LifecycleRegistry registry = owner.n;
                // When b is zero, c is set and ON_PAUSE is sent; ON_STOP is sent only when a is
                // zero and c is set, whether c was set just now or earlier, and i is then set.
                if (counter == 0) {
                    owner.c = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.i = true;
                }
                return;
            }
            case 17: {
                WorkInitializer initializer = (WorkInitializer) target;
                initializer.ensureContextsScheduled();
                return;
            }
            case 18: {
                Activity activity = (androidx.activity.ComponentActivity) target;
                activity.invalidateOptionsMenu();
                return;
            }
            case 19: {
                e.g_2.d_2 holder = (e.g_2.d_2) target;
                // The pending runnable runs at most once: it is cleared after running, so a later
                // run of this same instance does nothing.
                Runnable pending = holder.b;
                if (pending != null) {
                    pending.run();
                    holder.b = null;
                }
                return;
            }
            case 20:
                e.k.a((e.k)target);
                return;
            case 21: {
                TakePicturesActivity activity = (TakePicturesActivity) target;
                // Failures while updating the counter text are printed and swallowed, so run does
                // not throw.
                try {
                    TextView counterText = activity.imageCount;
                    counterText.setText(String.valueOf(activity.getImportedCount()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 22: {
                Activity activity = (Activity)target;
                // A finishing activity is left untouched.
                if (activity.isFinishing()) return;
                int currentApiVersion = Build.VERSION.SDK_INT;
                // From API 28 on, the platform recreate is used directly; the reflective path
                // below is only tried on older versions.
                if (currentApiVersion >= Build.VERSION_CODES.P) {
                    activity.recreate();
                    return;
                }
                boolean callOnPreDraw = (currentApiVersion == Build.VERSION_CODES.O) || (currentApiVersion == Build.VERSION_CODES.O_MR1);
                Method performStop = l0.d_2.f;
                // The reflective restart is attempted only when the needed reflected members were
                // found, and on API 26 and 27 performStop must also be present; otherwise, or if
                // anything throws, control falls through to a plain recreate.
                if ((!callOnPreDraw || performStop != null) && (l0.d_2.e != null || l0.d_2.d != null)) {
                    try {
                        // Both the activity's token and its thread object must be non-null; if
                        // either is missing, the try block is left without returning and the
                        // recreate below runs.
                        Object token = l0.d_2.c.get(activity);
                        if (token != null) {
                            Object activityThread = l0.d_2.b.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                l0.d_2.a_2 activityLifecycleCallbacks = new l0.d_2.a_2(activity);
                                // Registered just before the restart is triggered and removed by
                                // the handler post in the finally, so the callbacks stay
                                // registered only around this restart.
                                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
                                Handler mH = l0.d_2.g;
                                mH.post(new l0.b_2(activityLifecycleCallbacks, token));
                                boolean preserveWindow = (currentApiVersion == Build.VERSION_CODES.O) || (currentApiVersion == Build.VERSION_CODES.O_MR1);
                                try {
                                    if (preserveWindow) {
                                        performStop.invoke(activityThread, token, null, null,
                                                0, Boolean.FALSE, null, null,
                                                Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // The callbacks are removed again on the handler once the restart is under way
                                    mH.post(new l0.c_2(application, activityLifecycleCallbacks));
                                }
                                // Returning here skips the plain recreate; if invoke or recreate
                                // throws, the finally still posts the removal and the catch sends
                                // control on to recreate.
                                return;
                            }
                        }
                    } catch (Throwable error) {
                        // Falls back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
            }
            case 23: {
                n1.q_2 source = (n1.q_2) target;
                // The task is queued only on the first flip of the q flag from false to true, and
                // only while c is above zero.
                boolean active = source.c > 0;
                if (source.q.compareAndSet(false, true) && active) {
                    boolean useTransaction = source.n;
                    androidx.room.RoomDatabase config = source.l;
                    Executor executor;
                    // The n flag selects the database's transaction executor; otherwise the query
                    // executor runs the task.
                    if (useTransaction) {
                        executor = config.getTransactionExecutor();
                    } else {
                        executor = config.getQueryExecutor();
                    }
                    executor.execute(source.t);
                }
                return;
            }
            case 24: {
                Drawable drawable = (LottieDrawable) target;
                Drawable.Callback callback = drawable.getCallback();
                // Without an attached callback, the redraw request is dropped.
                if (callback != null) {
                    callback.invalidateDrawable(drawable);
                }
                return;
            }
            case 25:
                ((H_2)target).d();
                return;
            case 26:
                ((Toolbar)target).showOverflowMenu();
                return;
            case 27:
                ((b0_2)target).c(false);
                return;
            case 28:
                ((androidx.camera.camera2.internal.i_2)target).t();
                return;
            default: {
                p_2.e_2.a_2 task = (p_2.e_2.a_2) target;
                // Reopens only when the state is still OPENING; any other state is logged and left
                // as it is.
                if (task.this$1.this$0.m != p_2.f_2.OPENING) {
                    task.this$1.this$0.r("Camera skip reopen at state: " + task.this$1.this$0.m, null);
                } else {
                    task.this$1.this$0.r("Camera onError timeout, reopen it.", null);
                    // The state moves to REOPENING before the reopen is triggered through q.b().
                    task.this$1.this$0.E(p_2.f_2.REOPENING);
                    task.this$1.this$0.q.b();
                }
                return;
            }
        }
    }
    /**
     * kind is fixed at 14. target is stored cast to Lambda, while case 14 casts it to Function0, so b
     * must satisfy both casts.
     */
    public DispatchRunnable(kotlin.jvm.functions.Function0 b) {
        this.kind = 14;
        this.target = (Lambda) b;
    }
}
