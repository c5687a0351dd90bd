/*
 * Lets the user set how page numbers look and stamps them onto every page of a PDF. onCreate loads
 * the file when "path_image1" holds a Uri string, otherwise it shows the placeholder. loadDocument
 * counts pages with the stored password and prepares the PdfTools output folder. The sheet
 * callbacks and option listeners change fontType, textPosition, numberStyle, pageNumberSize and
 * fontColor, and writeNumberedPdf reads all five while it stamps each page through pageNumberText.
 * showProgressDialog and onPdfSaved bracket the write on the UI thread and share mainDialog;
 * onPdfSaved builds its intent from outputFile, so that field has to be set first.
 */
package com.solmerel.signature.NewUI;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import ads.AdManager;
import app.HostActivity;
import app.pdf.tasks.ActivityLaunchTask;
import app.pdf.tasks.PageNumberOptionsListener;
import app.pdf.tasks.PageNumbersClickListener;
import app.ui.binding.AddPdfPageNumbersBinding;
import callbacks.SheetListener;
import contract.PickerContract;

import com.google.firebase.crashlytics.internal.ActionDispatcher;
import com.lowagie.text.Rectangle;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Adds page numbers to a PDF: the file comes in "path_image1" or from the picker, the listeners
 * set font, position, style, size and colour, and app.pdf.tasks.addPdfPageNumbersJob writes
 * PdfTools/Page_nos_<name>.pdf, which then opens in the viewer.
 */
public class AddPdfPageNumbersActivity extends HostActivity implements SheetListener {
    public static final int RESULT_CODE = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_CODE = 0;

    /**
     * Each constant carries a standard PDF base-font name that BaseFont.createFont receives, and
     * its ordinal indexes getFontNames, so both lists must keep the same order; HELVETICA is
     * ordinal 4 and shows "Helvetica".
     */
    public enum FontType {
        TIMES_ROMAN(BaseFont.TIMES_ROMAN),
        TIMES_BOLD(BaseFont.TIMES_BOLD),
        TIMES_ITALIC(BaseFont.TIMES_ITALIC),
        TIMES_BOLD_ITALIC(BaseFont.TIMES_BOLDITALIC),
        HELVETICA(BaseFont.HELVETICA),
        HELVETICA_BOLD(BaseFont.HELVETICA_BOLD),
        Courier(BaseFont.COURIER),
        Courier_Bold(BaseFont.COURIER_BOLD);

        public final String baseFont;

        FontType(String baseFont) {
            this.baseFont = baseFont;
        }
    }

    /**
     * In writeNumberedPdf the TOP_ constants put the number at the top edge and all others at the
     * bottom, while LEFT, RIGHT or neither picks the horizontal place. This declared order differs
     * from getPositionNames, so an ordinal cannot index that array.
     */
    public enum PagePosition {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
    }

    public enum PageNumberStyle {
        /** "Page 1" */
        PG_NUM_STYLE,
        /** "1 of 3" */
        PG_NUM_STYLE_X_OF_N,
        /** "Page 1 of 3" */
        PG_NUM_STYLE_PAGE_X_OF_N,
        /** "1" */
        PG_ONLY
    }

    public AddPdfPageNumbersBinding binding;
    public Uri pdfUri;
    public String mimeType = "application/pdf";
    /**
     * Null for an unprotected file; when set, its bytes go to PdfReader both when counting pages
     * and when writing.
     */
    public String password;
    /**
     * Set only when loadDocument succeeds.
     */
    public int pageCount;
    public View navIcon;
    public File pdfToolsDir;
    public File outputDir;
    /**
     * onPdfSaved builds the viewer Uri from this, so it must point at the written file before that
     * call.
     */
    public File outputFile;
    public String outputFileName;
    public Dialog mainDialog;
    /**
     * These defaults match the labels onCreate shows: Helvetica, bottom centre, the plain "1"
     * style and size 12.
     */
    public FontType fontType = FontType.HELVETICA;
    public PagePosition textPosition = PagePosition.BOTTOM_CENTER;
    public PageNumberStyle numberStyle = PageNumberStyle.PG_ONLY;
    public float pageNumberSize = 12f;
    /**
     * ARGB; only the red, green and blue bytes reach the PDF, so alpha has no effect.
     */
    public int fontColor = 0xFF000000;

