/*
 * Gathers unrelated static helpers and several callback implementations in one class. The Room
 * helpers run a Callable either inline, when the database already has an open transaction, or on a
 * coroutine dispatcher that is built once per database and cached in the database's backing field
 * map. The host helpers pair up: normalizeHost sends any text containing a colon through parseIpv6
 * and re-prints the bytes it gets back. The byte helpers read and write little-endian integers and
 * zlib data over streams. Shared state is static: assets must be set before openAsset is called,
 * FileDescriptorCounter is guarded by its class lock, and setSharedList writes fields of
 * SettingsFragment.
 */
package app.util;

import androidx.room.TransactionElement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.CamcorderProfile;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import com.solmerel.signature.DocumentScanner.database.AppDatabase_Impl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.xiaopo.flying.sticker.StickerView;

import app.settings.SettingsFragment;
import org.tensorflow.lite.DataType;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.IDN;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import androidx.appcompat.widget.ResourceManagerInternal;

import okio.SegmentedByteString;

import androidx.appcompat.view.CollapsibleActionView;

/**
 * The class has no instance fields, and each overridden callback works only on its arguments, on
 * static fields or on platform calls.
 */
public class AppHelpers implements com.xiaopo.flying.sticker.StickerIconEvent, coil.util.HardwareBitmapService, OnCompleteListener, androidx.camera.camera2.internal.CamcorderProfileHelper, CollapsibleActionView {
    /**
     * openAsset reads from this AssetManager. Nothing in this class assigns it, so it has to be
     * set before the first openAsset call.
     */
    public static AssetManager assets;

    public AppHelpers(int i) {
        initList(i);
    }

    /**
     * Runs the callable directly when this database reports an active transaction. Otherwise it
     * goes through the enclosing transaction's dispatcher, or one built from the transaction executor.
     */
    public static final Object runInTransaction(AppDatabase_Impl appDatabase_Impl, Callable callable, Continuation continuation) {
        try {
            Function2 transactionBlock;
            // When the writable database already has an open transaction, the callable runs inline
            // on the current thread. Its value is returned directly, not a suspension marker.
            if (appDatabase_Impl.isOpenInternal() && appDatabase_Impl.getOpenHelper().getWritableDatabase().inTransaction()) {
                return callable.call();
            }
            // A TransactionElement in the caller's coroutine context means this coroutine is
            // already inside a Room transaction. Its dispatcher then takes priority over the
            // cached one.
            TransactionElement transactionElement = continuation.getContext().get(TransactionElement.Key);
            Map map = appDatabase_Impl.getBackingFieldMap();
            // The dispatcher is created once and stored in the database's backing field map under
            // this key, so later calls reuse it. execute caches its query dispatcher under a
            // different key.
            Object obj = map.get("TransactionDispatcher");
            if (obj == null) {
                Executor transactionExecutor = appDatabase_Impl.getTransactionExecutor();
                if (transactionExecutor == null) {
                    // A missing executor raises Kotlin's uninitialized-property exception, and the
                    // throw that follows is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                    throw null;
                }
                obj = ExecutorsKt.from(transactionExecutor);
                map.put("TransactionDispatcher", obj);
            }
            // The callable becomes the coroutine body. Checked exceptions pass through sneakyThrow
            // unchanged, so the caller sees the original exception type.
            transactionBlock = (scope, cont) -> {
                try {
                    return callable.call();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            };
            // withContext suspends the caller until the block has run on the chosen dispatcher. It
            // returns the block's value, or the suspension marker while the block is still
            // pending.
            return BuildersKt.withContext(transactionElement != null ? transactionElement.getTransactionDispatcher$room_ktx_release() : (CoroutineDispatcher) obj, transactionBlock, continuation);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens a GET connection to str and connects before wrapping it, so a connection failure
     * surfaces here as IOException.
     */
    public static com.airbnb.lottie.network.DefaultLottieFetchResult openGetConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new com.airbnb.lottie.network.DefaultLottieFetchResult(httpURLConnection);
    }

    /**
     * Scans every constant of y6.b_2 in declaration order and returns the first whose field a
     * equals i, or null when none matches.
     */
    public static y6.b_2 fromCode(int i) {
        for (y6.b_2 value : y6.b_2.values()) {
            if (value.a == i) {
                return value;
            }
        }
        return null;
    }

    /**
     * Loads through AppCompat's ResourceManagerInternal singleton rather than through Context
     * directly.
     */
    public static Drawable loadDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }

    /**
     * Maps an error code to a localized message, and a null context gives an empty string. Codes
     * 1, 10, 11 and 12 each have their own message and codes 7 and 9 share one. Any other code is
     * logged under BiometricUtils and gets a generic message.
     */
    public static String getErrorString(Context context, int i) {
        if (context == null) {
            return "";
        }
        if (i == 1) {
            return context.getString(2131952153);
        }
        // The negated test sends 7 and 9 past every other branch to the shared message in the
        // final return, so for i = 9 the result comes from that last line.
        if (!(i == 7 || i == 9)) {
            if (i == 10) {
                return context.getString(2131952157);
            }
            if (i == 11) {
                return context.getString(2131952156);
            }
            if (i != 12) {
                Log.e("BiometricUtils", "Unknown error code: " + i);
                return context.getString(2131951956);
            }
            return context.getString(2131952154);
        }
        return context.getString(2131952155);
    }

    public static InputStream openAsset(String str) throws IOException {
        if (assets == null) {
            Log.e("PdfBox-Android", "PDFBoxResourceLoader is not initialized, call PDFBoxResourceLoader.init() before use");
        }
        return assets.open(str);
    }

    /**
     * Every method other than GET and HEAD counts as having a body, including unknown ones. The
     * comparison is case-sensitive, so "get" returns true.
     */
    public static final boolean isMethodWithBody(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "method");
        return !str.equals("GET") && !str.equals("HEAD");
    }

