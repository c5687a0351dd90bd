/*
 * Handles clicks on the filter screen's buttons, with the selector fixed at construction deciding
 * which action runs on the ApplyFilterActivity. Cases 0 to 2 go back, reset the three adjustment
 * values and working bitmap, or switch to the contrast filter, each ending in the activity's own
 * methods. Case 3 appends the current bitmap to the activity's bitmaps list and writes every
 * bitmap in that list as an A4 page of a PDF named after pdfname. It then records the file path on
 * the activity and opens the PDF viewer. The default case branches on the static
 * DocumentScanActivity.currentDocumentType and launches one of three coroutines; for one-sided ID
 * cards and passports it also opens the preview screen.
 */
package app.callbacks2;

import com.lowagie.text.pdf.PdfWriter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solmerel.signature.DocumentScanner.ApplyFilterActivity;
import com.solmerel.signature.DocumentScanner.FinishWithResultCoroutine;
import com.solmerel.signature.DocumentScanner.OpenNextScreenCoroutine;
import com.solmerel.signature.DocumentScanner.SaveFilteredPageCoroutine;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.idcard.IDCardPreviewActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import state.AppState;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.jvm.internal.Intrinsics;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;

public final class FilterActionListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have their own cases, and any other value runs the document-type dispatch in
     * the default branch.
     */
    public final int selector;
    /**
     * Every case reads and updates this activity; the constructor takes it before the selector.
     */
    public final ApplyFilterActivity activity;

    public FilterActionListener(ApplyFilterActivity applyFilterActivity, int selector) {
        this.selector = selector;
        this.activity = applyFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                int defaultValue = ApplyFilterActivity.DEFAULT_VALUE;
                ApplyFilterActivity filterActivity = activity;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");

                // Delegates to the activity's own back handling.
                filterActivity.onBackPressed();
                return;
            }
            case 1: {
                int defaultValue = ApplyFilterActivity.DEFAULT_VALUE;
                ApplyFilterActivity filterActivity = activity;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");

                // All three adjustment values go back to 50 before updateSliders runs, so the
                // sliders show the reset values. applyCurrentFilter then works on the new
                // currentBitmap.
                filterActivity.brightness = 50;
                filterActivity.saturation = 50;
                filterActivity.contrast = 50;
                Bitmap bitmap = filterActivity.originalBitmap;
                if (bitmap != null) {
                    // currentBitmap is replaced with the result of createWorkingCopy on
                    // originalBitmap. When originalBitmap is null, the existing currentBitmap is
                    // kept.
                    filterActivity.currentBitmap = ApplyFilterActivity.createWorkingCopy(bitmap);
                }
                filterActivity.updateSliders();
                filterActivity.applyCurrentFilter();
                return;
            }

            case 2: {
                int defaultValue = ApplyFilterActivity.DEFAULT_VALUE;
                ApplyFilterActivity filterActivity = activity;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");

                // Only the selected filter changes; brightness, saturation and contrast keep their
                // current values.
                filterActivity.selectedFilter = ApplyFilterActivity.FilterType.CONTRAST;
                filterActivity.applyCurrentFilter();
                return;
            }
            case 3: {
                int defaultValue = ApplyFilterActivity.DEFAULT_VALUE;
                ApplyFilterActivity filterActivity = activity;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");

                // Set before the intent is built, so the viewer always receives true under the
                // DisplayButtonsOnStart key.
                filterActivity.displayButtonsOnStart = true;
                Bitmap currentBitmap = filterActivity.currentBitmap;
                ArrayList pages = filterActivity.bitmaps;
                // The current bitmap is appended after any bitmaps already in the list, so it
                // becomes the last PDF page. When it is null, the PDF is built from the list as it
                // stands.
                if (currentBitmap != null) {
                    pages.add(currentBitmap);
                }

                String pdfName = filterActivity.pdfname;
                if (pdfName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfname");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(pages, "arrayList");
                Document document = new Document();
                FileOutputStream outputStream = null;

                try {
                    // The result of mkdirs is not checked; if the directory cannot be created,
                    // opening the FileOutputStream below fails with an IOException that the catch
                    // handles.
                    File directory = new File(MyApplication.getOutputDirectory(filterActivity) + "/");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File file = new File(directory, pdfName.concat(".pdf"));
                    // An existing PDF with the same name is deleted, so the new file replaces it
                    // instead of being appended to.
                    if (file.exists()) {
                        file.delete();
                    }
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullParameter(absolutePath, "<set-?>");
                    // path is stored here because the viewer intent below reads it back from the
                    // activity.
                    filterActivity.path = absolutePath;

                    outputStream = new FileOutputStream(file);
                    // The writer binds the document to the stream, and the PdfPageHandler receives
                    // the writer's page events while pages are produced.
                    PdfWriter.getInstance(document, outputStream).setPageEvent(new ApplyFilterActivity.PdfPageHandler());
                    document.open();
                    document.addCreationDate();
                    document.addAuthor(filterActivity.getResources().getString(R.string.app_name));
                    document.addCreator(filterActivity.getResources().getString(R.string.app_name));

                    Iterator it = pages.iterator();
                    Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                    // One page per bitmap, image scaled to fit and centred
                    while (it.hasNext()) {
                        Rectangle pageSize = PageSize.A4;
                        document.setPageSize(pageSize);
                        document.newPage();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        ((Bitmap) it.next()).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        Image image = Image.getInstance(byteArrayOutputStream.toByteArray());
                        // scaleToFit keeps the aspect ratio. Example: a 1000×500 image on A4
                        // (595×842 points) scales to 595×297.5, so offsetX is 0 and offsetY is
                        // (842 − 297.5) / 2 = 272.25, which centres it vertically.
                        image.scaleToFit(pageSize.getWidth(), pageSize.getHeight());
                        float offsetX = (pageSize.getWidth() - image.getScaledWidth()) / 2.0f;
                        float offsetY = (pageSize.getHeight() - image.getScaledHeight()) / 2.0f;
                        image.setAbsolutePosition(offsetX, offsetY);
                        document.add(image);
                    }
                    // Closing the document finishes the PDF, so the file is complete before the
                    // viewer is started.
                    document.close();

                    // setIntent replaces the activity's own intent, and that intent is then filled
                    // with extras and reused to start the viewer.
                    filterActivity.setIntent(new Intent(filterActivity, (Class<?>) PDFViewActivity.class));
                    Intent intent = filterActivity.getIntent();
                    String pdfPath = filterActivity.path;
                    if (pdfPath == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("path");
                        throw null;
                    }
                    // The viewer receives the written file as a file Uri under the
                    // external_document_request_uri key.
                    intent.putExtra("external_document_request_uri", Uri.fromFile(new File(pdfPath)));
                    filterActivity.getIntent().putExtra("DisplayButtonsOnStart", filterActivity.displayButtonsOnStart);
                    // The result is set before finish() so the caller receives
                    // it. The viewer is started afterwards from the intent stored on this
                    // activity.
                    filterActivity.setResult(Activity.RESULT_OK);
                    filterActivity.finish();
                    filterActivity.startActivity(filterActivity.getIntent());
                } catch (DocumentException | IOException e10) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    Toast.makeText(filterActivity, "Could not create PDF", Toast.LENGTH_LONG).show();
                    filterActivity.finish();
                } catch (Throwable th) {
                    // Any other Throwable propagates unchanged.
                    throw th;
                }
                return;
            }
            default: {
                int defaultValue = ApplyFilterActivity.DEFAULT_VALUE;
                ApplyFilterActivity filterActivity = activity;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                // For one-sided ID cards and passports, the save coroutine is launched without
                // waiting. The preview screen gets the bitmap through the static
                // AppState.sharedBitmap, so currentBitmap must be non-null here.
                if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_ONE_SIDED || DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.PASSPORT) {
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // The CoroutineScope is created on MainDispatcherLoader.dispatcher and not
                    // kept, so nothing here cancels the coroutine when the activity finishes.
                    // CoroutineStart.DEFAULT schedules it at once.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFilteredPageCoroutine(filterActivity, null));
                    Bitmap currentBitmap = filterActivity.currentBitmap;
                    Intrinsics.checkNotNull(currentBitmap);
                    // checkNotNull throws NullPointerException before anything is stored if
                    // currentBitmap is null.
                    AppState.sharedBitmap = currentBitmap;
                    Intent previewIntent = new Intent(filterActivity, (Class<?>) IDCardPreviewActivity.class);
                    // The preview screen's result goes to whoever started this activity.
                    previewIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    // The preview receives the activity's document and page ids as extras.
                    previewIntent.putExtra("key_document_id", filterActivity.documentId);
                    previewIntent.putExtra("key_page_id", filterActivity.pageId);
                    filterActivity.startActivity(previewIntent);
                    // finishAfterTransition runs any exit transition before the activity closes.
                    filterActivity.finishAfterTransition();
                    Unit unit = Unit.INSTANCE;
                } else {
                    // Two-sided ID cards launch OpenNextScreenCoroutine, and every other document
                    // type launches FinishWithResultCoroutine. Neither branch starts an activity
                    // directly.
                    if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_TWO_SIDED) {
                        kotlinx.coroutines.CoroutineDispatcher dispatcher2 = Dispatchers.getDefault();
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenNextScreenCoroutine(filterActivity, null));
                    } else {
                        kotlinx.coroutines.CoroutineDispatcher dispatcher3 = Dispatchers.getDefault();
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FinishWithResultCoroutine(filterActivity, null));
                    }
                }
                return;
            }
        }
    }
}
