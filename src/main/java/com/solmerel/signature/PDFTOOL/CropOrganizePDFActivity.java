/*
 * Shows every page of a PDF as a picture that can be cropped, reordered or deleted, then builds a
 * new PDF from those pictures. openDocument checks that the file opens and goes through
 * askPassword when Pdfium asks for a password. refreshPages renders all pages on a worker thread
 * and swaps them into pages and bitmaps on the UI thread. Dragging swaps both lists in step and
 * removeSelectedPages deletes from both. CropPagesTask finds each requested page number in pages
 * and takes the picture at the same index in bitmaps, so the two lists must keep the same length
 * and order.
 */
package com.solmerel.signature.PDFTOOL;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.HostActivity;
import app.model.PageItem;
import app.pages.CropOrganizeClickListener;
import app.pages.CropRepeaterAdapter;
import app.pages.OrganizeNameDialogListener;

import com.desoline.android.pdfreader.pdfium.PdfPasswordException;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Crop and organize: every page of the PDF ("path_image1", or picked) is shown as a picture; a tap
 * opens the page's crop box (CropRepeaterAdapter), pages can be dragged to a new place and the
 * selected ones deleted. Saving asks for a name and writes the pictures in their order, each page
 * the size of its (cropped) picture, to getRootFilesPath()/<name>.pdf, then opens it in the viewer.
 */
public class CropOrganizePDFActivity extends HostActivity {
    public static final int REQUEST_CODE = 0;
    public static final int RESULT_CODE = 0;

    /**
     * openDocument sets both Uris to the opened file, and refreshPages renders from pendingUri.
     */
    public Uri sourceUri;
    public Uri pendingUri;
    /**
     * Set only after a successful open, so refreshPages reuses the password that worked; it stays
     * null for an unprotected file.
     */
    public String password;
    /** Pages in screen order, parallel to bitmaps. */
    public final ArrayList<PageItem> pages = new ArrayList<>();
    /**
     * Index i is the picture of pages index i, and the crop adapter is given this same list.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public CropRepeaterAdapter cropAdapter;
    /**
     * After each refresh this is the same adapter object as cropAdapter.
     */
    public CropRepeaterAdapter pageAdapter;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar loadingBar;
    public View rLayInfoTapMoreOptions;
    public RelativeLayout progressMain;
    public RelativeLayout mProgressView;
    public ProgressBar progressBar;
    public TextView tvProgressPercent;
    public TextView tvProgressStatus;
    public View layoutProgress;
    public View layoutResult;
    public ImageView imgDone;
    public Button btnOpenPdfFile;
    public Button btnCancel;

