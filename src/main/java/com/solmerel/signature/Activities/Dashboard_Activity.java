/*
 * Dashboard screen: onCreate restores the saved night mode, then binds each card and bar view to a
 * listener by a numeric action id and starts the update check and the review flow. Storage access
 * is cached in storagePermissionGranted. It is refreshed on create, on resume and after permission
 * results, and read as all-files access from API 30 on or as the two runtime permissions below
 * that. onActivityResult opens a converted document in the PDF viewer or hands a picked file to
 * ProcessPickedFile. ListDocumentsTask fills the static sdCardDocs from MediaStore off the main
 * thread, then passes it to FileManager and opens the PDF list.
 */
package com.solmerel.signature.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.HostActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.firebase.crashlytics.internal.ActionDispatcher;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.solmerel.signature.R;
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.util.ArrayList;

import app.click.DispatchingClickListener;
import app.files.FileManager;
import app.files.ModelFile;
import app.ui.listeners.DashboardActionListener;
import app.ui.listeners.DashboardNavListener;
import app.ui.listeners.DocumentScanResultCallback;
import app.ui.listeners.ProcessPickedFile;
import app.ui.listeners.ReviewCompleteListener;
import app.ui.listeners.UpdateResultHandler;
import dashboard.DashboardCallback;
import model.DashboardItem;
import prefs.PreferenceUtils;

/**
 * The main screen after the first-run flow. Its cards and bottom bar are wired to
 * DashboardActionListener and DashboardNavListener, whose action ids pick the screen to open.
 */
public class Dashboard_Activity extends HostActivity {
    // Device PDFs found by ListDocumentsTask; the PDF list reads them.
    public static ArrayList<ModelFile> sdCardDocs = new ArrayList<>();
    public static ArrayList<DashboardItem> dashboardItems = new ArrayList<>();

    // Request code of the "sign a document" conversions, answered in onActivityResult.
    public static final int SIGN_DOC_REQUEST = 85762;
    // Request code of the image pick started by BottomSheetClickListener2, case 2.
    public static final int IMAGE_PICK_REQUEST = 351271;

