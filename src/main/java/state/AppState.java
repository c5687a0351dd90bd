package state;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.editor.EditState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Process-wide state shared between screens (images handed from one screen to the next, flags,
 * folder names, intent extra keys), plus the bitmap filters and status bar helpers the screens
 * call. Everything lives only as long as the process.
 */
public final class AppState {

    // Intent extras
    /** Set when a signing screen is opened from the PDF editor: the signature goes back to it. */
    public static final String EXTRA_FROM_PDF = "from_pdf";

    // Folders under the app's external files directory
    public static final String signatureFolder = "CreateSignatures";
    public static final String signatureDir = signatureFolder;
    public static final String watermarkFolder = "Watermark";
    public static final String documentsFolder = watermarkFolder;
    /** The image watermarks (ImageWatermarkActivity saves there); the saved-images pager lists it after the signatures. */
    public static final String externalDir = documentsFolder;
    public static String appPath;

    public static final SimpleDateFormat nameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    public static final SimpleDateFormat fileDateFormat = nameFormat;

    public static String tag;
    public static String value;
    public static String textValue;
    public static String path;
    public static String sharedText;
    public static String currentText;
    public static String documentPath;
    public static String displayName;
    public static String selectedLanguage;
    public static String categoryId = "";    // the font list's category: nothing sets another, so all categories

    // Bitmaps handed between screens
    public static Bitmap bitmap;
    public static Bitmap sharedBitmap;
    public static Bitmap croppedBitmap;
    public static Bitmap currentBitmap;
    public static Bitmap lastBitmap;
    public static Bitmap cachedBitmap;
    public static Bitmap capturedBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap result;

    public static EditState editingImage;
    public static EditState croppedImage;
    public static final ArrayList<EditState> selectedImages = new ArrayList<>();
    public static final ArrayList<EditState> editStates = new ArrayList<>();
    public static final ArrayList<EditState> originalImages = new ArrayList<>();

    public static final ArrayList<Integer> recentColors = new ArrayList<>();
    public static final ArrayList<Integer> strokeSizes = new ArrayList<>();

    /** The last font list answer of the fonts server. */
    public static final MutableLiveData<Object> fontsResponse = new MutableLiveData<>();

    public static Object current;
    public static Object autoSignData;

    // Flags
    public static boolean isExternalViewer;
    public static boolean externalDocumentOpened;
    public static boolean isExternalLaunch;
    public static boolean internalDocument;
    public static boolean isNewPdf;
    public static boolean editing;
    public static boolean pdfViewerFlag;
    public static boolean viewerFlag;
    public static boolean pdfFlag;
    public static boolean pdfOpenPending;
    public static boolean select_pdf_file;
    public static boolean showButtons;
    public static boolean isOpening;
    public static boolean isProcessing;
    public static boolean refreshNeeded;
    public static boolean isSavedValue;

    private AppState() {
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void applyTheme(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    /** Writes bitmap as <signatures folder>/<name>.png. */
    public static void saveImage(Context context, Bitmap bitmap, String name) throws IOException {
        File dir = context.getExternalFilesDir(signatureFolder);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Filters. Each returns a new bitmap and leaves its argument as it is.

    /** B / W: grey, with the contrast raised. */
    public static Bitmap applyFirstFilter(Bitmap src) {
        ColorMatrix m = grey();
        m.postConcat(contrast(1.6f, -20f));
        return applyMatrix(src, m);
    }

    /** Brightness: lighter. */
    public static Bitmap applySecondFilter(Bitmap src) {
        return applyMatrix(src, contrast(1f, 40f));
    }

    /** Color: more saturated. */
    public static Bitmap applyThirdFilter(Bitmap src) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(1.6f);
        return applyMatrix(src, m);
    }

    /** Sharp black: grey, with a hard contrast that pushes text to black and paper to white. */
    public static Bitmap applyFifthFilter(Bitmap src) {
        ColorMatrix m = grey();
        m.postConcat(contrast(2.5f, -100f));
        return applyMatrix(src, m);
    }

    /** Magic color: stronger colours and contrast, a little lighter. */
    public static Bitmap applySixthFilter(Bitmap src) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(1.3f);
        m.postConcat(contrast(1.4f, 10f));
        return applyMatrix(src, m);
    }

    public static Bitmap applyBaseFilter(Bitmap src) {
        return applyMatrix(src, contrast(1.2f, 10f));
    }

    public static Bitmap applyContrast(Bitmap src) {
        return applyMatrix(src, contrast(1.5f, 0f));
    }

    public static Bitmap applyInvert(Bitmap src) {
        return applyMatrix(src, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Lighter and a little more contrast. */
    public static Bitmap applyAdjust(Bitmap src) {
        return applyMatrix(src, contrast(1.2f, 30f));
    }

    /** 3x3 sharpening kernel (centre 5, edges -1). */
    public static Bitmap applySharpen(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = in.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int r = 0, g = 0, b = 0;
                int[] n = {i, i - 1, i + 1, i - w, i + w};
                for (int k = 0; k < 5; k++) {
                    int f = k == 0 ? 5 : -1;
                    r += f * ((in[n[k]] >> 16) & 0xff);
                    g += f * ((in[n[k]] >> 8) & 0xff);
                    b += f * (in[n[k]] & 0xff);
                }
                out[i] = (in[i] & 0xff000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
        Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        dst.setPixels(out, 0, w, 0, 0, w, h);
        return dst;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    private static ColorMatrix grey() {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0f);
        return m;
    }

    private static ColorMatrix contrast(float scale, float offset) {
        float t = (1f - scale) * 128f + offset;
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, t,
                0, scale, 0, 0, t,
                0, 0, scale, 0, t,
                0, 0, 0, 1, 0});
    }

    private static Bitmap applyMatrix(Bitmap src, ColorMatrix m) {
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        new Canvas(dst).drawBitmap(src, 0, 0, paint);
        return dst;
    }
}
