/*
 * Shows an office document in an AppFrame through an anonymous IOffice implementation, and wires
 * the toolbar, page counter and go-to-page dialog around it. onCreate builds the view binding,
 * colours the bars and creates the IOffice callback object. It then posts a runnable that opens
 * filePath once storage access is granted, or asks for that access first; settingsLauncher and
 * onRequestPermissionsResult retry the open. The callbacks openFileFinish and changePage keep
 * currentPage, pageIndicator and pageInput up to date, and showPageDialog and onRestart use them
 * to jump to a page through WPControl or PGControl. onActivityResult copies the file at filePath
 * into the Uri returned for request code 21342.
 */
package com.solmerel.signature.DocumentView;

import androidx.appcompat.app.ActionBar;
import app.HostActivity;

import app.click.CallbackDispatcher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.dialogs.DialogCloseListener;
import app.document.menu.BackClickListener;
import app.document.menu.NoOpClickListener;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBindings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solmerel.signature.R;
import com.documentreader.docxreader.xs.extensions.IOffice;
import com.documentreader.docxreader.xs.extensions.ObjectUtil;
import com.documentreader.docxreader.xs.extensions.PGToolsbar;
import com.documentreader.docxreader.xs.extensions.SSToolsbar;
import com.documentreader.docxreader.xs.extensions.WPToolsbar;
import com.documentreader.docxreader.xs.fc.util.IOUtils;
import com.documentreader.docxreader.xs.officereader.AppFrame;
import com.documentreader.docxreader.xs.pg.control.PGControl;
import com.documentreader.docxreader.xs.wp.control.WPControl;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.elevation.SurfaceColors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.i2hammad.admanagekit.admob.BannerAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

public class DocumentReadActivity extends HostActivity {
    public static final int ZERO_VALUE = 0;
    public AppFrame appFrame;
    public RelativeLayout loadingLayout;
    public FrameLayout container;
    public IOffice officeController;
    /**
     * filePath comes from the "path" extra and is read by the open calls, convertDocument,
     * onActivityResult and openFileFinish; fileName comes from "file_name" and is used only as the
     * action bar title.
     */
    public String fileName, filePath;
    /**
     * pageInput is first looked up in the activity layout, then repointed to the menu's go_to_page
     * view when the options menu is built, so changePage writes the page number into whichever
     * view was found last.
     */
    public TextView pageIndicator, pageInput;
    /**
     * Set once the last-location snackbar has been shown and never cleared, so the snackbar
     * appears at most once per activity instance.
     */
    public boolean lastLocationPrompted = false;
    /**
     * Last page index passed to changePage; onRestart subtracts 1 from it before navigating, and 0
     * means no page has been reported yet.
     */
    public int currentPage = 0;
    public String pendingPath;
    public DocumentReadBinding binding;


    /**
     * "#.##" keeps at most two fraction digits and drops trailing zeros, for example 3.456 gives
     * "3.46" and 2.0 gives "2".
     */
    public static String formatNumber(double value) {
        DecimalFormat decFormat = new DecimalFormat("#.##");
        return decFormat.format(value);
    }

