/*
 * Collects small static helpers for string building, capture option reads, field descriptors, PDF
 * names, integer arithmetic and Kotlin-style null checks, next to several listener
 * implementations. Most listeners do nothing. startPreview hands a preview request a Surface
 * backed by a detached SurfaceTexture, and create builds a component chosen by the variant field.
 * checkParamNotNull and trimStackTrace work together to throw a null-parameter error whose trace
 * starts at the caller.
 */
package app.pool;

import app.listeners2.Logger2;

import androidx.camera.core.CancelableTask;
import androidx.camera.core.PreviewUseCase;
import androidx.camera.core.impl.SurfaceReleaser;
import androidx.camera.core.impl.TargetOptions;

import androidx.camera.core.impl.utils.executor.ExecutorProvider;

import com.lowagie.text.pdf.PdfName;

import androidx.camera.core.impl.CaptureConfig;

import gestures.GestureTarget;


import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.Surface;

import com.documentreader.docxreader.xs.fc.hssf.formula.eval.ValueEval;
import com.documentreader.docxreader.xs.fc.hssf.record.ExtendedFormatRecord;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzhaj;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.encoders.FieldDescriptor;

import java.util.List;

public final class ReaderHelpers implements GestureTarget, ComponentFactory, OnFailureListener, PreviewUseCase.SurfaceSupplier, TransportScheduleCallback {
    /**
     * Chooses what create builds: 3 gives the A/B-testing component, and any other value gives the
     * transport factory.
     */
    public final int variant;

    public ReaderHelpers(int variant) {
        this.variant = variant;
    }