    public final ActivityResultLauncher<String> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                // The result is null when the user leaves the picker without choosing, and the
                // screen then closes.
                if (uri == null) {
                    finish();
                    return;
                }
                openDocument(uri);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_organize_pdf);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CropOrganizeClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(new com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher(15, this));
        recyclerView = findViewById(R.id.recyclerView);
        loadingBar = findViewById(R.id.loadingBar);
        rLayInfoTapMoreOptions = findViewById(R.id.rLayInfoTapMoreOptions);
        findViewById(R.id.ivCloseTips).setOnClickListener(new CropOrganizeClickListener(this, 1));
        findViewById(R.id.deleteButton).setOnClickListener(v -> removeSelectedPages());
        findViewById(R.id.saveButton).setOnClickListener(new CropOrganizeClickListener(this, 2));
        progressMain = findViewById(R.id.progressMain);
        // Starts as progressMain; constructing CropPagesTask replaces it with the layout passed
        // in.
        mProgressView = progressMain;
        // These views are looked up inside progressMain, not the whole screen.
        progressBar = progressMain.findViewById(R.id.progressBar);
        tvProgressPercent = progressMain.findViewById(R.id.tvPercent);
        tvProgressStatus = progressMain.findViewById(R.id.tvCurrentAction);
        layoutProgress = progressMain.findViewById(R.id.layoutProgress);
        layoutResult = progressMain.findViewById(R.id.layoutResult);
        imgDone = progressMain.findViewById(R.id.ivDone);
        btnOpenPdfFile = progressMain.findViewById(R.id.btnOpenPdfFile);
        btnCancel = progressMain.findViewById(R.id.btnOpen);
        progressMain.findViewById(R.id.btnFinish).setOnClickListener(new OrganizeNameDialogListener(this, 0));

        // Pages show in a grid three columns wide.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Dragging is allowed in all four directions; swipe flags are 0, so rows can never be
        // swiped away.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                // Each drag hop reports two adjacent adapter positions.
                int a = from.getBindingAdapterPosition();
                int b = to.getBindingAdapterPosition();
                // Both lists are swapped together so the picture at an index still belongs to the
                // page at that index.
                Collections.swap(pages, a, b);
                Collections.swap(bitmaps, a, b);
                // notifyItemMoved moves one item instead of rebinding everything, which keeps the
                // drag going.
                cropAdapter.notifyItemMoved(a, b);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);

        String path = getIntent().getStringExtra("path_image1");
        if (path != null && !path.isEmpty()) {
            openDocument(Uri.parse(path));
        } else {
            pickLauncher.launch(getString(R.string.mime_type_pdf));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_organize_pdf, menu);
        return true;
    }

    private void openDocument(Uri uri) {
        sourceUri = uri;
        pendingUri = uri;
        // -1 means either a failure toast or a password dialog is on screen, so rendering waits;
        // the dialog retries on its own.
        if (loadDocument(uri, null) != -1) {
            refreshPages(this);
        }
    }

    /** Checks that the PDF opens (asking for its password when needed); the page count, or -1. */
    public int loadDocument(Uri uri, String password) {
        // The file is opened only to count pages, and the native document is closed at once.
        try (ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(uri, "r")) {
            PdfiumCore core = new PdfiumCore(this);
            com.desoline.android.pdfreader.pdfium.PdfDocument document = core.newDocument(fd, password);
            int count = core.getPageCount(document);
            core.closeDocument(document);
            this.password = password;
            return count;
        } catch (PdfPasswordException e) {
            // A password dialog takes over. This returns -1 so the caller does not render yet.
            askPassword(uri);
            return -1;
        } catch (Exception e) {
            // Any other failure shows a toast, and the screen stays with no pages.
            Toast.makeText(this, getString(R.string.error_loading_pdf), Toast.LENGTH_SHORT).show();
            return -1;
        }
    }

    private void askPassword(Uri uri) {
        android.widget.EditText editText = new android.widget.EditText(this);
        // Text input with the password variation, so the characters are masked.
        editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("PDF Password")
                .setMessage("Please enter the password for this PDF:")
                .setView(editText)
                .setPositiveButton("OK", (d, w) -> {
                    // A wrong password fails again in loadDocument and opens a fresh dialog;
                    // Cancel closes the screen instead.
                    if (loadDocument(uri, editText.getText().toString()) != -1) {
                        refreshPages(this);
                    }
                })
                .setNegativeButton("Cancel", (d, w) -> finish())
                .show();
    }

    /** Renders every page of pendingUri off the main thread and shows them. */
    public static void refreshPages(CropOrganizePDFActivity activity) {
        // Shown on the calling thread before the worker starts, and hidden again in the UI block.
        activity.loadingBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            // Fresh lists are filled off the main thread, so the adapter never sees a half-built
            // list.
            ArrayList<PageItem> items = new ArrayList<>();
            ArrayList<Bitmap> pictures = new ArrayList<>();
            try (ParcelFileDescriptor fd = activity.getContentResolver().openFileDescriptor(activity.pendingUri, "r")) {
                PdfiumCore core = new PdfiumCore(activity);
                com.desoline.android.pdfreader.pdfium.PdfDocument document = core.newDocument(fd, activity.password);
                try {
                    int count = core.getPageCount(document);
                    for (int i = 0; i < count; i++) {
                        core.openPage(document, i);
                        int width = core.getPageWidthPoint(document, i);
                        int height = core.getPageHeightPoint(document, i);
                        // One pixel per point, so a 612 x 792 page makes a 612 x 792 ARGB bitmap
                        // of about 1.9 MB, and every page stays in memory.
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        core.renderPageBitmap(document, bitmap, i, 0, 0, width, height, true);
                        pictures.add(bitmap);
                        // Page numbers are 1-based, and CropPagesTask matches them by
                        // getPageNumber.
                        items.add(new PageItem(activity.pendingUri, i + 1));
                    }
                } finally {
                    core.closeDocument(document);
                }
            } catch (IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.error_loading_pdf), Toast.LENGTH_SHORT).show());
            }
            // The lists are replaced only on the UI thread, where the adapter reads them.
            activity.runOnUiThread(() -> {
                activity.pages.clear();
                activity.pages.addAll(items);
                activity.bitmaps.clear();
                activity.bitmaps.addAll(pictures);
                // A new adapter on each refresh, so any earlier selection is dropped.
                activity.cropAdapter = new CropRepeaterAdapter(activity, activity.bitmaps);
                activity.pageAdapter = activity.cropAdapter;
                activity.recyclerView.setAdapter(activity.cropAdapter);
                activity.loadingBar.setVisibility(View.GONE);
            });
        }).start();
    }

    /** Opens the name dialog; its save button starts CropPagesTask. */
    public void proceed() {
        new OrganizeNameDialogListener(this, 1).onClick(null);
    }

    /** Shows how many pages are selected in the title. */
    public void updateSelectionCount(int selected) {
        // Three selected pages show "3 selected"; zero brings back the screen title.
        toolbar.setTitle(selected == 0 ? getString(R.string.organiser_pdf) : selected + " selected");
    }

    public void updateSelectedCount(int selected) {
        updateSelectionCount(selected);
    }

    /** Deletes the selected pages; at least one page has to stay. */
    public void removeSelectedPages() {
        // There is no adapter before the first render finishes, so there is nothing to delete.
        if (cropAdapter == null) {
            return;
        }
        ArrayList<Integer> selected = cropAdapter.getSelectedItems();
        // Selecting every page is refused, so at least one page always remains.
        if (selected.size() >= pages.size()) {
            Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            return;
        }
        // Removing from the highest index down keeps the lower indices valid. With [1, 3]
        // selected, 3 goes first and then 1; going upward would remove the old fourth item at 3.
        Collections.sort(selected, Collections.reverseOrder());
        for (int index : selected) {
            // index is an int, so remove(int) deletes by position, not by value.
            pages.remove(index);
            bitmaps.remove(index);
        }
        // The selection is cleared and the whole grid rebound, since positions changed; the title
        // count is reset to match.
        cropAdapter.selectedPositions.clear();
        cropAdapter.notifyDataSetChanged();
        updateSelectionCount(0);
    }

    public void exitScreen() {
        finish();
    }

    /** Writes the pages given by number, in that order, as the shown pictures. */
    @SuppressLint("StaticFieldLeak")
    public class CropPagesTask extends AsyncTask<Void, Integer, File> {
        public final String outputFileName;
        public final ArrayList<Integer> pageNumbers;

        public CropPagesTask(String outputFileName, ArrayList<Integer> pageNumbers, RelativeLayout progressLayout) {
            this.outputFileName = outputFileName;
            this.pageNumbers = pageNumbers;
            // These set shared fields on the outer screen, so the cancel button is wired only once
            // a task exists.
            mProgressView = progressLayout;
            btnCancel.setOnClickListener(new app.click.ClickDispatcher(15, this, CropOrganizePDFActivity.this));
        }

        @Override
        protected void onPreExecute() {
            mProgressView.setVisibility(View.VISIBLE);
            // One progress step for each requested page number.
            progressBar.setMax(pageNumbers.size());
            progressBar.setProgress(0);
            tvProgressStatus.setText(getString(R.string.organizing));
        }

        @Override
        protected File doInBackground(Void... voids) {
            // Pages are built in memory and written to disk only after the loop.
            PDDocument document = new PDDocument();
            File output;
            try {
                int done = 0;
                for (int number : pageNumbers) {
                    // Checked before each page; a cancel stops adding pages, and the pages already
                    // added still go through the save below.
                    if (isCancelled()) {
                        break;
                    }
                    Bitmap bitmap = null;
                    // A linear search maps the page number to its current index, so reordering is
                    // respected. The lists are read here from the background thread.
                    for (int i = 0; i < pages.size(); i++) {
                        if (pages.get(i).getPageNumber() == number) {
                            bitmap = bitmaps.get(i);
                            break;
                        }
                    }
                    // A number with no matching page is skipped without a progress step, so the
                    // bar can end below its maximum.
                    if (bitmap == null) {
                        continue;
                    }
                    // the page is the picture's size, one pixel to a point
                    PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                    document.addPage(page);
                    // Lossless encoding keeps the picture's pixels exactly.
                    PDImageXObject image = LosslessFactory.createFromImage(document, bitmap);
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        // The picture fills the whole page from the lower-left corner.
                        content.drawImage(image, 0f, 0f, bitmap.getWidth(), bitmap.getHeight());
                    }
                    // Counts only pages actually added; for example, 2 of 3 makes onProgressUpdate
                    // show 66%.
                    publishProgress(++done);
                }
                // The output folder is created when missing.
                File dir = new File(MyApplication.getRootFilesPath(CropOrganizePDFActivity.this) + "/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                output = new File(dir, outputFileName + ".pdf");
                document.save(output);
                document.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    document.close();
                } catch (IOException ignored) {
                }
                output = null;
            }
            return output;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0]);
            // Integer percent with truncation: 2 * 100 / 3 = 66. max(1, ...) avoids dividing by
            // zero for an empty list.
            tvProgressPercent.setText((values[0] * 100 / Math.max(1, pageNumbers.size())) + "%");
        }

        @Override
        protected void onPostExecute(File output) {
            mProgressView.setVisibility(View.GONE);
            // A null output means the write failed, and the screen stays open.
            if (output == null) {
                Toast.makeText(CropOrganizePDFActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(CropOrganizePDFActivity.this, PDFViewActivity.class);
            intent.putExtra("external_document_request_uri", Uri.fromFile(output));
            // The new PDF opens in the viewer, and this screen finishes so back does not return to
            // it.
            startActivity(intent);
            finish();
        }
    }

    /** Hides the tip once its closing animation ends. */
    public static class CropTipsAnimatorListener implements Animator.AnimatorListener {
        public final CropOrganizePDFActivity activity;

        public CropTipsAnimatorListener(CropOrganizePDFActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The tip is hidden only when the animation ends; start, cancel and repeat do nothing.
            activity.rLayInfoTapMoreOptions.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }
}
