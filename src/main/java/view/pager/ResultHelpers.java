/*
 * Holds static helpers for string building, capture option reads, PDF names and Exif flash data,
 * plus listener and factory implementations driven by the variant field. The capture helpers read
 * either the CaptureConfig behind a CaptureRequest or a config passed in directly, falling back to
 * a default where one is given. mapRotation and reverseFlashMode form a pair: the second searches
 * for the value that the first maps to a given number. create builds a transport factory for one
 * of two destinations, depending on variant.
 */
package view.pager;

import base.BaseFragment;
import androidx.camera.core.impl.CameraCallback;
import app.init.InitTask;
import app.scan.ScanResultListener;

import androidx.camera.core.CameraLogger;
import androidx.camera.core.CaptureMode;
import androidx.camera.core.CaptureUseCase;

import com.lowagie.text.pdf.PdfName;

import androidx.camera.core.impl.utils.ExifRecord;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.CaptureKeys;
import androidx.camera.core.impl.CaptureMetadata;
import androidx.camera.core.impl.CaptureOption;
import androidx.camera.core.impl.CaptureRequest;
import filter.FilterUtil;
import androidx.camera.core.impl.FlashState;
import androidx.camera.core.impl.OptionRange;

import functional.ListCallback;

import androidx.camera.core.impl.EmptyResult;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfNumber;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.hardware.camera2.CaptureResult;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ResultHelpers implements ScanResultListener, ComponentFactory, ListCallback, OnSuccessListener {
    /**
     * create uses it to pick a destination: 8 selects CCTDestination.INSTANCE, and any other value
     * selects the legacy destination.
     */
    public final int variant;

    public ResultHelpers(int variant) {
        this.variant = variant;
    }

    /**
     * The task is not kept, and variant 11 makes create use the legacy destination.
     */
    public ResultHelpers(InitTask task) {
        variant = 11;
    }

    /**
     * Puts str first: (5, "n=") gives n=5.
     */
    public static String appendLong(long longValue, String str) {
        return new StringBuilder(str).append(longValue).toString();
    }

    public static String appendObject(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * The fragment is appended through its toString, or as the text null when it is null.
     */
    public static final String concatWithKey(String str, BaseFragment baseFragment, String str2) {
        return new StringBuilder(str).append(baseFragment).append(str2).toString();
    }

    /**
     * Returns nothing; the caller reads the result from the builder.
     */
    public static void appendAll(StringBuilder sb, int i, String out1, int i2, String out2) {
        sb.append(i);
        sb.append(out1);
        sb.append(i2);
        sb.append(out2);
    }

    public static final String buildString3(String out, String p1, String p2) {
        StringBuilder sb = new StringBuilder(out);
        sb.append(p1);
        sb.append(p2);
        return sb.toString();
    }

    public static final String concat(String str, String str2) {
        return str + str2;
    }

    public static final String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Writes unsigned lowercase hex: 255 gives ff, and -1 gives ffffffff.
     */
    public static final String appendHex(StringBuilder sb, int i) {
        sb.append(Integer.toHexString(i));
        return sb.toString();
    }

    public static final String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static final StringBuilder buildLongString(String str, String str2, long j) {
        return new StringBuilder(str).append(j).append(str2);
    }

    /**
     * Zero means a null was found. The NullPointerException is thrown with its trace trimmed past
     * the Intrinsics frames.
     */
    public static void checkNotNull(int i) {
        if (i == 0) {
            NullPointerException e = new NullPointerException();
            app.pool.ReaderHelpers.trimStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    /**
     * Each request helper here works on the CaptureConfig returned by getConfig().
     */
    public static final boolean containsOption(CaptureRequest captureRequest, CaptureOption.Key key) {
        return captureRequest.getConfig().containsOption(key);
    }

    public static final void addCallback(CaptureRequest builder, CameraCallback cb) {
        builder.getConfig().addCallback(cb);
    }

    public static CaptureResult getCaptureResult() {
        return getCaptureResult();
    }

    /**
     * Casts the stored RANGE option to OptionRange.Range.
     */
    public static final OptionRange.Range getCameraState(CaptureConfig config) {
        return (OptionRange.Range) config.retrieveOption(CaptureConfig.RANGE);
    }

    /**
     * Replaces any value already stored under key.
     */
    public static final void setParamValue(int i, PdfDictionary dict, PdfName key) {
        dict.put(key, new PdfNumber(i));
    }

    /**
     * Logs str followed by value at debug level under tag.
     */
    public static final void logDebugValue(int value, String str, String tag) {
        StringBuilder fullMessage = new StringBuilder(str);
        fullMessage.append(value);
        Log.d(tag, fullMessage.toString());
    }

    /**
     * captureMode.getClass() throws NullPointerException if the mode read is null.
     */
    public static final CaptureMode getCaptureMode(CaptureConfig config) {
        CaptureMode captureMode = config.retrieveOptionOrDefault(CaptureKeys.CAPTURE_MODE, CaptureMode.DEFAULT);
        captureMode.getClass();
        return captureMode;
    }

    public static final PdfName createPair(String s1, String s2) {
        new PdfName(s1);
        return new PdfName(s2);
    }

    public static final PdfName createTagPair(String s1, String s2) {
        new PdfName(s1);
        return new PdfName(s2);
    }

    /**
     * Ignores its arguments and only reads DocumentScanActivity.Companion.
     */
    @Override
    public void onScanResult(boolean isBackCamera, ArrayList bitmaps, ArrayList paths) {
        DocumentScanActivity.Companion companion = DocumentScanActivity.Companion;
    }

    public static final CaptureOption.Value getOptionValue(CaptureRequest captureRequest, CaptureOption.Key key) {
        return captureRequest.getConfig().getValue(key);
    }

    public static final Object retrieveOption(CaptureRequest captureRequest, CaptureOption.Key key) {
        return captureRequest.getConfig().retrieveOption(key);
    }

    /**
     * Unboxing throws NullPointerException if the read yields null; the same holds for the other
     * Integer and Boolean readers below.
     */
    public static final int getIntOption(CaptureConfig config) {
        return (Integer) config.retrieveOptionOrDefault(CaptureConfig.INT_OPTION, 0);
    }

    public static final Set getOptionPriorities(CaptureRequest captureRequest, CaptureOption.Key key) {
        return captureRequest.getConfig().getPriorities(key);
    }

    public static final int getTargetRotation(CaptureConfig config) {
        return (Integer) config.retrieveOption(CaptureConfig.TARGET_ROTATION);
    }

    public static final int getTargetRotationOrDefault(CaptureConfig config) {
        return (Integer) config.retrieveOptionOrDefault(CaptureConfig.TARGET_ROTATION, 0);
    }

    public static final int getAfMode(CaptureConfig config) {
        return (Integer) config.retrieveOptionOrDefault(CaptureConfig.AF_MODE, 0);
    }

    public static final boolean getBooleanOption(CaptureConfig config) {
        return (Boolean) config.retrieveOptionOrDefault(CaptureConfig.BOOLEAN_OPTION, Boolean.FALSE);
    }

    public static final boolean isEnabled(CaptureConfig config) {
        return (Boolean) config.retrieveOptionOrDefault(CaptureConfig.ENABLED, Boolean.FALSE);
    }

    public static final Set getOptionKeys(CaptureRequest captureRequest) {
        return captureRequest.getConfig().listOptions();
    }

    /**
     * Nothing is written for UNKNOWN. Nothing is written for an ordinal outside 1 to 3 either,
     * though that case also logs a warning.
     */
    public static final void addExifFlash(CaptureMetadata metadata, ExifRecord.Builder builder) {
        FlashState flashState = metadata.getFlashState();
        if (flashState == FlashState.UNKNOWN) {
            return;
        }
        // Exif flash values: 32 = no flash function, 0 = not fired, 1 = fired
        int flash;
        // Switches on the ordinal, so the cases depend on the order in which FlashState declares
        // its constants.
        switch (flashState.ordinal()) {
            case 1:
                flash = 32;
                break;
            case 2:
                flash = 0;
                break;
            case 3:
                flash = 1;
                break;
            default:
                CameraLogger.warn("ExifData", "Unknown flash state: " + flashState);
                return;
        }
        ArrayList attributes = builder.attributes;
        // Only a fired flash, with bit 0 set, also writes LightSource 4 before Flash. A value of 1
        // yields both attributes, while 32 and 0 yield only Flash.
        if ((flash & 1) == 1) {
            builder.setAttribute("LightSource", String.valueOf(4), attributes);
        }
        builder.setAttribute("Flash", String.valueOf(flash), attributes);
    }

    /**
     * Returns the value stored for key, or opt when the config holds none.
     */
    public static final Object insertOption(CaptureRequest captureRequest, CaptureOption.Key key, Object opt) {
        return captureRequest.getConfig().retrieveOptionOrDefault(key, opt);
    }

    public static final Object insertOptionWithPriority(CaptureRequest captureRequest, CaptureOption.Key key, CaptureOption.Value value) {
        return captureRequest.getConfig().retrieveOptionWithValue(key, value);
    }

    /**
     * Inverts mapRotation over FilterUtil.values(9): it returns the first value that maps to i, or
     * 0 when none does. Because mapRotation throws for anything outside 1 to 9, every value from
     * FilterUtil.values(9) must lie in that range. If 2 is among them, i = 5 gives 2.
     */
    public static final int reverseFlashMode(int i) {
        for (int value : FilterUtil.values(9)) {
            if (mapRotation(value) == i) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Maps 1 to 9 onto 1 to 9 with no output repeated, so reverseFlashMode finds at most one
     * match. Any other input throws NullPointerException.
     */
    public static final int mapRotation(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 7;
            case 5:
                return 9;
            case 6:
                return 2;
            case 7:
                return 8;
            case 8:
                return 4;
            case 9:
                return 3;
            default:
                throw null;
        }
    }

    /**
     * Only the name built from s4 is returned.
     */
    public static final PdfName createQuad(String s1, String s2, String s3, String s4) {
        new PdfName(s1);
        new PdfName(s2);
        new PdfName(s3);
        return new PdfName(s4);
    }

    /**
     * group only supplies the Context; the view is inflated into viewGroup and attached to it when
     * z is true.
     */
    public static final View inflateView(ViewGroup group, int i, ViewGroup viewGroup, boolean z) {
        Context context = group.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        return from.inflate(i, viewGroup, z);
    }

    /**
     * Same layout as buildSizeString in ReaderHelpers, but returned as a String.
     */
    public static final String formatDimensions(int i, int i2, String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(i);
        sb.append(s2);
        sb.append(i2);
        sb.append(s3);
        return sb.toString();
    }

    /**
     * Returns null for every variant and input, and the input must be a List or the cast fails.
     */
    @Override
    public Object apply(Object input) {
        int variant = this.variant;
        List list = (List) input;
        switch (variant) {
            case 2:
                break;
            default: {
                CaptureUseCase.Defaults defaults = CaptureUseCase.DEFAULTS;
                break;
            }
        }
        return null;
    }

    /** What TransportRegistrar's factories build: a transport factory for the destination. */
    private static Object transportFactory(ComponentContainer container, com.google.android.datatransport.runtime.Destination destination) {
        // The runtime is initialized with the container's Context before getInstance is called.
        com.google.android.datatransport.runtime.TransportRuntime.initialize((android.content.Context) container.get(android.content.Context.class));
        return com.google.android.datatransport.runtime.TransportRuntime.getInstance().newFactory(destination);
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (variant) {
            case 8:
                return transportFactory(container, com.google.android.datatransport.cct.CCTDestination.INSTANCE);
            default:
                return transportFactory(container, com.google.android.datatransport.cct.CCTDestination.LEGACY_INSTANCE);
        }
    }

    /**
     * Only a null or Void result passes the cast, and nothing else happens.
     */
    @Override
    public void onSuccess(Object result) {
        Void unused = (Void) result;
        EmptyResult emptyResult = EmptyResult.INSTANCE;
    }
}
