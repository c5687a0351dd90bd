/*
 * Compresses a PDF chosen by URI and saves the result under a user-given name. invoke checks the
 * name, prepares the PdfTools folder and output file, shows a blocking progress dialog, then hands
 * the work to a background thread. On that thread, compress loads the document and walks each
 * page's resources through compressResources, which recurses into form XObjects. A shared set of
 * visited resource dictionaries keeps each one from being processed twice. When the work ends, the
 * UI thread dismisses the dialog and either saves a thumbnail and opens the file after an
 * interstitial, or shows an error toast.
 */
package app.pages;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import ads.AdManager;
import app.pdf.tasks.ActivityLaunchTask;

import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compress step of CompressPDFActivity, launched by ActionClickListener 14 with the chosen
 * quality: every image of the PDF is re-encoded as JPEG at that quality (kept only when smaller),
 * the result goes to PdfTools/<output name>.pdf and is opened in the viewer.
 */
public final class LoadDocumentRoutine implements Function2<Object, Object, Object> {
    public final CompressPDFActivity activity;
    public final Context context;
    public final Uri uri;
    public final int quality;

    public LoadDocumentRoutine(CompressPDFActivity activity, Context context, Uri uri, int quality, Object completion) {
        this.activity = activity;
        this.context = context;
        this.uri = uri;
        this.quality = quality;
    }

    /**
     * Returns Unit right away on the calling thread; the file is written later on a separate
     * thread.
     */
    @Override
    public Object invoke(Object scope, Object continuation) {
        String name = activity.getOutputName();
        // With an empty name nothing is created, no dialog is shown and no thread starts.
        if (name.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.file_name_cant_be_empty), Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        File dir = context.getExternalFilesDir("PdfTools");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The output path is fixed before the thread starts, so the success branch can reuse it
        // for the thumbnail and the viewer.
        final File output = new File(dir, name + ".pdf");
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(R.string.please_wait));
        // The dialog cannot be dismissed by the user; only the UI callback at the end closes it.
        progress.setCancelable(false);
        progress.show();
        // Loading the PDF and encoding JPEGs run off the UI thread, and only the outcome is posted
        // back.
        new Thread(() -> {
            boolean done;
            // The stream is closed by try-with-resources whether compress succeeds or throws.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                compress(context, in, quality, output);
                done = true;
            } catch (IOException e) {
                e.printStackTrace();
                done = false;
            }
            // The outcome is copied into a final local so the UI-thread lambda can read it.
            final boolean written = done;
            // The dialog, the toast and the activity launch all touch views, so they run on the UI
            // thread.
            activity.runOnUiThread(() -> {
                progress.dismiss();
                if (written) {
                    CompressPDFActivity.saveThumbnail(context, output.getAbsolutePath());
                    AdManager.getInstance().showInterstitialAfterOpenFile(activity,
                            new ActivityLaunchTask(activity, output.getAbsolutePath(), 2));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
        return Unit.INSTANCE;
    }

    /** Writes the PDF read from input to output with its images re-encoded at the JPEG quality (0-100). */
    public static void compress(Context context, InputStream input, int quality, File output) throws IOException {
        // PDFBox needs this initialisation with a Context before a document is loaded.
        PDFBoxResourceLoader.init(context);
        try (PDDocument document = PDDocument.load(input)) {
            // Holds the COS dictionaries already handled. Resources shared by several pages or
            // forms are compressed once, and a form that reaches itself again cannot recurse
            // forever.
            Set<Object> done = new HashSet<>();
            for (PDPage page : document.getPages()) {
                compressResources(document, page.getResources(), quality, done);
            }
            document.save(output);
        }
    }

    private static void compressResources(PDDocument document, PDResources resources, int quality, Set<Object> done)
            throws IOException {
        // add returns false for a dictionary already in the set, which ends the visit.
        if (resources == null || !done.add(resources.getCOSObject())) {
            return;
        }
        for (COSName name : resources.getXObjectNames()) {
            PDXObject xObject = resources.getXObject(name);
            if (xObject instanceof PDImageXObject) {
                PDImageXObject image = (PDImageXObject) xObject;
                // An image PDFBox cannot decode gives null and is left as it was.
                Bitmap bitmap = image.getImage();
                if (bitmap == null) {
                    continue;
                }
                // The 0-100 quality becomes PDFBox's 0-1 scale; for example, 60 gives 0.6.
                PDImageXObject jpeg = JPEGFactory.createFromImage(document, bitmap, quality / 100f);
                // Compares the two streams' lengths; for example, a 120 KB original against a 150
                // KB JPEG keeps the original.
                if (jpeg.getCOSObject().getLength() < image.getCOSObject().getLength()) {
                    // The replacement goes in under the same name, so the page content that draws
                    // this name now draws the JPEG.
                    resources.put(name, jpeg);
                }
            } else if (xObject instanceof PDFormXObject) {
                // Forms carry their own resources, which can hold more images and forms.
                compressResources(document, ((PDFormXObject) xObject).getResources(), quality, done);
            }
        }
    }
}