    /**
     * Loops because a single read may return fewer bytes than asked, and each pass asks only for
     * the remainder. A negative read means the stream ended before i bytes arrived, which throws
     * IllegalStateException. For i = 0 it returns an empty array without reading.
     */
    public static byte[] readFully(InputStream inputStream, int i) throws IOException {
        byte[] bArr = new byte[i];
        int i2 = 0;
        while (i2 < i) {
            int read = inputStream.read(bArr, i2, i - i2);
            if (read >= 0) {
                i2 += read;
            } else {
                throw new IllegalStateException(com.google.firebase.crashlytics.internal.send.SharedHelpers.prefixed(i, "Not enough bytes to read: "));
            }
        }
        return bArr;
    }

    /**
     * Inflates zlib data from the stream into a buffer of exactly i2 bytes, where i is the number
     * of compressed bytes expected. It succeeds only when exactly i input bytes were consumed and
     * the inflater reports finished. End of stream, malformed data or either failed check throws
     * IllegalStateException.
     */
    public static byte[] inflateStream(FileInputStream fileInputStream, int i, int i2) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] bArr = new byte[i2];
            // Compressed input is read in chunks of up to 2048 bytes, and each chunk is handed to
            // the inflater once.
            byte[] bArr2 = new byte[2048];
            int i3 = 0;
            int i4 = 0;
            // A stream that needs a preset dictionary ends the loop. No dictionary is supplied, so
            // one of the checks after the loop then throws.
            while (!inflater.finished() && !inflater.needsDictionary() && i3 < i) {
                int read = fileInputStream.read(bArr2);
                if (read >= 0) {
                    inflater.setInput(bArr2, 0, read);
                    try {
                        // Output is appended after the bytes already produced, and i2 - i4 limits
                        // it to the space left in the buffer.
                        i4 += inflater.inflate(bArr, i4, i2 - i4);
                        i3 += read;
                    } catch (DataFormatException e) {
                        throw new IllegalStateException(e.getMessage());
                    }
                } else {
                    throw new IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + i + " bytes");
                }
            }
            int i5 = i3;
            if (i5 != i) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + i + " actual=" + i5);
            } else if (inflater.finished()) {
                return bArr;
            } else {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // end releases the inflater's native memory on every exit, including each of the
            // throws above.
            inflater.end();
        }
    }

    /**
     * Little-endian: byte k is shifted left by 8k bits, so bytes 0x01 0x02 with i = 2 give 0x0201
     * = 513. The mask with 255 keeps negative bytes from sign-extending.
     */
    public static long readLongLe(InputStream inputStream, int i) throws IOException {
        byte[] readFully = readFully(inputStream, i);
        long j = 0;
        for (int i2 = 0; i2 < i; i2++) {
            j += ((long) (readFully[i2] & 255)) << (i2 * 8);
        }
        return j;
    }

    /**
     * Binary search over the first segments.length entries of directory, which must be ascending. Returns the
     * first index whose entry is at least i + 1, so an offset equal to an entry falls in the next
     * segment. With entries [3, 7, 10], i = 2 gives 0 and i = 3 gives 1.
     */
    public static final int findSegment(SegmentedByteString byteString, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(byteString, "<this>");
        int i2 = i + 1;
        int length = byteString.getSegments$okio().length;
        int[] iArr = byteString.getDirectory$okio();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iArr, "<this>");
        int i3 = length - 1;
        int i4 = 0;
        while (true) {
            if (i4 <= i3) {
                // The unsigned shift keeps the midpoint non-negative even if i4 + i3 overflows.
                int i5 = (i4 + i3) >>> 1;
                int i6 = iArr[i5];
                if (i6 < i2) {
                    i4 = i5 + 1;
                } else if (i6 > i2) {
                    i3 = i5 - 1;
                } else {
                    i4 = i5;
                    break;
                }
            } else {
                // A miss is encoded as -(insertion point) - 1, and ~ below turns it back into the
                // insertion point. With [3, 7, 10] and i = 4, key 5 misses with insertion point 1,
                // giving -2, and ~(-2) = 1.
                i4 = -i4 - 1;
                break;
            }
        }
        if (i4 < 0) {
            return ~i4;
        }
        return i4;
    }

    /**
     * Anything containing a colon is parsed as IPv6 and re-printed in compressed lowercase hex,
     * and an address InetAddress reduces to four bytes is printed in dotted form. Other hosts go
     * through IDN.toASCII and lowercasing, then a scan for forbidden characters. Unparseable or
     * rejected input returns null.
     */
    public static final String normalizeHost(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        String str2 = null;
        if (kotlin.text.StringsKt.contains(str, ":", false)) {
            // Brackets are dropped by parsing only the inner range. Text with just one of the two
            // brackets is parsed whole, and its bracket is not a hex digit, so parsing returns
            // null.
            InetAddress parseIpv6 = kotlin.text.StringsKt.startsWith(str, "[", false) && kotlin.text.StringsKt.endsWith(str, "]", false) ? parseIpv6(1, str.length() - 1, str) : parseIpv6(0, str.length(), str);
            if (parseIpv6 == null) {
                return null;
            }
            byte[] address = parseIpv6.getAddress();
            if (address.length == 16) {
                int i2 = 0;
                int i3 = 0;
                int i4 = -1;
                // Find the longest run of zero groups (at least two) to compress as "::"
                while (i3 < address.length) {
                    int i5 = i3;
                    while (i5 < 16 && address[i5] == 0 && address[i5 + 1] == 0) {
                        i5 += 2;
                    }
                    int i6 = i5 - i3;
                    // A run must cover at least four bytes, that is two groups, to be compressed.
                    // Only a strictly longer run replaces the best, so among equal runs the first
                    // wins: for 2001:db8:0:0:1:0:0:1 the run starting at byte 4 is chosen.
                    if (i6 > i2 && i6 >= 4) {
                        i2 = i6;
                        i4 = i3;
                    }
                    // Steps past the run just measured plus the two-byte group that ended it.
                    i3 = i5 + 2;
                }
                okio.Buffer buffer = new okio.Buffer();
                int i7 = 0;
                while (i7 < address.length) {
                    // At the chosen run one colon is written and the run is skipped. The colon
                    // written before the next group completes the ::, and a run that reaches the
                    // end writes the second colon here, so 2001:db8::1:0:0:1 and 1:: both come out
                    // right.
                    if (i7 == i4) {
                        buffer.writeByte(58);
                        i7 += i2;
                        if (i7 == 16) {
                            buffer.writeByte(58);
                        }
                    } else {
                        if (i7 > 0) {
                            buffer.writeByte(58);
                        }
                        byte[] hexDigits = okio.ByteString.encodeUtf8("0123456789abcdef").toByteArray();
                        // Each group is two big-endian bytes printed without leading zeros, so
                        // bytes 0x0d 0xb8 become db8.
                        buffer.writeHexadecimalUnsignedLong(((address[i7] & 255) << 8) | (address[i7 + 1] & 255));
                        i7 += 2;
                    }
                }
                return buffer.readUtf8();
            } else if (address.length == 4) {
                return parseIpv6.getHostAddress();
            } else {
                throw new AssertionError("Invalid IPv6 address: '" + str + "'");
            }
        } else {
            try {
                // IDN.toASCII converts non-ASCII labels to their ASCII form. It throws
                // IllegalArgumentException on invalid labels, which the catch turns into null.
                String ascii = IDN.toASCII(str);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ascii, "toASCII(host)");
                Locale locale = Locale.US;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "US");
                String lowerCase = ascii.toLowerCase(locale);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                // An empty result stays null. A character at or below 31, at or above 127, or one
                // of space # % / : ? @ [ \ ] rejects the host.
                if (lowerCase.length() != 0) {
                    int length = lowerCase.length();
                    for (int i8 = 0; i8 < length; i8++) {
                        char charAt = lowerCase.charAt(i8);
                        if (kotlin.jvm.internal.Intrinsics.compare(charAt, 31) <= 0 || kotlin.jvm.internal.Intrinsics.compare(charAt, 127) >= 0 || kotlin.text.StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                            return null;
                        }
                    }
                    str2 = lowerCase;
                }
                return str2;
            } catch (IllegalArgumentException unused) {
                return null;
            }
        }
    }

    public AppHelpers() {
    }

    public void reservedInt(int i) {
        throw null;
    }

    /**
     * Switches on ordinal, so the result depends on the declaration order of TensorFlow Lite's
     * DataType. Ordinals 2 and 7 both give byte, and any other ordinal throws
     * IllegalArgumentException.
     */
    public static String dataTypeName(DataType dataType) {
        int ordinal = dataType.ordinal();
        if (ordinal == 0) {
            return "float";
        }
        if (ordinal == 1) {
            return "int";
        }
        if (ordinal == 3) {
            return "long";
        }
        if (ordinal == 4) {
            return "string";
        }
        if (ordinal == 5) {
            return "bool";
        }
        if (ordinal == 6) {
            return "short";
        }
        if (ordinal == 2 || ordinal == 7) {
            return "byte";
        }
        throw new IllegalArgumentException("DataType error: DataType " + dataType + " is not supported yet");
    }

    /**
     * Reads the array as x, y pairs and returns the smallest rectangle containing every point,
     * each coordinate first rounded to one decimal. Points (1.24, 3) and (0.5, 2.06) give left
     * 0.5, top 2.1, right 1.2, bottom 3. A trailing odd value is ignored.
     */
    public static RectF boundsOf(float[] fArr) {
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        int i = 1;
        while (i < fArr.length) {
            int i2 = i - 1;
            float round = ((float) Math.round(fArr[i2] * 10.0f)) / 10.0f;
            float round2 = ((float) Math.round(fArr[i] * 10.0f)) / 10.0f;
            float f = rectF.left;
            if (round < f) {
                f = round;
            }
            rectF.left = f;
            float f2 = rectF.top;
            if (round2 < f2) {
                f2 = round2;
            }
            rectF.top = f2;
            float f3 = rectF.right;
            if (round > f3) {
                f3 = round;
            }
            rectF.right = f3;
            float f4 = rectF.bottom;
            if (round2 > f4) {
                f4 = round2;
            }
            rectF.bottom = f4;
            i += 2;
        }
        // With no points the infinite start values stay, and sort swaps them so the result spans
        // from negative to positive infinity on both axes.
        rectF.sort();
        return rectF;
    }

    /**
     * A null argument is replaced by a new instance built with 1. The checks run in the order
     * 4096, 2048, 1024, so whatever each call to e changes is visible to the next call to c.
     * XmpException code 103 is thrown when field a has bit 256 or 512 set and str is non-empty.
     */
    public static k6.a_2 normalizeAttributes(k6.a_2 attributes, String str) throws xmp.XmpException {
        if (attributes == null) {
            attributes = new k6.a_2(1);
        }
        if (attributes.c(4096)) {
            attributes.e(2048, true);
        }
        if (attributes.c(2048)) {
            attributes.e(1024, true);
        }
        if (attributes.c(1024)) {
            attributes.e(512, true);
        }
        if ((attributes.a & 768) > 0 && str != null && str.toString().length() > 0) {
            throw new xmp.XmpException("Structs and arrays can't have values", 103);
        }
        attributes.a(attributes.a);
        return attributes;
    }

    /**
     * Writes the low i bytes of j, least significant first, and drops higher bytes, so j = 0x10203
     * with i = 2 writes 0x03 then 0x02.
     */
    public static void writeLongLe(ByteArrayOutputStream byteArrayOutputStream, long j, int i) throws IOException {
        byte[] bArr = new byte[i];
        for (int i2 = 0; i2 < i; i2++) {
            bArr[i2] = (byte) ((int) ((j >> (i2 * 8)) & 255));
        }
        byteArrayOutputStream.write(bArr);
    }

    /**
     * The int is widened to long, and only its two low bytes reach the stream.
     */
    public static void writeShortLe(int i, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        writeLongLe(byteArrayOutputStream, (long) i, 2);
    }

    /**
     * Appends i question marks separated by commas, for example ?,?,? for i = 3. Zero or a
     * negative i appends nothing.
     */
    public static final void appendPlaceholders(StringBuilder sb, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("?");
            if (i2 < i - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * Compares i3 bytes of bArr starting at i with bArr2 starting at i2. A count of zero returns
     * true, and a range past either array's end throws ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(byte[] bArr, int i, int i2, byte[] bArr2, int i3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bArr, "a");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bArr2, "b");
        for (int i4 = 0; i4 < i3; i4++) {
            if (bArr[i4 + i] != bArr2[i4 + i2]) {
                return false;
            }
        }
        return true;
    }

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            // String.valueOf turns a null message into the text null instead of failing.
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

    public static void checkArgumentFlag(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Both bounds are inclusive, and the message says which side was crossed: value 12 with range
     * [0, 10] reports too high.
     */
    public static void checkInRange(int i, int i2, int i3, String str) {
        String str2;
        if (i < i2) {
            Locale locale = Locale.US;
            str2 = str + " is out of range of [" + i2 + ", " + i3 + "] (too low)";
            throw new IllegalArgumentException(str2);
        } else if (i > i3) {
            Locale locale = Locale.US;
            str2 = str + " is out of range of [" + i2 + ", " + i3 + "] (too high)";
            throw new IllegalArgumentException(str2);
        }
    }

    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(str));
        }
    }

    public static final void checkOffsetAndCount(long j, long j2, long j3) {
        // OR-ing offset and count tests both for a negative value in one comparison. Writing j -
        // j2 < j3 avoids computing offset + count, which could overflow. Size 10, offset 8 and
        // count 3 throw because 10 - 8 = 2 < 3.
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            StringBuilder message = new StringBuilder("size=").append(j).append(" offset=");
            message.append(j2);
            message.append(" byteCount=");
            message.append(j3);
            throw new ArrayIndexOutOfBoundsException(message.toString());
        }
    }

    public static void checkState(String str, boolean z) {
        if (!z) {
            throw new IllegalStateException(str);
        }
    }

    public static float clampFloat(float f, float f2, float f3) {
        // The lower bound is tested first, so if f2 > f3 a value below f2 returns f2. NaN fails
        // both comparisons and is returned unchanged.
        return f < f2 ? f2 : f > f3 ? f3 : f;
    }

    public static int clampInt(int i, int i2, int i3) {
        if (i < i2) {
            return i2;
        }
        return i > i3 ? i3 : i;
    }

    /**
     * Compresses at the fastest level into an in-memory zlib stream. Closing the stream finishes
     * the output before toByteArray is read. A deflater passed in is not ended by the stream, so
     * end is called explicitly.
     */
    public static byte[] deflate(byte[] bArr) throws IOException {
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(bArr);
        } finally {
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Centre crop to aspectRatio. Ratios within 5.0E-4 keep the full frame. For 4000x3000 and a
     * ratio whose toFloat() is 1, the width becomes 3000 and the left offset 500, giving (500, 0, 3500,
     * 3000).
     */
    public static Rect getCropRect(com.otaliastudios.cameraview.size.Size size, com.otaliastudios.cameraview.size.AspectRatio aspectRatio) {
        int i;
        int width = size.getWidth();
        int height = size.getHeight();
        if (Math.abs(aspectRatio.toFloat() - com.otaliastudios.cameraview.size.AspectRatio.of(width, height).toFloat()) <= 5.0E-4f) {
            return new Rect(0, 0, width, height);
        }
        int i4 = 0;
        // A source wider than the target keeps its full height and trims the sides. Otherwise it
        // keeps its full width and trims the top and bottom: 3000x4000 with ratio 1 gives (0, 500,
        // 3000, 3500).
        if (com.otaliastudios.cameraview.size.AspectRatio.of(width, height).toFloat() > aspectRatio.toFloat()) {
            int round2 = Math.round(((float) height) * aspectRatio.toFloat());
            i4 = Math.round(((float) (width - round2)) / 2.0f);
            width = round2;
            i = 0;
        } else {
            int round = Math.round(((float) width) / aspectRatio.toFloat());
            i = Math.round(((float) (height - round)) / 2.0f);
            height = round;
        }
        int i5 = width + i4;
        int i6 = height + i;
        return new Rect(i4, i, i5, i6);
    }

    public static byte[] convertCp1252ToUtf8(byte b) {
        int i = b & 255;
        // Bytes below 128 are returned as they are because ASCII is identical in both encodings.
        // Higher bytes are decoded as cp1252 and re-encoded as UTF-8, so 0xE9 becomes C3 A9.
        if (i >= 128) {
            try {
                // Bytes left undefined in cp1252 become a space
                if (i != 129 && i != 141 && i != 143 && i != 144 && i != 157) {
                    return new String(new byte[]{b}, "cp1252").getBytes("UTF-8");
                }
                return new byte[]{32};
            } catch (UnsupportedEncodingException unused) {
            }
        }
        return new byte[]{b};
    }

    /**
     * Parses str from i up to i2 into 16 bytes, or returns null when the text is not valid IPv6.
     * written counts the bytes filled, and compress records where a :: gap goes. At the end the
     * bytes after the gap move to the tail and zeros fill the gap.
     */
    public static final InetAddress parseIpv6(int i, int i2, String str) {
        try {
            byte[] bArr = new byte[16];
            int written = 0;
            int compress = -1;
            int groupOffset = -1;
            while (i < i2) {
                // A group that starts after 16 bytes are already filled means there are too many
                // groups.
                if (written == 16) {
                    return null;
                }
                int next = i + 2;
                if (next <= i2 && kotlin.text.StringsKt.startsWith(str, "::", i, false)) {
                    // A second :: is rejected. For ::1, written and compress are both 2 after the
                    // ::, and the group 1 then fills bytes 2 and 3.
                    if (compress != -1) {
                        return null;
                    }
                    written += 2;
                    if (next == i2) {
                        compress = written;
                        break;
                    }
                    compress = written;
                    groupOffset = next;
                } else {
                    if (written != 0) {
                        // After the first group, a single colon must separate groups, unless a dot
                        // starts an embedded IPv4 tail.
                        if (!kotlin.text.StringsKt.startsWith(str, ":", i, false)) {
                            if (kotlin.text.StringsKt.startsWith(str, ".", i, false)) {
                                // An embedded IPv4 address replaces the last group that was read
                                int addressOffset;
                                int start = addressOffset = written - 2;
                                int end;
                                // Reads dot-separated decimal octets starting at the last group's
                                // text. The text returns null for a leading zero followed by more
                                // digits, a value above 255, an empty octet, or more bytes than
                                // fit.
                                for (; groupOffset < i2; groupOffset = end) {
                                    if (addressOffset == 16) {
                                        return null;
                                    }
                                    if (addressOffset != start) {
                                        if (str.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }
                                    int octet = 0;
                                    for (end = groupOffset; end < i2; end++) {
                                        char charAt = str.charAt(end);
                                        if (kotlin.jvm.internal.Intrinsics.compare(charAt, 48) < 0 || kotlin.jvm.internal.Intrinsics.compare(charAt, 57) > 0) {
                                            break;
                                        }
                                        if (octet == 0 && groupOffset != end) {
                                            return null;
                                        }
                                        octet = octet * 10 + charAt - 48;
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    if (end - groupOffset == 0) {
                                        return null;
                                    }
                                    bArr[addressOffset] = (byte) octet;
                                    addressOffset++;
                                }
                                // Exactly four octets must have been read: two bytes replace the
                                // last hex group and two more follow it.
                                if (addressOffset == written + 2) {
                                    written += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        i++;
                    }
                    groupOffset = i;
                }
                i = groupOffset;
                int group = 0;
                for (; i < i2; i++) {
                    int hexValue = okhttp3.internal.Util.parseHexDigit(str.charAt(i));
                    if (hexValue == -1) {
                        break;
                    }
                    group = (group << 4) + hexValue;
                }
                int groupLength = i - groupOffset;
                // Each group needs one to four hex digits, so five digits or none returns null.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int low = written + 1;
                bArr[written] = (byte) ((group >>> 8) & 255);
                written += 2;
                bArr[low] = (byte) (group & 255);
            }
            // Fewer than 16 bytes is valid only with a ::. For ::1 the two tail bytes move to
            // positions 14 and 15 and bytes 2 to 13 are zeroed.
            if (written != 16) {
                if (compress == -1) {
                    return null;
                }
                int tail = written - compress;
                System.arraycopy(bArr, compress, bArr, 16 - tail, tail);
                Arrays.fill(bArr, compress, 16 - written + compress, (byte) 0);
            }
            // With a 16-byte array getByAddress does no lookup. An IPv4-mapped address comes back
            // as a four-byte address, which normalizeHost prints in dotted form.
            return InetAddress.getByAddress(bArr);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same direct path as runInTransaction, but off-transaction work goes to the enclosing
     * transaction's dispatcher, or else to a dispatcher cached from the query executor.
     */
    public static final Object execute(AppDatabase_Impl appDatabase_Impl, CancellationSignal cancellationSignal, Callable callable, Continuation continuation) {
        try {
            if (appDatabase_Impl.isOpenInternal() && appDatabase_Impl.getOpenHelper().getWritableDatabase().inTransaction()) {
                return callable.call();
            }
            TransactionElement transactionElement = continuation.getContext().get(TransactionElement.Key);
            Map map = appDatabase_Impl.getBackingFieldMap();
            Object obj = map.get("QueryDispatcher");
            if (obj == null) {
                Executor executor = appDatabase_Impl.getQueryExecutor();
                if (executor == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                    throw null;
                }
                obj = ExecutorsKt.from(executor);
                map.put("QueryDispatcher", obj);
            }
            kotlin.coroutines.CoroutineContext dispatcher = transactionElement != null ? transactionElement.getTransactionDispatcher$room_ktx_release() : (CoroutineDispatcher) obj;
            // A cancellable continuation lets the caller suspend while the callable runs
            // elsewhere, and resumes it with the outcome.
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
            cancellable.initCancellability();
            // The job runs in GlobalScope rather than as a child of the caller, so cancellation is
            // wired up by hand below.
            Job job = BuildersKt.launch(GlobalScope.INSTANCE, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, cont) -> {
                // The callable's result or exception resumes the suspended caller.
                try {
                    cancellable.resumeWith(callable.call());
                } catch (Throwable thrown) {
                    cancellable.resumeWith(ResultKt.createFailure(thrown));
                }
                return Unit.INSTANCE;
            });
            // Cancelling the caller cancels the signal, when one is given, and the launched job.
            cancellable.invokeOnCancellation((Function1) cause -> {
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }
                job.cancel(null);
                return Unit.INSTANCE;
            });
            // getResult gives the suspension marker while the job is still running, or the value
            // if it has already resumed.
            Object result = cancellable.getResult();
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null list is stored as an empty list. The static list is set before TRUE is posted, so
     * observers of purchasesLiveData find it filled. postValue can be called from any thread.
     */
    public void setSharedList(ArrayList arrayList) {
        SettingsFragment.skuDetailsList = arrayList == null ? new ArrayList() : arrayList;
        SettingsFragment.purchasesLiveData.postValue(Boolean.TRUE);
    }

    @Override
    public void onActionViewExpanded() {
    }

    @Override
    public CamcorderProfile get(int i, int i2) {
        return CamcorderProfile.get(i, i2);
    }

    @Override
    public void onActionDown(StickerView stickerView, sticker.Sticker sticker, MotionEvent motionEvent) {
    }

    @Override
    public void onActionViewCollapsed() {
    }

    /**
     * Hardware bitmaps are allowed on the main thread only when both target dimensions exceed 100
     * pixels. A non-pixel dimension counts as Integer.MAX_VALUE and passes, while a 100x500 target
     * is refused.
     */
    @Override
    public boolean allowHardwareMainThread(coil.size.Size size) {
        coil.size.Dimension width = size.getWidth();
        int i = Integer.MAX_VALUE;
        int i2 = width instanceof coil.size.Dimension.Pixels ? ((coil.size.Dimension.Pixels) width).px : Integer.MAX_VALUE;
        coil.size.Dimension height = size.getHeight();
        if (height instanceof coil.size.Dimension.Pixels) {
            i = ((coil.size.Dimension.Pixels) height).px;
        }
        return i2 > 100 && i > 100;
    }

    /**
     * Mirrors the sticker horizontally about its own centre; flipped is toggled, so a second call
     * restores the original state.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
        sticker.Sticker sticker = stickerView.t;
        if (sticker != null) {
            // The pivot is the sticker's centre in its own unscaled coordinates, and preScale
            // applies the mirror before the sticker's existing transform.
            stickerView.x.set((((float) sticker.getWidth()) * 1.0f) / 2.0f, (((float) sticker.getHeight()) * 1.0f) / 2.0f);
            Matrix matrix = sticker.matrix;
            PointF pointF = stickerView.x;
            matrix.preScale(-1.0f, 1.0f, pointF.x, pointF.y);
            sticker.flipped ^= true;
            stickerView.invalidate();
        }
    }

    @Override
    public boolean hasProfile(int i, int i2) {
        return CamcorderProfile.hasProfile(i, i2);
    }

    /**
     * Counts the entries in /proc/self/fd on the first call, then again once 30 calls have passed
     * since the last check or 30 seconds have elapsed. Hardware bitmaps stay allowed while fewer
     * than 800 descriptors are open, and between checks the cached answer is returned. The class
     * lock keeps the counter, timestamp and flag consistent across threads.
     */
    @Override
    public boolean allowHardwareWorkerThread() {
        boolean z;
        synchronized (FileDescriptorCounter.class) {
            int i = FileDescriptorCounter.decodesSinceLastCheck;
            FileDescriptorCounter.decodesSinceLastCheck = i + 1;
            if (i >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheck + 30000) {
                FileDescriptorCounter.decodesSinceLastCheck = 0;
                FileDescriptorCounter.lastCheck = SystemClock.uptimeMillis();
                String[] list = FileDescriptorCounter.fileDescriptorList.list();
                // A null listing counts as zero entries and so allows hardware bitmaps.
                FileDescriptorCounter.hasAvailableFileDescriptors = (list == null ? new String[0] : list).length < 800;
            }
            z = FileDescriptorCounter.hasAvailableFileDescriptors;
        }
        return z;
    }

    /**
     * State of the open-file-descriptor check above (Coil keeps the same in its own class, which is
     * not public).
     */
    private static final class FileDescriptorCounter {
        static final java.io.File fileDescriptorList = new java.io.File("/proc/self/fd");
        /**
         * Starting at the threshold makes the first call run a check.
         */
        static int decodesSinceLastCheck = 30;
        static long lastCheck = SystemClock.uptimeMillis();
        static boolean hasAvailableFileDescriptors = true;
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onComplete(Task task) {
        task.isSuccessful();
    }

    public AppHelpers(int i, boolean z) {
        initWithFlag(i, z);
    }

    public void applyTypeface(Typeface typeface) {
        throw null;
    }

    private void initList(int i) {
        new LinkedList<>();
    }

    private void initWithFlag(int i, boolean z) {
        // Only code 24 reaches initList, and every other code returns at once.
        switch (i) {
            case 24:
                initList(0);
                return;
            default:
                return;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