    /** Picks the PDF; the result goes to ActionDispatcher kind 9, which loads it. */
    public final ActivityResultLauncher<String> settingsLauncher = registerForActivityResult(
            new PickerContract(), new ActionDispatcher(9, this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddPdfPageNumbersBinding.inflate(getLayoutInflater());
        // binding.root is set as content before any binding view is used.
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        // fontType.ordinal() indexes getFontNames, so HELVETICA (4) shows "Helvetica". Position
        // index 5 is bottom centre and style index 0 is "1", which match the default fields.
        binding.fontText.setText(getFontNames()[fontType.ordinal()]);
        binding.positionText.setText(getPositionNames()[5]);
        binding.styleText.setText(getStyleOptions()[0]);
        binding.unitText.setText(getUnitNames()[0]);
        // String.valueOf(12f) is "12.0", and both size labels show it.
        binding.sizeText.setText(String.valueOf(pageNumberSize));
        binding.valueText.setText(String.valueOf(pageNumberSize));
        binding.placeholderLayout.setOnClickListener(new PageNumberOptionsListener(this, 0));
        binding.toolbar.setNavigationOnClickListener(new PageNumbersClickListener(this, 1));
        String path = getIntent().getStringExtra("path_image1");
        if (path != null && !path.isEmpty()) {
            // The extra is parsed as a Uri string, so the placeholder is skipped and the content
            // shown at once.
            pdfUri = Uri.parse(path);
            binding.placeholderLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            final ContentLoadCoroutine load = new ContentLoadCoroutine(this);
            // Launched in a main-dispatcher scope with default start, so the load is scheduled
            // right away and runs on the UI thread; the continuation is passed straight through to
            // invoke.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> load.invoke((Continuation) continuation));
        } else {
            binding.placeholderLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onColorSelected(int color) {
        // Only stored; it takes effect the next time writeNumberedPdf runs.
        fontColor = color;
    }

    /** Page numbers are drawn in one colour; a gradient picked in the sheet is not used. */
    @Override
    public void onGradientSelected(app.gradient.GradientSwatch gradient) {
    }

    /**
     * Indexed by FontType.ordinal(), so it must keep the enum's order.
     */
    public String[] getFontNames() {
        return new String[]{"Times Roman", "Times Bold", "Times Italic", "Times Bold Italic", "Helvetica",
                "Helvetica Bold", "Courier", "Courier Bold"};
    }

    /** In the order PageNumberChoiceListener applies them. */
    public String[] getPositionNames() {
        return new String[]{getString(R.string.top_left), getString(R.string.top_right),
                getString(R.string.bottom_left), getString(R.string.bottom_right),
                getString(R.string.top_center), getString(R.string.bottom_center)};
    }

    /** In the order app.callbacks2.DialogClickListener 2 applies them. */
    public String[] getStyleOptions() {
        return new String[]{"1", "Page 1 of N", "Page 1", "1 of N"};
    }

    /** The number formats, listed by the format picker (it applies them as the style options). */
    public String[] getUnitNames() {
        return getStyleOptions();
    }

    /**
     * Each of these three helpers returns the top and the bottom label of one column, top first.
     */
    public String[] getLeftLabels() {
        return new String[]{getString(R.string.top_left), getString(R.string.bottom_left)};
    }

    public String[] getCenterLabels() {
        return new String[]{getString(R.string.top_center), getString(R.string.bottom_center)};
    }

    public String[] getRightLabels() {
        return new String[]{getString(R.string.top_right), getString(R.string.bottom_right)};
    }

    /** Reads the page count into pageCount and sets outputDir; -1 when the file can't be read. */
    public int loadDocument(Uri uri, String mime) {
        // Reads the password field rather than a parameter, so a password given earlier carries
        // over to this check.
        int count = getNumberOfPagesInPdf(uri, password);
        if (count == -1) {
            Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            return -1;
        }
        pageCount = count;
        // App-specific external folder; mkdirs runs only when it does not exist yet.
        outputDir = getExternalFilesDir("PdfTools");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        return count;
    }

    public int getNumberOfPagesInPdf(Uri uri, String password) {
        // A null Uri gives -1 without touching the content resolver.
        if (uri == null) {
            return -1;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // The password is turned into bytes with the platform default charset; null opens the
            // file without one.
            PdfReader reader = new PdfReader(in, password == null ? null : password.getBytes());
            int count = reader.getNumberOfPages();
            // The reader is closed before returning, and try-with-resources closes the stream.
            reader.close();
            return count;
        } catch (BadPasswordException e) {
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** Text of the number on page (1-based) of total pages, in numberStyle. */
    public String pageNumberText(int page, int total) {
        // For page 2 of 5 this gives "Page 2", "2 of 5" or "Page 2 of 5", and PG_ONLY falls to
        // default and gives "2".
        switch (numberStyle) {
            case PG_NUM_STYLE:
                return "Page " + page;
            case PG_NUM_STYLE_X_OF_N:
                return page + " of " + total;
            case PG_NUM_STYLE_PAGE_X_OF_N:
                return "Page " + page + " of " + total;
            default:
                return String.valueOf(page);
        }
    }

    /** Copies input to output with each page's number drawn at textPosition. */
    public void writeNumberedPdf(Uri input, File output) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(input);
             FileOutputStream out = new FileOutputStream(output)) {
            PdfReader reader = new PdfReader(in, password == null ? null : password.getBytes());
            // The stamper copies the reader's pages to out and lets content be drawn over each
            // page.
            PdfStamper stamper = new PdfStamper(reader, out);
            // One of the standard base fonts, WINANSI-encoded and not embedded, so the text must
            // fit that encoding.
            BaseFont font = BaseFont.createFont(fontType.baseFont, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
            int total = reader.getNumberOfPages();
            // Inset in points from the chosen horizontal edge and from the chosen top or bottom
            // edge.
            float margin = 20f;
            for (int page = 1; page <= total; page++) {
                // The size with rotation applied, so a rotated page is measured as it is viewed.
                Rectangle box = reader.getPageSizeWithRotation(page);
                float x;
                int align;
                // For a 595 x 842 page, left gives x = 20, right gives x = 575 and centre gives x
                // = 297.5. The alignment makes the text start at, end at or centre on that x.
                switch (textPosition) {
                    case TOP_LEFT:
                    case BOTTOM_LEFT:
                        x = box.getLeft() + margin;
                        align = PdfContentByte.ALIGN_LEFT;
                        break;
                    case TOP_RIGHT:
                    case BOTTOM_RIGHT:
                        x = box.getRight() - margin;
                        align = PdfContentByte.ALIGN_RIGHT;
                        break;
                    default:
                        x = (box.getLeft() + box.getRight()) / 2f;
                        align = PdfContentByte.ALIGN_CENTER;
                        break;
                }
                boolean top = textPosition == PagePosition.TOP_LEFT || textPosition == PagePosition.TOP_CENTER
                        || textPosition == PagePosition.TOP_RIGHT;
                // y is the text baseline. For the top, the font size is taken off as well so the
                // glyphs stay below the margin: 842 - 20 - 12 = 810. For the bottom, the baseline
                // sits at 20.
                float y = top ? box.getTop() - margin - pageNumberSize : box.getBottom() + margin;
                // Over-content is drawn above the page's own content, so existing drawing cannot
                // hide the number.
                PdfContentByte content = stamper.getOverContent(page);
                content.beginText();
                content.setFontAndSize(font, pageNumberSize);
                // Shifts and masks split the ARGB int; 0xFF336699 gives a fill of 51, 102, 153 on
                // the 0 to 255 scale.
                content.setRGBColorFill((fontColor >> 16) & 0xFF, (fontColor >> 8) & 0xFF, fontColor & 0xFF);
                content.showTextAligned(align, pageNumberText(page, total), x, y, 0);
                content.endText();
            }
            // Closing the stamper is what writes the output, and it comes before closing the
            // reader; the try then closes both streams.
            stamper.close();
            reader.close();
        }
    }

    /** Shows the progress dialog; its cancel button stops and leaves the screen. */
    public static void showProgressDialog(AddPdfPageNumbersActivity activity) {
        // runOnUiThread lets a background job call this. The dialog is not cancelable, so back and
        // outside taps are ignored and only the cancel button acts.
        activity.runOnUiThread(() -> {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_progress_page_numbers);
            dialog.setCancelable(false);
            View cancel = dialog.findViewById(R.id.cancelButton);
            if (cancel != null) {
                cancel.setOnClickListener(new PageNumbersClickListener(activity, 0));
            }
            // Stored so onPdfSaved can dismiss it.
            activity.mainDialog = dialog;
            dialog.show();
        });
    }

    /** result is "Successful" or null. The written file opens in the viewer after the ad. */
    public static void onPdfSaved(AddPdfPageNumbersActivity activity, String result) {
        activity.runOnUiThread(() -> {
            // The null check covers a save reported when no progress dialog was ever shown.
            if (activity.mainDialog != null) {
                activity.mainDialog.dismiss();
            }
            // Comparing from the constant makes a null result count as failure instead of
            // throwing.
            if ("Successful".equals(result)) {
                Intent intent = new Intent(activity, PDFViewActivity.class);
                // The viewer reads the file Uri from "external_document_request_uri".
                intent.putExtra("external_document_request_uri", Uri.fromFile(activity.outputFile));
                AdManager.getInstance().showInterstitialAfterOpenFile(activity, new ActivityLaunchTask(activity, intent, 0));
            } else {
                Toast.makeText(activity, activity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
