package app.callbacks2;

import V5.PdfWriter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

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

import app.state.AppState;
import app.threadcontext.MainDispatcherLoader;
import kotlin.jvm.internal.Intrinsics;
import P5.Document;
import P5.DocumentException;
import P5.Image;
import P5.PageSize;
import P5.Rectangle;
import X8.BuildersKt;
import X8.CoroutineScopeKt;
import X8.Dispatchers;
import app.base.Unit;

/**
 * Click handler for ApplyFilterActivity, where selector picks the button's action. Every case acts
 * on the same captured activity.
 */
public final class FilterActionListener implements View.OnClickListener {
    public final int selector;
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

                filterActivity.onBackPressed();
                return;
            }
            case 1: {
                int defaultValue = ApplyFilterActivity.DEFAULT_VALUE;
                ApplyFilterActivity filterActivity = activity;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");

                // 50 is each slider's starting value. The working bitmap is recopied from the
                // original, discarding earlier filters. Without an original, currentBitmap is
                // kept.
                filterActivity.brightness = 50;
                filterActivity.saturation = 50;
                filterActivity.contrast = 50;
                Bitmap bitmap = filterActivity.originalBitmap;
                if (bitmap != null) {
                    filterActivity.currentBitmap = ApplyFilterActivity.createWorkingCopy(bitmap);
                }
                // Sliders are updated before the filter runs again, so both reflect the reset
                // values.
                filterActivity.updateSliders();
                filterActivity.applyCurrentFilter();
                return;
            }

            case 2: {
                int defaultValue = ApplyFilterActivity.DEFAULT_VALUE;
                ApplyFilterActivity filterActivity = activity;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");

                filterActivity.selectedFilter = ApplyFilterActivity.FilterType.CONTRAST;
                filterActivity.applyCurrentFilter();
                return;
            }
            case 3: {
                int defaultValue = ApplyFilterActivity.DEFAULT_VALUE;
                ApplyFilterActivity filterActivity = activity;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");

                // The current bitmap is appended to bitmaps before writing, so it becomes the last
                // page of the PDF.
                filterActivity.displayButtonsOnStart = true;
                Bitmap bitmap2 = filterActivity.currentBitmap;
                ArrayList arrayList = filterActivity.bitmaps;
                if (bitmap2 != null) {
                    arrayList.add(bitmap2);
                }

                String str = filterActivity.pdfname;
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pdfname");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                Document document = new Document();

                try {
                    File directory = new File(MyApplication.getOutputDirectory(filterActivity) + "/");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    // Any existing file with this name is deleted and rewritten. path is set
                    // before writing, so the next screen opens this file.
                    File file = new File(directory, str.concat(".pdf"));
                    if (file.exists()) {
                        file.delete();
                    }
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullParameter(absolutePath, "<set-?>");
                    filterActivity.path = absolutePath;

                    PdfWriter.E(document, new FileOutputStream(file)).L(new ApplyFilterActivity.PdfPageHandler());
                    document.b();
                    document.i();
                    document.h(filterActivity.getResources().getString(R.string.app_name));
                    document.k(filterActivity.getResources().getString(R.string.app_name));

                    Iterator it = arrayList.iterator();
                    Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                    // One page per bitmap, image scaled to fit and centred
                    while (it.hasNext()) {
                        Rectangle pageSize = PageSize.b;
                        document.a(pageSize);
                        document.d();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        ((Bitmap) it.next()).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        Image image = Image.x(byteArrayOutputStream.toByteArray());
                        image.C(pageSize.i(), pageSize.e());
                        // Centres the scaled image. For example, a page width of 600 and an image
                        // width of 400 gives an offsetX of 100.
                        float offsetX = (pageSize.i() - image.C) / 2.0f;
                        float offsetY = (pageSize.e() - image.D) / 2.0f;
                        image.y = offsetX;
                        image.z = offsetY;
                        document.e(image);
                    }
                    document.close();

                    filterActivity.setIntent(new Intent(filterActivity, (Class<?>) PDFViewActivity.class));
                    Intent intent = filterActivity.getIntent();
                    String str8 = filterActivity.path;
                    if (str8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("path");
                        throw null;
                    }
                    intent.putExtra("external_document_request_uri", Uri.fromFile(new File(str8)));
                    filterActivity.getIntent().putExtra("DisplayButtonsOnStart", filterActivity.displayButtonsOnStart);
                    // -1 is RESULT_OK. The result is set before finish() so the caller receives
                    // it. The viewer is started afterwards from the intent stored on this
                    // activity.
                    filterActivity.setResult(-1);
                    filterActivity.finish();
                    filterActivity.startActivity(filterActivity.getIntent());
                } catch (DocumentException | IOException e10) {
                    filterActivity.finish();
                } catch (Throwable th) {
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
                // AppState.previewBitmap, so currentBitmap must be non-null here.
                if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_ONE_SIDED || DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.PASSPORT) {
                    e9.c_2 dispatcher = Dispatchers.a;
                    BuildersKt.f(CoroutineScopeKt.a(MainDispatcherLoader.a), null, new SaveFilteredPageCoroutine(filterActivity, null), 3);
                    Bitmap bitmap3 = filterActivity.currentBitmap;
                    Intrinsics.checkNotNull(bitmap3);
                    AppState.previewBitmap = bitmap3;
                    Intent intent2 = new Intent(filterActivity, (Class<?>) IDCardPreviewActivity.class);
                    // 33554432 is FLAG_ACTIVITY_FORWARD_RESULT, so the preview screen's result
                    // goes to whoever started this activity.
                    intent2.setFlags(33554432);
                    intent2.putExtra("key_document_id", filterActivity.documentId);
                    intent2.putExtra("key_page_id", filterActivity.pageId);
                    filterActivity.startActivity(intent2);
                    filterActivity.finishAfterTransition();
                    Unit unit = Unit.INSTANCE;
                } else {
                    // Two-sided ID cards continue to the next screen. Every other type finishes
                    // with a result, each through a coroutine on the main dispatcher.
                    if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_TWO_SIDED) {
                        e9.c_2 dispatcher2 = Dispatchers.a;
                        BuildersKt.f(CoroutineScopeKt.a(MainDispatcherLoader.a), null, new OpenNextScreenCoroutine(filterActivity, null), 3);
                    } else {
                        e9.c_2 dispatcher3 = Dispatchers.a;
                        BuildersKt.f(CoroutineScopeKt.a(MainDispatcherLoader.a), null, new FinishWithResultCoroutine(filterActivity, null), 3);
                    }
                }
                return;
            }
        }
    }
}