    /**
     * Clears the flag on the view and on its direct children only; deeper descendants keep their
     * setting, and a null view is ignored.
     */
    public void adaptFitsSystemWindows(View insetRoot) {
        if (insetRoot != null) {
            insetRoot.setFitsSystemWindows(false);
            if (insetRoot instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) insetRoot;
                int childCount = vg.getChildCount();
                for (int idx = 0; idx < childCount; idx++)
                    vg.getChildAt(idx).setFitsSystemWindows(false);
            }
        }
    }


    /** The open office document is converted to PDF by the office-to-PDF screen ("doc_path"). */
    public final void convertDocument() {
        // Without a document path there is nothing to hand to the conversion screen.
        if (filePath == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(this, com.solmerel.signature.doc2pdf.SignDoc2PdfActivity.class);
        // A content Uri, as a picker gives: the screen checks the document through DocumentFile.
        intent.putExtra("doc_path", androidx.core.content.FileProvider.getUriForFile(this, getPackageName() + ".provider", new java.io.File(filePath)));
        // getUriForFile only succeeds if a FileProvider with the authority package name plus
        // ".provider" is declared and covers the file's directory.
        startActivity(intent);
    }

    public final void showPageDialog() {
        // No dialog is offered while the controller reports no control, because the GO handler
        // reads page counts from that control.
        if (ObjectUtil.isNull(this.officeController.getControl())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number to Go");
        View v = getLayoutInflater().inflate(R.layout.pagenumber_dialog_global, null);
        builder.setView(v);
        // The input field belongs to the inflated dialog view and is captured by the GO listener
        // below.
        EditText pageNumberInputField = v.findViewById(R.id.inputField);
        builder.setPositiveButton("GO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The page count comes from whichever control type is active; any other control
                // leaves it at 0.
                int totalPages = 0;
                if (DocumentReadActivity.this.officeController.getControl().getAppControl() instanceof WPControl) {
                    totalPages = ((WPControl) DocumentReadActivity.this.officeController.getControl().getAppControl()).getPageCount();
                }
                if (DocumentReadActivity.this.officeController.getControl().getAppControl() instanceof PGControl) {
                    totalPages = ((PGControl) DocumentReadActivity.this.officeController.getControl().getAppControl()).getPageCount();
                }
                // Blank or whitespace-only input gets a warning instead of a page jump.
                if (pageNumberInputField.getText().toString().trim().length() <= 0) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(DocumentReadActivity.this);
                    builder2.setTitle("Warning");
                    builder2.setMessage("Please enter a page number");
                    builder2.setPositiveButton("OK", new DialogCloseListener(3));
                    builder2.show();
                } else {
                    // The entered number is 1-based. Values from 1 to totalPages are accepted. If
                    // the control is neither WPControl nor PGControl, totalPages stays 0 and every
                    // positive number is rejected, and so is text that is not a number.
                    if (pageNumberInputField.getText().toString().trim().matches("-?\\d{1,9}")
                            && totalPages >= Integer.parseInt(pageNumberInputField.getText().toString().trim())) {
                        // Worked case with 12 pages: "5" calls showPageView(4) or
                        // showSlidePage(4), because the controls take 0-based indexes. "0" or "-3"
                        // also passes the range check, but the > 0 test skips navigation and the
                        // dialog is still dismissed.
                        int pageNumberSelection = 0;
                        if (!ObjectUtil.isEmpty(pageNumberInputField.getText().toString().trim())) {
                            try {
                                pageNumberSelection = Integer.parseInt(pageNumberInputField.getText().toString().trim());
                            } catch (Exception e) {
                            }
                            if (pageNumberSelection > 0 && !ObjectUtil.isNull(DocumentReadActivity.this.officeController.getControl())) {
                                if (DocumentReadActivity.this.officeController.getControl().getAppControl() instanceof WPControl) {
                                    ((WPControl) DocumentReadActivity.this.officeController.getControl().getAppControl()).showPageView(pageNumberSelection - 1);
                                }
                                if (DocumentReadActivity.this.officeController.getControl().getAppControl() instanceof PGControl) {
                                    ((PGControl) DocumentReadActivity.this.officeController.getControl().getAppControl()).showSlidePage(pageNumberSelection - 1);
                                }
                            }
                        }
                        dialog.dismiss();
                    } else {
                        // Reached for text such as "abc", for more than nine digits, or for a
                        // number above the page count, such as "13" with 12 pages.
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(DocumentReadActivity.this);
                        builder2.setTitle("Warning");
                        builder2.setMessage("Please enter a valid page number.");
                        builder2.setPositiveButton("OK", new DismissClickListener());
                        builder2.show();
                    }
                }
            }
        });

        builder.create();
        builder.show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21342 with RESULT_OK and an Intent is handled; the returned Uri is
        // opened in "w" mode and the file at filePath is copied into it.
        if (requestCode == 21342 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // try-with-resources closes the input stream and the descriptor even when the copy
            // fails. If openFileDescriptor returns null, nothing is copied and no toast appears.
            try (ParcelFileDescriptor pfd = getContentResolver().
                        openFileDescriptor(uri, "w");
                 FileInputStream inputStream = new FileInputStream(filePath)) {

                if (pfd != null) {
                    try (FileOutputStream fileOutputStream =
                            new FileOutputStream(pfd.getFileDescriptor())) {
                        IOUtils.copy(inputStream, fileOutputStream);
                    }
                    Toast.makeText(DocumentReadActivity.this, "Document Saved", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any failure, such as a null filePath, a missing Uri or an IO error, is printed
                // and recorded in Crashlytics; the user gets no message.
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public final void onBackPressed() {

        // A visible overlay takes the first back press and is hidden; only the next press reaches
        // the default back handling.
        if (binding.overlayLayout.getVisibility() == View.VISIBLE) {
            binding.overlayLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so that the root can become the content view as it is.
        View rootView = getLayoutInflater().inflate(2131558442, null, false);
        FrameLayout rootLayout = null;
        int missingId;
        // Every required child view is looked up in turn; the first missing one is reported below.
        lookup:
        {
            // missingId is set before each lookup, so after a break it holds the id of the first
            // view that was not found. Some ids are only checked for presence and are not kept in
            // the binding.
            missingId = 2131361826;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (headerLayout == null) break lookup;
            rootLayout = (FrameLayout) rootView;
            missingId = 2131362043;
            if (ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = 2131362098;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (contentFrame == null) break lookup;
            missingId = 2131362095;
            if (ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = 2131362180;
            ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (firstIcon == null) break lookup;
            missingId = 2131362182;
            ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (secondIcon == null) break lookup;
            missingId = 2131362185;
            ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (thirdIcon == null) break lookup;
            missingId = 2131362187;
            ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (fourthIcon == null) break lookup;
            missingId = 2131362573;
            FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (bottomFrame == null) break lookup;
            missingId = 2131362654;
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, missingId);
            if (inputField == null) break lookup;
            missingId = 2131362913;
            if (ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = 2131363231;
            if (ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = 2131363296;
            FrameLayout documentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (documentFrame == null) break lookup;
            missingId = 2131363304;
            if (ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = 2131363376;
            TextView pageCountText = (TextView) ViewBindings.findChildViewById(rootView, missingId);
            if (pageCountText == null) break lookup;
            missingId = 2131363788;
            if (ViewBindings.findChildViewById(rootView, missingId) == null) break lookup;
            missingId = 2131364012;
            RelativeLayout progressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, missingId);
            if (progressLayout == null) break lookup;
            missingId = 2131364431;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, missingId);
            if (toolbar == null) break lookup;
            // Reached only when every lookup succeeds; the root FrameLayout fills two slots of the
            // binding.
            binding = new DocumentReadBinding(rootLayout, headerLayout, rootLayout, contentFrame,
                    firstIcon, secondIcon, thirdIcon, fourthIcon, bottomFrame,
                    inputField, documentFrame, pageCountText, progressLayout, toolbar);
        }
        // A null binding means a lookup broke out early; getResourceName turns the failing id into
        // a readable name for the exception message.
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(rootLayout);
        // The cast assumes the view with this id is an EditText.
        this.pageInput = (EditText) findViewById(R.id.page_input);
        Window window = getWindow();
        final View decorView = findViewById(android.R.id.content);
        // Both branches set the same high bit and request dark status bar icons; API 27 (O_MR1)
        // and above also get dark navigation bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            decorView.setSystemUiVisibility(0x80000000
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            decorView.setSystemUiVisibility(0x80000000
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // The status bar, navigation bar, toolbar and overlay share one surface colour, so the top
        // and bottom edges blend with the bars.
        int statusBarColor = SurfaceColors.SURFACE_1.getColor(this);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(statusBarColor);
        binding.toolbar.setBackgroundColor(statusBarColor);
        binding.overlayLayout.setBackgroundColor(statusBarColor);
        // The toolbar must be the support action bar before getSupportActionBar is used below. The
        // title is cleared so that only the subtitle shows until a "file_name" extra supplies one.
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setSubtitle(getResources().getString(R.string.toolbar_Files));
        getSupportActionBar().setTitle("");
        binding.toolbar.setNavigationOnClickListener(new BackClickListener(this));
        binding.toolbar.setOnMenuItemClickListener(new CallbackDispatcher(17, this));

        if (getIntent().getStringExtra("file_name") != null) {
            fileName = getIntent().getStringExtra("file_name");
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(fileName);
            }
        }
        BannerAdView bannerAdView = findViewById(R.id.banner_ad_view);
        bannerAdView.loadBanner(this);
        // The binding views are copied into fields because the IOffice callbacks and other methods
        // reach them through the activity.
        this.pageIndicator = binding.pageNumberText;
        this.loadingLayout = binding.loadingLayout;
        // The loading layout starts hidden; error, isPopUpErrorDlg and openFileFinish hide it
        // again.
        this.loadingLayout.setVisibility(View.GONE);
        final Intent sourceIntent = getIntent();
        this.container = binding.documentFrame;
        // The document library calls these methods back: it asks for the activity, app name and
        // temp directory, and reports load completion, errors and page changes.
        this.officeController = new IOffice() {
            // On an error, the page counter and loading layout are hidden so that no stale page
            // count stays on screen.
            public void error(int error) {
                DocumentReadActivity.this.pageIndicator.setVisibility(View.GONE);
                DocumentReadActivity.this.loadingLayout.setVisibility(View.GONE);
            }

            public Activity getActivity() {
                return DocumentReadActivity.this;
            }

            public String getAppName() {
                return DocumentReadActivity.this.getString(R.string.app_name);
            }

            // Uses the app-specific external files directory, or the internal files directory when
            // getExternalFilesDir returns null because shared storage is unavailable.
            public File getTemporaryDirectory() {
                File temporaryDirectory;
                File externalDir = DocumentReadActivity.this.getExternalFilesDir(null);
                if (externalDir == null) {
                    temporaryDirectory = DocumentReadActivity.this.getFilesDir();
                } else {
                    temporaryDirectory = externalDir;
                }
                return temporaryDirectory;
            }

            public boolean isPopUpErrorDlg() {
                // Hides the same views as error and returns true.
                DocumentReadActivity.this.pageIndicator.setVisibility(View.GONE);
                DocumentReadActivity.this.loadingLayout.setVisibility(View.GONE);
                return true;
            }

            // Runs after a file loads: the library's view is added to appFrame, and a toolbar
            // class is chosen from the path suffix.
            public void openFileFinish() {
                DocumentReadActivity.this.loadingLayout.setVisibility(View.GONE);
                View officeView = DocumentReadActivity.this.officeController.getView();
                // The 2dp top and bottom margins become 6px at density 3.0.
                LinearLayout.LayoutParams packForView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                packForView.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, DocumentReadActivity.this.getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, DocumentReadActivity.this.getResources().getDisplayMetrics()));
                DocumentReadActivity.this.appFrame.addView(officeView, packForView);
                // The suffix test runs on the lower-cased path without a dot, so "Report.DOCX"
                // picks WPToolsbar, and unmatched suffixes such as "pdf" or "rtf" also fall back
                // to WPToolsbar. The toolbar objects are not stored; only their constructors run
                // with the control.
                String fileNameLower = DocumentReadActivity.this.filePath.toLowerCase();
                if (fileNameLower.endsWith("doc") || fileNameLower.endsWith("docx") || fileNameLower.endsWith("txt") || fileNameLower.endsWith("dot") || fileNameLower.endsWith("dotx") || fileNameLower.endsWith("dotm")) {
                    new WPToolsbar(DocumentReadActivity.this.getApplicationContext(), DocumentReadActivity.this.officeController.getControl());
                } else if (fileNameLower.endsWith("xls") || fileNameLower.endsWith("xlsx") || fileNameLower.endsWith("xlt") || fileNameLower.endsWith("xltx") || fileNameLower.endsWith("xltm") || fileNameLower.endsWith("xlsm")) {
                    new SSToolsbar(DocumentReadActivity.this.getApplicationContext(), DocumentReadActivity.this.officeController.getControl());
                } else if (fileNameLower.endsWith("ppt") || fileNameLower.endsWith("pptx") || fileNameLower.endsWith("pot") || fileNameLower.endsWith("pptm") || fileNameLower.endsWith("potx") || fileNameLower.endsWith("potm")) {
                    new PGToolsbar(DocumentReadActivity.this.getApplicationContext(), DocumentReadActivity.this.officeController.getControl());
                } else {
                    new WPToolsbar(DocumentReadActivity.this.getApplicationContext(), DocumentReadActivity.this.officeController.getControl());
                }
                // This check is case-sensitive and includes the dot. For example, "/a/b.xlsx"
                // hides the page counter, while "/a/b.XLSX" yields ".XLSX" and keeps the counter
                // visible.
                String fileExtension = DocumentReadActivity.this.filePath.substring(DocumentReadActivity.this.filePath.lastIndexOf("."));
                if (fileExtension.equals(".xls") || fileExtension.equals(".xlsx")) {
                    DocumentReadActivity.this.pageIndicator.setVisibility(View.GONE);
                } else {
                    DocumentReadActivity.this.pageIndicator.setVisibility(View.VISIBLE);
                }

            }

            // For (3, 10) the counter shows "3 / 10", pageInput shows "3" and currentPage becomes
            // 3. A null pageIndicator skips all of this, but the snackbar check below still runs.
            public void changePage(int pageIndex, int pageCount) {
                if (DocumentReadActivity.this.pageIndicator != null) {
                    final String pageText = pageIndex + " / " + pageCount;

                    if (DocumentReadActivity.this.pageIndicator.getVisibility() != View.VISIBLE) {
                        DocumentReadActivity.this.pageIndicator.setVisibility(View.VISIBLE);
                    }

                    if (DocumentReadActivity.this.pageInput != null) {
                        DocumentReadActivity.this.pageInput.setText(String.valueOf(pageIndex));
                    }
                    DocumentReadActivity.this.pageIndicator.setText(pageText);

                    DocumentReadActivity.this.currentPage = pageIndex;

                }
                // The snackbar is shown at most once per activity instance, and only for controls
                // that are neither WPControl nor PGControl and report at least one page.
                if (pageCount > 0 && !DocumentReadActivity.this.lastLocationPrompted && !(DocumentReadActivity.this.officeController.getControl().getAppControl() instanceof WPControl) && !(DocumentReadActivity.this.officeController.getControl().getAppControl() instanceof PGControl)) {

                    // The flag is set before the snackbar is shown, so later page changes cannot
                    // queue a second one.
                    DocumentReadActivity.this.lastLocationPrompted = true;
                    Snackbar snackbar = Snackbar.make(DocumentReadActivity.this.binding.rootContainer, "Go to  the last viewed location", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("GO TO", new NoOpClickListener(DocumentReadActivity.this));
                    snackbar.show();
                }
            }
        };
        // AppFrame is built with the application context and placed in documentFrame;
        // openFileFinish later adds the office view into it.
        AppFrame appFrame2 = new AppFrame(getApplicationContext());
        this.appFrame = appFrame2;
        this.container.addView(appFrame2);
        // Loading only starts when the launching Intent carries a "path" extra; without one, the
        // frame stays empty.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("path")) {
                this.filePath = getIntent().getExtras().getString("path");
                try {
                    AppFrame appFrame3 = this.appFrame;

                    // settingsLauncher is a field initializer, so it is registered during
                    // construction, before the activity is started, as registerForActivityResult
                    // requires.
                    final ActivityResultLauncher<Intent> settingsLauncher = this.settingsLauncher;
                    final String[] storagePermissions = this.storagePermissions;
                    final String[] fallbackPermissions = this.fallbackPermissions;
                    final int permissionRequestCode = 112;

                    // The runnable runs on the main thread after onCreate has returned. Exceptions
                    // thrown inside it are not caught by the surrounding try, because they happen
                    // later.
                    appFrame3.post(new Runnable() {
                        public void run() {

                            // On API 30 and up the file opens only with all-files access.
                            // Otherwise execution continues to the launch below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // With all-files access already granted, the document opens at
                                // once and no settings screen is shown.
                                if (Environment.isExternalStorageManager()) {
                                    officeController.openFile(filePath);
                                    return;
                                }
                            } else {
                                // Below API 30, either of the two fallbackPermissions entries
                                // being granted is enough to open the file.
                                if (ContextCompat.checkSelfPermission(DocumentReadActivity.this, fallbackPermissions[0]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(DocumentReadActivity.this, fallbackPermissions[1]) == PackageManager.PERMISSION_GRANTED) {
                                    officeController.openFile(filePath);
                                    return;
                                }
                            }


                            // Reached only when access is missing: API 30 and above send the user
                            // to a settings screen, older versions show the runtime permission
                            // request.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                try {
                                    // This targets this package's own all-files-access page. If
                                    // launching it throws, the catch opens the general
                                    // all-files-access settings page, which carries no package
                                    // data.
                                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                                    settingsLauncher.launch(intent);
                                } catch (Exception e) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                    settingsLauncher.launch(intent);
                                }
                            } else {
                                // Request code 112 is the one onRequestPermissionsResult checks
                                // before retrying the open.
                                ActivityCompat.requestPermissions(DocumentReadActivity.this, storagePermissions,
                                        permissionRequestCode);
                            }
                        }
                    });

                    if (this.filePath.endsWith("doc") || this.filePath.endsWith("docx") || this.filePath.endsWith("pdf") || this.filePath.endsWith("txt") || this.filePath.endsWith("rtf") || this.filePath.endsWith("xls") || this.filePath.endsWith("xlsx")) {
                    } else {
                    }
                } catch (Exception unused) {
                    // Catches only exceptions raised while reading the path and posting the
                    // runnable.
                    Toast.makeText(this, R.string.sys_nosd_fmt_error, Toast.LENGTH_SHORT).show();
                }
            }
            if (getIntent().hasExtra("_from") && getIntent().getStringExtra("_from") != null) {
            }
        }

    }


    /**
     * The file is opened only when the settings screen returns RESULT_OK; any other result leaves
     * the document unopened and shows no message.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {

            DocumentReadActivity.this.officeController.openFile(DocumentReadActivity.this.filePath);

        }
    });

    /**
     * Requested with request code 112 when neither fallbackPermissions entry is granted.
     */
    public final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The runnable reads indexes 0 and 1 of this array, so it needs at least two entries.
     */
    public final String[] fallbackPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granting any one of the requested permissions opens the file once; results are ignored
        // when no path was given.
        if (requestCode == 112 && this.filePath != null) {
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    this.officeController.openFile(this.filePath);
                    return;
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        // Delegates dialog creation to the library control, which must already exist when a dialog
        // id is requested.
        return this.officeController.getControl().getDialog(this, id);
    }

    /**
     * Holds the first menu passed in and marks that inflation has already happened.
     */
    public Menu optionsMenu;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated only on the first call; later calls return true without changing
        // the menu they are given.
        if (this.optionsMenu == null) {
            this.optionsMenu = menu;
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_office, menu);

            // The page_input item's action view holds the action_bar_button frame. Its go_to_page
            // child becomes pageInput, and tapping the frame opens showPageDialog.
            MenuItem stopItem = menu.findItem(R.id.page_input);
            if (stopItem != null) {
                View actionView = stopItem.getActionView();
                FrameLayout customLayout = actionView.findViewById(R.id.action_bar_button);

                if (customLayout != null) {
                    pageInput = customLayout.findViewById(R.id.go_to_page);
                    customLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPageDialog();
                        }
                    });
                }
            }
        }
        return true;
    }


    @Override
    public final void onDestroy() {
        // The controller is disposed before the framework's own teardown in super.onDestroy.
        this.officeController.dispose();
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        // When the activity comes back from being stopped, it returns to currentPage if the
        // control's page count allows it.
        super.onRestart();
        if (ObjectUtil.isNull(this.officeController.getControl())) {
            return;
        }
        int totalPages = 0;
        if (this.officeController.getControl().getAppControl() instanceof WPControl) {
            totalPages = ((WPControl) this.officeController.getControl().getAppControl()).getPageCount();
        }
        if (this.officeController.getControl().getAppControl() instanceof PGControl) {
            totalPages = ((PGControl) this.officeController.getControl().getAppControl()).getPageCount();
        }
        // Worked case: currentPage 4 with 10 pages calls showPageView(3) or showSlidePage(3). A
        // currentPage of 0 passes this test but is skipped by the > 0 check. Controls other than
        // WP and PG report 0 pages, so nothing moves for them.
        if (totalPages >= this.currentPage) {
            int final_currentpage = 0;
            if (!ObjectUtil.isEmpty("" + this.currentPage)) {
                try {
                    final_currentpage = this.currentPage;
                } catch (Exception e) {
                }
                if (final_currentpage > 0 && !ObjectUtil.isNull(this.officeController.getControl())) {
                    if (this.officeController.getControl().getAppControl() instanceof WPControl) {
                        ((WPControl) this.officeController.getControl().getAppControl()).showPageView(final_currentpage - 1);
                    }
                    if (this.officeController.getControl().getAppControl() instanceof PGControl) {
                        ((PGControl) this.officeController.getControl().getAppControl()).showSlidePage(final_currentpage - 1);
                    }
                }
            }
        }
    }
}
