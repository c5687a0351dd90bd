/*
 * Carries out four click actions, picked by kind, on objects captured when the listener was built.
 * Kind 0 renames a file from the rename dialog and refreshes the pager adapter. Kind 1 copies a
 * typed name into a batch activity's title view and its pdf name. Kind 2 stores the chosen filter
 * in preferences and moves the filter list's highlight. Any other kind shares an image file
 * through a system chooser and then closes the bottom sheet. The second constructor serves kind 1
 * only and takes its arguments in a different order.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ImageItem;
import prefs.PreferenceUtils;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.Activities.ViewPdf_Activity;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.Iterator;

public final class FileActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object source;
    public final Object target;
    public final Object extra;

    /**
     * General constructor. The meaning of owner, source, target and extra changes per kind; for
     * example, kind 0 expects the adapter, the EditText, the File and the Dialog, in that order.
     */
    public FileActionClickListener2(int kind, Object owner, Object source, Object target, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocumentPagerAdapter filesAdapter = (DocumentPagerAdapter) this.owner;
                filesAdapter.getClass();
                // The name is trimmed and then used whole as the new file name, so the extension
                // is whatever the user typed. For example, renaming "a.jpg" to "b" produces a file
                // called "b".
                String newFilename = ((EditText) this.source).getText().toString().trim();
                boolean isEmpty = newFilename.isEmpty();
                DocumentsPerView_Activity documentsPerView_Activity = filesAdapter.activity;
                if (isEmpty) {
                    Toast.makeText(documentsPerView_Activity, (int) R.string.cant_empty, Toast.LENGTH_SHORT).show();
                    ((Dialog) this.extra).dismiss();
                    return;
                }
                File file = (File) this.target;
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    File[] listFiles = parentFile.listFiles();
                    if (listFiles != null) {
                        for (File sibling : listFiles) {
                            // The comparison is exact and includes the file itself. Submitting the
                            // unchanged name therefore hits this branch and shows the same message
                            // as an empty name.
                            if (sibling.getName().equals(newFilename)) {
                                Toast.makeText(documentsPerView_Activity, (int) R.string.cant_empty, Toast.LENGTH_SHORT).show();
                                ((Dialog) this.extra).dismiss();
                                return;
                            }
                        }
                    }
                }
                // With no parent directory, nothing is renamed and no toast appears, but the
                // dialog is still dismissed below.
                File parentFile2 = file.getParentFile();
                if (parentFile2 != null) {
                    // renameTo signals failure by returning false; in that case the save error is
                    // shown and the list is not refreshed.
                    if (file.renameTo(new File(parentFile2, newFilename))) {
                        Toast.makeText(documentsPerView_Activity, (int) R.string.rename_successfull, Toast.LENGTH_SHORT).show();
                        filesAdapter.refreshFiles();
                    } else {
                        Toast.makeText(documentsPerView_Activity, (int) R.string.error_in_saving, Toast.LENGTH_SHORT).show();
                    }
                }
                ((Dialog) this.extra).dismiss();
                return;
            case 1:
                int i1 = BatchDocActivity.INITIAL_VALUE;
                EditText editText = (EditText) this.source;
                // The checks run on each captured value in turn and throw at the first null one.
                Intrinsics.checkNotNullParameter(editText, "$name");
                ObjectRef titleView = (ObjectRef) this.owner;
                Intrinsics.checkNotNullParameter(titleView, "$text");
                BatchDocActivity batchDocActivity2 = (BatchDocActivity) this.target;
                Intrinsics.checkNotNullParameter(batchDocActivity2, "this$0");
                Dialog dialog = (Dialog) this.extra;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                CharSequence text = editText.getText();
                Intrinsics.checkNotNull(text);
                // An empty entry leaves both the title and pdfname as they were; the dialog closes
                // either way.
                if (text.length() > 0) {
                    ((TextView) titleView.element).setText(text.toString());
                    batchDocActivity2.pdfname = text.toString();
                }
                dialog.dismiss();
                return;
            case 2:
                DocumentScanActivity scanActivity = (DocumentScanActivity) this.owner;
                Intrinsics.checkNotNullParameter(scanActivity, "this$0");
                ImageItem imageItem = (ImageItem) this.source;
                RecyclerView.ViewHolder holder = (DocumentScanActivity.FilterAdapter.FilterHolder) this.target;
                RecyclerView.Adapter<?> filterAdapter = (DocumentScanActivity.FilterAdapter) this.extra;
                Intrinsics.checkNotNullParameter(filterAdapter, "this$1");
                DocumentScanActivity.ScanMode mode = DocumentScanActivity.currentMode;
                int filterId = imageItem.getFilterId();
                SharedPreferences preferences = PreferenceUtils.getPreferences(scanActivity);
                if (preferences != null) {
                    SharedPreferences.Editor edit = preferences.edit();
                    // commit() writes synchronously, before the highlight moves. The preference
                    // holds the item's filter id, while selectedFilter holds the row position.
                    edit.putInt("key_applied_filter", filterId);
                    edit.commit();
                }
                int previous = scanActivity.selectedFilter;
                scanActivity.selectedFilter = holder.getAdapterPosition();
                // Both the old and new rows are rebound so the highlight moves. Clicking the row
                // that is already selected notifies the same row twice.
                filterAdapter.notifyItemChanged(previous);
                filterAdapter.notifyItemChanged(scanActivity.selectedFilter);
                return;
            default:
                int i3 = ViewPdf_Activity.viewMode;
                ViewPdf_Activity pdfActivity = (ViewPdf_Activity) this.owner;
                pdfActivity.getClass();
                Context context = (Context) this.source;
                File imageFile = (File) this.target;
                // From API 24 the file is exposed through FileProvider under the package name plus
                // ".provider". That authority must match a declared provider that covers the
                // file's path, or getUriForFile throws IllegalArgumentException. Older versions
                // use a plain file URI.
                Uri uriForFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile) : Uri.fromFile(imageFile);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                intent.setType("image/*");
                String shareText = "\n" + pdfActivity.getString(R.string.share_app_text) + "\n\n";
                intent.putExtra("android.intent.extra.TEXT", shareText + "https://play.google.com/store/apps/details?id=com.solmerel.signature\n\n");
                // setFlags replaces any flags already on the share intent, so read permission is
                // the only grant this intent carries.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent createChooser = Intent.createChooser(intent, pdfActivity.getString(R.string.share_pdf_via));
                // Every app that resolves the share intent gets an
                // explicit grant of read plus write.
                Iterator<ResolveInfo> it2 = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
                while (it2.hasNext()) {
                    context.grantUriPermission(it2.next().activityInfo.packageName, uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                context.startActivity(createChooser);
                // The sheet is dismissed only after the chooser starts, so an exception from the
                // URI or grant steps leaves it open.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.extra;
                bottomSheetDialog.dismiss();
                return;
        }
    }

    /**
     * Constructor for kind 1. Its arguments arrive as the name field, the ref holding the title
     * view, the batch activity and the dialog. They fill the same slots the general constructor
     * would fill for kind 1.
     */
    public FileActionClickListener2(EditText source, ObjectRef owner, BatchDocActivity target, Dialog extra) {
        this.kind = 1;
        this.source = source;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }
}
