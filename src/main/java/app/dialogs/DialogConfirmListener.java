/*
 * Runs the confirming action of three dialogs, chosen by kind, with the two Object fields cast to
 * whatever that kind expects. Kind 0 deletes a file listed by the document pager adapter and
 * refreshes the list. Kind 1 takes a file name from an edit box and saves the signature layout's
 * drawing cache through an asynchronous save task. Every other kind writes the watermark
 * activity's bitmap as a PNG under an unused name in the documents folder and then opens the
 * preview screen on it. If kind and stored objects disagree, a ClassCastException is thrown when
 * the button is pressed.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.text.StringsKt;

import app.common.ActivityHelper;
import state.AppState;
import prefs.PreferenceUtils;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.R;
import com.google.android.gms.common.util.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object parent;
    public final Object value;

    /**
     * The objects are stored uncast, and what each must be depends on kind. Kind 0 takes the
     * adapter and then the File; kind 1 takes the save listener and then the EditText; the default
     * takes the EditText first and the watermark activity second.
     */
    public DialogConfirmListener(int kind, Object parent, Object value) {
        this.kind = kind;
        this.parent = parent;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Boolean t;
        boolean booleanValue;
        switch (this.kind) {
            case 0:
                DocumentPagerAdapter filesAdapter = (DocumentPagerAdapter) this.parent;
                // getClass() serves only as a null check: it throws NullPointerException before
                // any file is touched if the adapter is missing.
                filesAdapter.getClass();
                // File.delete() reports failure by returning false rather than throwing, so the
                // list is refreshed only on success and left unchanged otherwise.
                if (((File) this.value).delete()) {
                    Toast.makeText(filesAdapter.activity, (int) R.string.deleted_successfully, Toast.LENGTH_SHORT).show();
                    filesAdapter.refreshFiles();
                } else {
                    Toast.makeText(filesAdapter.activity, (int) R.string.could_not_be_deleted, Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                ScanSignActivity.SaveClickListener saveListener = (ScanSignActivity.SaveClickListener) this.parent;
                saveListener.getClass();
                String fileName = ((EditText) this.value).getText().toString();
                ScanSignActivity scanSignActivity = saveListener.activity;
                // The typed name is stored on the activity and read back below. The save task
                // therefore gets exactly what the user entered, with no trimming and no extension
                // added.
                scanSignActivity.lastFilePath = fileName;
                try {
                    String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    // The permission prompt, with request code 101, starts only on API 28 or lower
                    // and only when write access is not yet granted. The call returns at once, and
                    // the save below still runs in the same click.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && scanSignActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        scanSignActivity.requestPermissions(strArr, 101);
                    }
                    String filePath = scanSignActivity.lastFilePath;
                    Bitmap bitmap = scanSignActivity.captureLayout.getDrawingCache();
                    // getDrawingCache() returns null when no cache has been built for the layout.
                    // In that case the error toast is shown and nothing is saved.
                    if (bitmap != null) {
                        scanSignActivity.new SaveImageTask(filePath).execute(bitmap);
                        return;
                    } else {
                        Toast.makeText(scanSignActivity, scanSignActivity.getString(R.string.error_in_saving_image), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                int i2 = ImageWatermarkActivity.currentIndex;
                ObjectRef outputFile = new ObjectRef();
                EditText editText = (EditText) this.parent;
                ImageWatermarkActivity imageWatermarkActivity = (ImageWatermarkActivity) this.value;
                Intrinsics.checkNotNullParameter(imageWatermarkActivity, "this$0");
                String baseName = editText.getText().toString();
                // A blank or whitespace-only name falls back to "watermark_" followed by the
                // current time in AppState's file date format.
                if (Strings.isEmptyOrWhitespace(baseName)) {
                    baseName = "watermark_" + AppState.fileDateFormat.format(new Date());
                }
                File externalFilesDir = imageWatermarkActivity.getExternalFilesDir(AppState.documentsFolder);
                if (externalFilesDir != null) {
                    t = Boolean.valueOf(externalFilesDir.exists());
                } else {
                    t = null;
                }
                // If the external files directory is unavailable, t stays null and this check
                // throws before any file is created.
                Intrinsics.checkNotNull(t);
                if (!t.booleanValue() && externalFilesDir != null) {
                    externalFilesDir.mkdir();
                }
                // This is the same directory as above; mkdirs also creates missing parent folders,
                // which a single mkdir cannot.
                File file = new File(externalFilesDir.getPath());
                if (!file.exists()) {
                    file.mkdirs();
                }
                outputFile.element = new File(externalFilesDir.getPath(), baseName + ".png");
                // Worked example: with "sig.png" and "sig1.png" already present, the loop tries
                // "sig1.png", then settles on "sig2.png". The counter is appended with no
                // separator.
                int counter = 1;
                // Append a counter until the name is free
                while (((File) outputFile.element).exists()) {
                    outputFile.element = new File(externalFilesDir.getPath(), baseName + counter + ".png");
                    counter++;
                }
                File savedFile = (File) outputFile.element;
                String name = savedFile.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                StringsKt.replace(name, ".png", "", false);
                // Any write error, including the throw raised when savebimap is unset, removes the
                // file and shows an error.
                boolean written = false;
                try (FileOutputStream fileOutputStream = new FileOutputStream((File) outputFile.element)) {
                    Bitmap watermarkBitmap = imageWatermarkActivity.savebimap;
                    if (watermarkBitmap != null) {
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        written = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("savebimap");
                        throw null;
                    }
                } catch (Exception unused) {
                    ((File) outputFile.element).delete();
                    Toast.makeText(imageWatermarkActivity, imageWatermarkActivity.getString(R.string.error_in_saving_image), Toast.LENGTH_SHORT).show();
                }
                Boolean bool = ActivityHelper.statusFlag;
                SharedPreferences preferences = PreferenceUtils.getPreferences(imageWatermarkActivity);
                if (preferences != null) {
                    booleanValue = preferences.getBoolean("PURCHASED_KEY", false);
                } else {
                    booleanValue = false;
                }
                if (!booleanValue) {
                    // The installer lookup result is not used
                    ArrayList arrayList = new ArrayList(Arrays.asList("com.android.vending", "com.google.android.feedback"));
                    String installerPackageName = imageWatermarkActivity.getPackageManager().getInstallerPackageName(imageWatermarkActivity.getPackageName());
                    if (installerPackageName != null) {
                        arrayList.contains(installerPackageName);
                    }
                }
                // The preview opens with this path only when the write above succeeded.
                if (written) {
                    imageWatermarkActivity.startActivity(new Intent(imageWatermarkActivity, DocumentsPerView_Activity.class).putExtra("path", ((File) outputFile.element).getAbsolutePath()));
                }
                return;
        }
    }
}