    /**
     * Returns the whole contents of the builder, not only the part appended here.
     */
    public static String appendFloat(StringBuilder sb, float floatValue, String str) {
        sb.append(floatValue);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Reads TargetOptions.NAME as a String; getStringOptionOrDefault below falls back to str
     * instead.
     */
    public static String getStringOption(CaptureConfig config) {
        return (String) config.retrieveOption(TargetOptions.NAME);
    }

    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String getStringOptionOrDefault(CaptureConfig config, String str) {
        return (String) config.retrieveOptionOrDefault(TargetOptions.NAME, str);
    }

    /**
     * Only checks that owner is not null.
     */
    public static void requireOwner(androidx.lifecycle.LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    /**
     * Example: (640, 480, "", "x", "") gives a builder holding 640x480.
     */
    public static final StringBuilder buildSizeString(int i, int i2, String s1, String s2, String s3) {
        return new StringBuilder(s1).append(i).append(s2).append(i2).append(s3);
    }

    /**
     * Sets i on a new zzay, adds its zzb result as a property and returns the built descriptor;
     * applyDescriptor does the same but drops the result.
     */
    public static FieldDescriptor buildDescriptor(int i, FieldDescriptor.Builder builder) {
        zzay property = new zzay();
        property.zza(i);
        builder.withProperty(property.zzb());
        return builder.build();
    }

    public static final void applyDescriptor(int i, FieldDescriptor.Builder builder) {
        zzay grabber = new zzay();
        grabber.zza(i);
        builder.withProperty(grabber.zzb());
        builder.build();
    }

    /**
     * Only the PdfName for s3 is returned; the names for s1 and s2 are built and not kept.
     */
    public static final PdfName createPair(String s1, String s2, String s3) {
        new PdfName(s1);
        new PdfName(s2);
        return new PdfName(s3);
    }

    public static final PdfName createTripleS(String s1, String s2, String s3) {
        new PdfName(s1);
        new PdfName(s2);
        return new PdfName(s3);
    }

    public static String appendClassName(ValueEval valueEval, StringBuilder sb, String str) {
        sb.append(valueEval.getClass().getName());
        sb.append(str);
        return sb.toString();
    }

    /**
     * i counts from the end: 1 gives the last element, and 0 or a value above the size throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int i, List list) {
        return list.get(list.size() - i);
    }

    /**
     * A null str counts as "null", four characters long; (2, "abc") gives 5.
     */
    public static int lengthPlus(int i, String str) {
        return String.valueOf(str).length() + i;
    }

    /**
     * 1 to 3 give false and 4 or 5 give true. Any other value throws a NullPointerException
     * through throw null.
     */
    public static boolean isLevelFourOrAbove(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return false;
        }
        if (i == 4 || i == 5) {
            return true;
        }
        throw null;
    }

    /**
     * Multiplies before dividing, so the product can overflow int, and the division truncates
     * toward zero. For example, (7, 3, 2, 1) gives 21 / 2 + 1 = 11.
     */
    public static int scaleAndOffset(int num, int mul, int div, int add) {
        return (num * mul) / div + add;
    }

    public static void appendClass(Class obj, StringBuilder builder, String str) {
        builder.append(obj.getName());
        builder.append(str);
    }

    /**
     * Same as scaleAndOffset but never below min: (1, 1, 2, 0, 5) gives max(0, 5) = 5.
     */
    public static final int scaleOffsetClamp(int num, int mul, int div, int add, int min) {
        return Math.max((num * mul) / div + add, min);
    }

    public static final int sumCodes(int a, int b, int c) {
        return zzhaj.zzD(a) + b + c;
    }

    public static final StringBuilder builderOf(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    /**
     * Sets the four option fields of the record in this order.
     */
    public static final void applyFormatOptions(ExtendedFormatRecord record, short s1, short s2, short s3, short s4) {
        record.setIndentionOptions(s1);
        record.setBorderOptions(s2);
        record.setPaletteOptions(s3);
        record.setAdtlPaletteOptions(s4);
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not use it again.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper createInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return createInterface;
    }

    /**
     * The logged text is str followed by i, passed to zzea.zzf together with str2.
     */
    public static final void reportCode(int i, String str, String str2) {
        zzea.zzf(str2, new StringBuilder(str).append(i).toString());
    }

    /**
     * Reports the first frame after the Intrinsics frames as the caller. An Intrinsics frame must
     * be on the stack, or the first loop runs past the end of the array.
     */
    public static void checkParamNotNull(int i, String paramName) {
        // Only a zero i counts as a null parameter; any other value returns at once.
        if (i == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = Intrinsics.class.getName();
            int index;
            for (index = 0; !stackTrace[index].getClassName().equals(name); index++) {}
            for (; stackTrace[index].getClassName().equals(name); index++) {}
            StackTraceElement caller = stackTrace[index];
            // The message names the caller's class and method, joined by a dot, followed by the
            // parameter name.
            String message = Logger2.startMessage("Parameter specified as non-null is null: method ", caller.getClassName(), ".",
                    caller.getMethodName(), ", parameter ").append(paramName).toString();
            NullPointerException e = new NullPointerException(message);
            // The trace is trimmed so that it starts below the Intrinsics frames.
            trimStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    /**
     * Drops every frame up to and including the last one of className, as the Kotlin runtime does
     * for its own null checks (its version is not public).
     */
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Starting at -1 means that when no frame matches, copyOfRange(0, length) keeps the whole
        // trace. With frames A, Intrinsics, Intrinsics, B, only B stays.
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public static final void saveInt(SharedPreferences sharedPreferences, String str, int i) {
        sharedPreferences.edit().putInt(str, i).apply();
    }

    /**
     * Touch-down events are ignored.
     */
    @Override
    public void onDown(MotionEvent event) {
    }

    /**
     * Scheduling failures are ignored.
     */
    @Override
    public void onSchedule(Exception exception) {
    }

    /**
     * Builds a Surface sized to the requested resolution from a SurfaceTexture that is detached
     * from its GL context right after creation. The surface and the texture are both handed to
     * SurfaceReleaser, together with the default executor.
     */
    @Override
    public void startPreview(CancelableTask writer) {
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(writer.resolution.getWidth(), writer.resolution.getHeight());
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        writer.provideSurface(surface, ExecutorProvider.defaultExecutor(), new SurfaceReleaser(surface, texture));
    }

    /**
     * Variant 3 builds the A/B-testing component as AbtRegistrar's factory does, and every other
     * variant the legacy transport factory as TransportRegistrar's does (both factories are not
     * public, so they are called through the registrar or spelled out).
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (variant) {
            case 3:
                return new AbtRegistrar().getComponents().get(0).getFactory().create(container);
            default:
                // The transport runtime is initialized with the container's Context before it is
                // asked for a factory.
                com.google.android.datatransport.runtime.TransportRuntime.initialize(container.get(android.content.Context.class));
                return com.google.android.datatransport.runtime.TransportRuntime.getInstance().newFactory(com.google.android.datatransport.cct.CCTDestination.LEGACY_INSTANCE);
        }
    }

    /**
     * Only checks that the exception is not null; the failure is otherwise ignored.
     */
    @Override
    public void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