    public Dashboard_Activity activityRef;
    public CardView cardHistory;
    public CardView cardMore;
    public CardView cardSettings;
    /**
     * Built once in onCreate and reused by ListDocumentsTask and onRequestPermissionsResult, so
     * both open PdfListActivity with the same intent.
     */
    public Intent pdfListIntent;
    public AppUpdateManager appUpdateManager;
    /**
     * Cached result of hasStorageAccess; it goes stale if access changes while the screen is away,
     * which is why onResume recomputes it.
     */
    public boolean storagePermissionGranted;
    /**
     * Request code given to ActivityCompat.requestPermissions below API 30; the answer comes back
     * in onRequestPermissionsResult.
     */
    public int permissionRequestCode = 112;
    public final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // After the all-files settings screen: a granted access opens the PDF list.
    public final ActivityResultLauncher<Intent> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ReviewCompleteListener(this));
    // After the all-files settings screen from a dashboard card: opens the documents screen.
    public final ActivityResultLauncher<Intent> manageStorageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DocumentScanResultCallback(this, 0));

    private final String logTag = Dashboard_Activity.class.getName();
    /**
     * Upper case on purpose: the query compares against UPPER(...) of the path's tail, and this
     * array doubles as the selection arguments, one per "?".
     */
    private final String[] pdfExtensions = {".PDF"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme chosen in the appearance menu is stored under "Nightmode" with the value that
        // was passed to setDefaultNightMode, so it is applied again on the next start.
        SharedPreferences preferences = getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE);
        // Without the key the default night mode is left alone, so the 1 fallback is never read.
        if (preferences.contains("Nightmode")) {
            AppCompatDelegate.setDefaultNightMode(preferences.getInt("Nightmode", 1));
        }
        // The night mode is set before super.onCreate so the activity is created with it already
        // in effect.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        activityRef = this;
        pdfListIntent = new Intent(this, PdfListActivity.class);
        new PiracyChecker(this);
        storagePermissionGranted = hasStorageAccess();

        // Ids 0 to 9 are interpreted by DashboardActionListener, which picks the screen from the
        // id.
        setAction(R.id.iv_search, 0);
        setAction(R.id.search_bar, 1);
        setAction(R.id.iv_menu, 2);
        setAction(R.id.card_type_sign, 3);
        setAction(R.id.card_draw_sign, 4);
        setAction(R.id.card_sign_document, 5);
        setAction(R.id.card_stamp_maker, 6);
        setAction(R.id.card_pdf_list, 7);
        setAction(R.id.card_image_to_text, 8);
        setAction(R.id.card_my_creations, 9);

        // The nav ids skip 2; DashboardNavListener reads them separately from the action ids
        // above.
        setNav(R.id.iv_intro, 0);
        setNav(R.id.nav_search, 1);
        setNav(R.id.nav_tools, 3);
        setNav(R.id.card_scan_sign, 4);
        setNav(R.id.nav_scan, 5);
        setNav(R.id.card_all_tools, 6);
        setNav(R.id.nav_creations, 7);
        setNav(R.id.card_documents, 8);
        setNav(R.id.nav_settings, 9);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // A successful update check is routed through ActionDispatcher kind 0 and
        // DashboardCallback to UpdateResultHandler; a failed check has no listener here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ActionDispatcher(0, new DashboardCallback(new UpdateResultHandler(this, 0))));
        // Review completion goes to ReviewCompleteListener, the same type that answers
        // storagePermissionLauncher.
        ReviewManagerFactory.create(this).requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this));
    }

    private void setAction(int id, int actionId) {
        // A view missing from the current layout is skipped, so the layout may leave out any card.
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new DashboardActionListener(this, actionId));
        }
    }

    private void setNav(int id, int actionId) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new DashboardNavListener(this, actionId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may have changed access in system settings while away, so the cache is
        // refreshed on every return.
        storagePermissionGranted = hasStorageAccess();
    }

    /** All-files access from API 30 on, read and write permission below. */
    public final boolean hasStorageAccess() {
        // From API 30 only the all-files flag counts; the runtime permissions below are not
        // consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        // Both read and write must be granted; the first missing one returns false.
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when access is already there; the callers ask for it otherwise. */
    public final boolean checkOrRequestStoragePermission() {
        // Only refreshes and returns the cache; starting a request is left to
        // requestStoragePermission.
        storagePermissionGranted = hasStorageAccess();
        return storagePermissionGranted;
    }

    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Opens this app's own all-files access page, addressed by the "package:" URI; the
            // return is handled by manageStorageLauncher, which opens the documents screen.
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
            manageStorageLauncher.launch(intent);
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Access is recomputed from the system rather than read from grantResults, so a partial
        // grant counts only if both permissions now hold.
        storagePermissionGranted = hasStorageAccess();
        // The PDF list opens only for request code 113 and only when access now holds.
        if (requestCode == 113 && storagePermissionGranted) {
            startActivity(pdfListIntent);
        }
    }

    /**
     * "Sign a document" with an office file: the file is converted to PDF by SignDoc2PdfActivity,
     * whose result opens in the viewer. type is "doc", "xxl" or "ppt".
     */
    public final void openSignDoc(String type) {
        Intent intent = new Intent(this, SignDoc2PdfActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, SIGN_DOC_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data does nothing for either request.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SIGN_DOC_REQUEST) {
            // The converter returns a file path under this extra; it is turned into a file Uri for
            // the viewer.
            String documentPath = data.getStringExtra("DOCUMENT_UUID");
            if (documentPath != null) {
                Intent intent = new Intent(this, PDFViewActivity.class);
                intent.putExtra("external_document_request_uri", Uri.fromFile(new File(documentPath)));
                // CLEAR_TOP brings an existing PDFViewActivity in the back stack to the front and
                // finishes the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (requestCode == IMAGE_PICK_REQUEST) {
            // The picked content Uri goes to ProcessPickedFile.
            new ProcessPickedFile(this, data.getData()).process();
        }
    }

    /**
     * super.onBackPressed is never called, so Back never finishes the screen directly; it always
     * shows the exit dialog.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, R.style.NoInternetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        if (dialog.getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so the layout's own background shows; the
            // dialog spans the full width.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // dialog_ok_btn only closes the dialog and keeps the app open; dialog_cancel_btn goes to
        // DispatchingClickListener with id 10, the dialog and this activity.
        dialog.findViewById(R.id.dialog_ok_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new DispatchingClickListener(10, dialog, this));
        dialog.show();
    }

    /** The exit dialog's Leave button: closes the dialog and the app's task. */
    public static void dismissAndExit(Dialog dialog, Dashboard_Activity activity) {
        dialog.dismiss();
        // finishAffinity finishes this activity and the ones below it in the same task.
        activity.finishAffinity();
    }

    /** Fills sdCardDocs with the device's PDFs, newest first, then opens the PDF list. */
    @SuppressLint("StaticFieldLeak")
    public final class ListDocumentsTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Cleared first so a repeated run does not add duplicates to the shared list.
                sdCardDocs.clear();
                loadPdfFiles();
            } catch (Exception e) {
                // Any failure is only logged; onPostExecute still runs and opens the list with
                // whatever was added.
                Log.e(logTag, "ListDocumentsTask", e);
            }
            return null;
        }

        /** Hands the list to the PDF list screen and opens it, as ToolsActivity's loader does. */
        @Override
        protected void onPostExecute(Void result) {
            // FileManager gets the same list object, not a copy, so later changes to sdCardDocs
            // show there too.
            FileManager.files = sdCardDocs;
            startActivity(pdfListIntent);
        }
    }

    @SuppressLint("Range")
    private void loadPdfFiles() {
        // For ".PDF" (length 4) the test is substr(_data, LENGTH(_data) - 3, ...), which is
        // 1-based; for "/a/b.pdf" (length 8) it starts at 5 and yields ".pdf", which UPPER turns
        // into ".PDF" to match the argument.
        String selection = "";
        for (int i = 0; i < pdfExtensions.length; i++) {
            String test = "UPPER(substr(_data,LENGTH(_data) - " + (pdfExtensions[i].length() - 1) + ",LENGTH(_data))) = ?";
            // Several extensions would be joined with OR, one "?" each, matching the order of
            // pdfExtensions.
            selection = i == 0 ? test : selection + " OR " + test;
        }
        // Newest first comes from "date_added DESC"; the rows are added in this order.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id", "_data", "date_added", "media_type", "mime_type", "title", "_size"},
                selection, pdfExtensions, "date_added DESC");
        // A null cursor leaves sdCardDocs empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String data = cursor.getString(cursor.getColumnIndex("_data"));
            long size = cursor.getLong(cursor.getColumnIndex("_size"));
            // Rows are kept only if the file exists and MediaStore reports a positive size; rows
            // with a null path are skipped.
            if (data != null && new File(data).exists() && size > 0) {
                ModelFile modelFile = new ModelFile();
                modelFile.id = cursor.getInt(cursor.getColumnIndex("_id"));
                modelFile.title = cursor.getString(cursor.getColumnIndex("title"));
                // displayName comes from the path, while title comes from MediaStore, so the two
                // can differ.
                modelFile.displayName = new File(data).getName();
                modelFile.path = data;
                // extension holds the MIME type reported by MediaStore, not a file suffix.
                modelFile.extension = cursor.getString(cursor.getColumnIndex("mime_type"));
                modelFile.size = size;
                modelFile.dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
                sdCardDocs.add(modelFile);
            } else if (data != null) {
                // A missing or empty file is rescanned so MediaStore can update or drop its stale
                // entry.
                MediaScannerConnection.scanFile(this, new String[]{data}, null, null);
            }
        }
        cursor.close();
    }
}
