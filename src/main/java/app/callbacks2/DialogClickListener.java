/*
 * Answers dialog button and list clicks for several screens; the mode fixed at construction
 * decides which activity the held HostActivity is cast to and what runs. Mode 0 moves from the
 * crop screen to the scan screen and forwards the result. Mode 1 writes the translated text to a
 * timestamped file, mode 2 turns a list choice into a page-number style, mode 3 closes the OCR
 * screen, and any other mode opens the app's system settings page. Each branch casts without
 * checking, so a mode paired with the wrong activity throws ClassCastException.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import app.HostActivity;
import app.ui.binding.AddPdfPageNumbersBinding;
import app.listeners2.Logger2;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.RotateAndCropActivity;
import com.solmerel.signature.DocumentScanner.TranslateProcessorActivity;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.NewUI.PdfOcrActivity;
import com.solmerel.signature.R;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final HostActivity activity;


    public DialogClickListener(HostActivity hostActivity, int i) {
        this.mode = i;
        this.activity = hostActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HostActivity hostActivity = this.activity;
        switch (this.mode) {
            case 0:
                RotateAndCropActivity rotateAndCropActivity = (RotateAndCropActivity) hostActivity;
                dialogInterface.dismiss();
                // Both branches pass on the data URI, forward the result and finish. Editing an
                // existing page also sends the document and page ids with the edit and batch
                // extras.
                if (rotateAndCropActivity.editDocument) {
                    Intent intent = new Intent(rotateAndCropActivity, DocumentScanActivity.class);
                    intent.setData(rotateAndCropActivity.getIntent().getData());
                    intent.putExtra("edit_document", true);
                    intent.putExtra("batch", "batch");
                    intent.putExtra("key_document_id", rotateAndCropActivity.documentId);
                    intent.putExtra("key_page_id", rotateAndCropActivity.pageId);
                    // DocumentScanActivity then answers whoever started this crop screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    // RESULT_OK is set before finish so the caller sees it.
                    rotateAndCropActivity.setResult(Activity.RESULT_OK);
                    rotateAndCropActivity.startActivity(intent);
                    rotateAndCropActivity.finish();
                } else {
                    Intent intent2 = new Intent(rotateAndCropActivity, DocumentScanActivity.class);
                    intent2.setData(rotateAndCropActivity.getIntent().getData());
                    intent2.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    rotateAndCropActivity.setResult(Activity.RESULT_OK);
                    rotateAndCropActivity.startActivity(intent2);
                    rotateAndCropActivity.finish();
                }
                break;
            case 1:
                TranslateProcessorActivity translateProcessorActivity = (TranslateProcessorActivity) hostActivity;
                // The text is taken before the try block; the writer below appends it as a
                // CharSequence.
                Editable text = ((EditText) translateProcessorActivity.getBinding().editText).getText();
                try {
                    File externalFilesDir = translateProcessorActivity.getApplicationContext().getExternalFilesDir("ImageOcr");
                    // getExternalFilesDir returns null when shared storage is unavailable.
                    // checkNotNull then throws NullPointerException, which the IOException handler
                    // below does not catch.
                    Intrinsics.checkNotNull(externalFilesDir);
                    if (!externalFilesDir.exists()) {
                        externalFilesDir.mkdir();
                    }
                    // Names take the form text yyyyMMdd_HHmmss.txt with one-second resolution, so
                    // two saves within the same second use the same file.
                    String fileName = "text " + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".txt";
                    File file = new File(externalFilesDir.getAbsolutePath(), fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // FileWriter truncates the file on opening, so earlier content is replaced
                    // rather than extended.
                    Writer fileWriter = new FileWriter(file);
                    fileWriter.append(text);
                    fileWriter.flush();
                    fileWriter.close();
                    Locale locale = Locale.getDefault();
                    String template = translateProcessorActivity.getString(R.string.toast_msgFileSaved);
                    // The toast template gets one argument, the directory name ImageOcr, formatted
                    // with the default locale.
                    String message = String.format(locale, template, Arrays.copyOf(new Object[]{"ImageOcr"}, 1));
                    Toast.makeText(translateProcessorActivity, message, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Failures are only printed and logged; no toast is shown and the click still
                    // completes.
                    Logger2.log("generateNoteOnSD: ", e.getMessage(), "TAG");
                }
                break;
            case 2:
                AddPdfPageNumbersActivity addPdfPageNumbersActivity = (AddPdfPageNumbersActivity) hostActivity;
                // The picked index selects both the label from getStyleOptions and the style: 0
                // page only, 1 page X of N, 2 the plain number style, 3 X of N. The options array
                // order must match this mapping, and any other index changes nothing and leaves
                // the dialog open.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                AddPdfPageNumbersBinding addPdfPageNumbersBinding = addPdfPageNumbersActivity.binding;
                                // binding must be set before the dialog is answered; a null
                                // binding throws here.
                                Intrinsics.checkNotNull(addPdfPageNumbersBinding);
                                String styleName = addPdfPageNumbersActivity.getStyleOptions()[3];
                                addPdfPageNumbersBinding.styleText.setText(styleName);
                                addPdfPageNumbersActivity.numberStyle = AddPdfPageNumbersActivity.PageNumberStyle.PG_NUM_STYLE_X_OF_N;
                                dialogInterface.dismiss();
                                break;
                            }
                        } else {
                            AddPdfPageNumbersBinding addPdfPageNumbersBinding2 = addPdfPageNumbersActivity.binding;
                            Intrinsics.checkNotNull(addPdfPageNumbersBinding2);
                            String styleName = addPdfPageNumbersActivity.getStyleOptions()[2];
                            addPdfPageNumbersBinding2.styleText.setText(styleName);
                            addPdfPageNumbersActivity.numberStyle = AddPdfPageNumbersActivity.PageNumberStyle.PG_NUM_STYLE;
                            dialogInterface.dismiss();
                            break;
                        }
                    } else {
                        AddPdfPageNumbersBinding addPdfPageNumbersBinding3 = addPdfPageNumbersActivity.binding;
                        Intrinsics.checkNotNull(addPdfPageNumbersBinding3);
                        String styleName = addPdfPageNumbersActivity.getStyleOptions()[1];
                        addPdfPageNumbersBinding3.styleText.setText(styleName);
                        addPdfPageNumbersActivity.numberStyle = AddPdfPageNumbersActivity.PageNumberStyle.PG_NUM_STYLE_PAGE_X_OF_N;
                        dialogInterface.dismiss();
                        break;
                    }
                } else {
                    AddPdfPageNumbersBinding addPdfPageNumbersBinding4 = addPdfPageNumbersActivity.binding;
                    Intrinsics.checkNotNull(addPdfPageNumbersBinding4);
                    String styleName = addPdfPageNumbersActivity.getStyleOptions()[0];
                    addPdfPageNumbersBinding4.styleText.setText(styleName);
                    addPdfPageNumbersActivity.numberStyle = AddPdfPageNumbersActivity.PageNumberStyle.PG_ONLY;
                    dialogInterface.dismiss();
                    break;
                }
                break;
            case 3:
                PdfOcrActivity pdfOcrActivity = (PdfOcrActivity) hostActivity;
                // Mode 3 ends the OCR screen without any other work.
                pdfOcrActivity.finish();
                break;
            default:
                // Open this app's system settings page
                ToolsActivity toolsActivity = (ToolsActivity) hostActivity;
                // The package URI built from this app's package name points the settings intent at
                // this app's details page, and the return comes back to ToolsActivity with request
                // code 1000.
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.fromParts("package", toolsActivity.getPackageName(), null));
                toolsActivity.startActivityForResult(settingsIntent, 1000);
                break;
        }
    }
}
