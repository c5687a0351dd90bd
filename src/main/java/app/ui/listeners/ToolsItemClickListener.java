/*
 * Maps the tool tiles of ToolsActivity to the screens they open, keyed by the action code passed
 * at construction. Most codes just start an activity. Several open SelectPDFFile and differ only
 * in the "current_value" extra, and some codes lead to the same screen (5, 11 and 18 to
 * ImageOcrActivity; 9 and 15 to BatchDocActivity). Code 14 checks storage access first and opens
 * DocumentViewerActivity only when access is held. Otherwise it asks for access, with a runtime
 * request below API 30 and a settings page from API 30 on.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.DocumentViewer.DocumentViewerActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.PdfOcrActivity;
import com.solmerel.signature.NewUI.SelectPDFFile;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ToolsItemClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 18 pick a tool; any other value, including a negative one, falls to the default
     * branch.
     */
    public final int action;
    public final ToolsActivity activity;

    public ToolsItemClickListener(ToolsActivity toolsActivity, int i) {
        this.action = i;
        this.activity = toolsActivity;
    }

    @Override
    public final void onClick(View view) {
        ToolsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = ToolsActivity.ZERO_VALUE;
                // Throws NullPointerException if the activity is null; each branch repeats this
                // before using it.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Several tools share SelectPDFFile and differ only in the integer extra
                // "current_value": 1 here, and 3, 13, 5, 6 and 7 for codes 2, 4, 6, 7 and 8.
                activity.startActivity(new Intent(activity, (Class<?>) SelectPDFFile.class).putExtra("current_value", 1));
                new Intent(activity, (Class<?>) CompressPDFActivity.class);
                return;
            case 1:
                int i2 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) Activity_Creation.class));
                // Passing 0 for both animations switches to Activity_Creation without a
                // transition.
                activity.overridePendingTransition(0, 0);
                return;
            case 2:
                int i3 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) SelectPDFFile.class).putExtra("current_value", 3));
                return;
            case 3:
                int i4 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) ImageToPdfActivity.class));
                return;
            case 4:
                int i5 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) SelectPDFFile.class).putExtra("current_value", 13));
                return;
            case 5:
                int i6 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) ImageOcrActivity.class));
                return;
            case 6:
                int i7 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) SelectPDFFile.class).putExtra("current_value", 5));
                return;
            case 7:
                int i8 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) SelectPDFFile.class).putExtra("current_value", 6));
                return;
            case 8:
                int i9 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) SelectPDFFile.class).putExtra("current_value", 7));
                return;
            case 9:
                int i10 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, (Class<?>) BatchDocActivity.class);
                // "openGalleryOnStart" is false here and in code 15, the two codes that open
                // BatchDocActivity.
                intent.putExtra("openGalleryOnStart", false);
                activity.startActivity(intent);
                return;
            case 10:
                int i11 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) ImageWatermarkActivity.class));
                return;
            case 11:
                int i12 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) ImageOcrActivity.class));
                return;
            case 12:
                int i13 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) PdfOcrActivity.class));
                return;
            case 13:
                int i14 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, (Class<?>) SplitPdfPagesActivity.class));
                return;
            case 14:
                int i15 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The array needs at least two entries, since indices 0 and 1 are read below API
                // 30.
                String[] permissions = activity.getPermissions();
                ActivityResultLauncher<Intent> activityResultLauncher = activity.getResultLauncher();
                // Storage access is needed before the document viewer can be opened
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Below API 30 either of the first two permissions is enough.
                    if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                        // Access is already held, so the viewer opens directly.
                        activity.startActivity(new Intent(activity, (Class<?>) DocumentViewerActivity.class));
                        return;
                    } else {
                        // Asks for every permission in the array with request code 112. The answer
                        // arrives in the activity's onRequestPermissionsResult, and the viewer is
                        // not opened here.
                        ActivityCompat.requestPermissions(activity, permissions, 112);
                        return;
                    }
                } else {
                    // From API 30 on, access means all-files access, so runtime permissions are
                    // not checked.
                    if (Environment.isExternalStorageManager()) {
                        activity.startActivity(new Intent(activity, (Class<?>) DocumentViewerActivity.class));
                        return;
                    } else {
                        try {
                            // The first choice is the all-files settings page for this app alone,
                            // addressed by a package: Uri.
                            Intent appSettingsIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                            appSettingsIntent.addCategory("android.intent.category.DEFAULT");
                            // String.format with a one-element array yields "package:" followed by
                            // the application's package name.
                            appSettingsIntent.setData(Uri.parse(String.format("package:%s", Arrays.copyOf(new Object[]{activity.getApplicationContext().getPackageName()}, 1))));
                            // The outcome comes back to the activity's onActivityResult under
                            // request code 2296; the viewer is not started here.
                            activity.startActivityForResult(appSettingsIntent, 2296);
                        } catch (Exception unused) {
                            // If starting the app-specific page throws, for example
                            // ActivityNotFoundException on a device without that page, the general
                            // all-files access list opens instead with the same code 2296.
                            Intent allFilesIntent = new Intent();
                            allFilesIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                            activity.startActivityForResult(allFilesIntent, 2296);
                        }
                    }
                }
                // After the settings page is started on API 30 or later, control reaches here and
                // returns; below API 30 both branches have already returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return;
                }
                // Each branch above returns after asking for access, so this is not reached. On API 30+ the settings page is also
                // launched through resultLauncher, whose callback receives the outcome. Below 30,
                // legacyPermissions are requested with the same code 112.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent appSettingsIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        appSettingsIntent.addCategory("android.intent.category.DEFAULT");
                        appSettingsIntent.setData(Uri.parse(String.format("package:%s", Arrays.copyOf(new Object[]{activity.getApplicationContext().getPackageName()}, 1))));
                        activityResultLauncher.launch(appSettingsIntent);
                        return;
                    } catch (Exception unused2) {
                        Intent allFilesIntent = new Intent();
                        allFilesIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        activityResultLauncher.launch(allFilesIntent);
                        return;
                    }
                }
                ActivityCompat.requestPermissions(activity, activity.getPermissionList(), 112);
                return;
            case 15:
                int i16 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent batchIntent = new Intent(activity, (Class<?>) BatchDocActivity.class);
                batchIntent.putExtra("openGalleryOnStart", false);
                activity.startActivity(batchIntent);
                return;
            case 16:
                int i17 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Codes 16 and 17 open the same Pdf2DocActivity and differ only in "key_to":
                // "docx" here and "xlsx" for code 17.
                Intent docxIntent = new Intent(activity, (Class<?>) Pdf2DocActivity.class);
                docxIntent.putExtra("key_from", "pdf");
                docxIntent.putExtra("key_to", "docx");
                activity.startActivity(docxIntent);
                return;
            case 17:
                int i18 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent xlsxIntent = new Intent(activity, (Class<?>) Pdf2DocActivity.class);
                xlsxIntent.putExtra("key_from", "pdf");
                xlsxIntent.putExtra("key_to", "xlsx");
                activity.startActivity(xlsxIntent);
                return;
            case 18:
                int i19 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same screen as codes 5 and 11.
                activity.startActivity(new Intent(activity, (Class<?>) ImageOcrActivity.class));
                return;
            default:
                int i20 = ToolsActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Fallback for every code outside 0 to 18.
                activity.startActivity(new Intent(activity, (Class<?>) PDFViewActivity.class));
                return;
        }
    }
}
