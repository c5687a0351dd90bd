/*
 * Runs the scanner's camera screen: it reads document and page ids from the launching intent,
 * wires the camera, mode tabs, filter strip and buttons, and starts coroutine work in the
 * lifecycle scope on the main dispatcher. Camera pictures go through processPicture, gallery picks
 * through processUris, and a picked PDF through PdfPickedHandler, each handing off to a flow
 * function that saves the pages. The chosen document type and scan mode are static fields, so they
 * outlast this activity and are shared by any instance. selectedFilter is read from preferences at
 * start, indexes the filter strip and decides which filter applyFilter runs.
 */
package com.solmerel.signature.DocumentScanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.solmerel.signature.DocumentScanner.database.AppDatabase;
import com.solmerel.signature.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks2.ImageItem;
import app.callbacks2.ScanActionClickListener;
import app.callbacks2.ScanSheetClickListener2;
import app.dialogs.FileActionClickListener2;
import app.document.db.DocumentDatabase;
import app.enhance.ImageFilters;
import databinding.ActivityDocumentScanBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import prefs.PreferenceUtils;

/**
 * The scanner's camera screen. It takes pictures (or picks images and PDFs) for the current
 * document type, stores each page in the document database and hands it on to
 * RotateAndCropActivity, or to the barcode reader in QR mode.
 */
public class DocumentScanActivity extends AppCompatActivity {

    /** What the scanned pages become. Stored by name in the documents table. */
    public enum DocumentType {
        /**
         * ID_CARD_TWO_SIDED and PASSPORT share the "ID Card" tab with ID_CARD_ONE_SIDED; see
         * modeName and selectMode.
         */
        SINGLE, BATCH, BOOK, ID_CARD_ONE_SIDED, ID_CARD_TWO_SIDED, PASSPORT, TEXT, TRANSLATE
    }

    /** The tool chosen in the recent-tools sheet; names match the stored tool names. */
    public enum ScanMode {
        /**
         * QRCODE has no DocumentType counterpart; choosing it changes only currentMode.
         */
        SINGLE, BATCH, BOOK, ID_CARD_ONE_SIDED, ID_CARD_TWO_SIDED, PASSPORT, TEXT, TRANSLATE, QRCODE
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
    public static final DocumentType DEFAULT_TYPE = DocumentType.SINGLE;
    /**
     * Static, so a type chosen on an earlier visit is still set when onCreate builds the title.
     */
    public static DocumentType currentDocumentType = DEFAULT_TYPE;
    /**
     * Decides in processPicture whether a picture is read for barcodes or saved as a page.
     */
    public static ScanMode currentMode = ScanMode.SINGLE;

    /** The mode tabs, in tab order. */
    static final String[] MODE_TABS = {"Book", "Single", "Batch", "ID Card", "To Text", "Translate"};

    /** Filters offered in the filter strip, in strip order: the index is the filter applied. */
    static final String[] FILTER_NAMES = {"Original", "Grey", "Black & White", "Enhance", "Lighten"};
    /** Each filter's tile picture, in strip order. */
    static final int[] FILTER_THUMBS = {R.drawable.filter_thumb, R.drawable.filter_thumb_grey, R.drawable.filter_thumb_bw,
            R.drawable.filter_thumb_enhance, R.drawable.filter_thumb_lighten};

    private ActivityDocumentScanBinding binding;
    public int documentId;
    public int pageId;
    /**
     * Falls back to 1 when the intent has no key_page_number; passed on to the crop screen.
     */
    public int pageNumber = 1;
    /** Set when the picture replaces the document's own image instead of adding a page. */
    public boolean isExistingDocument;
    public boolean isEditMode;
    public boolean finishOnCapture;
    public boolean captureLocked;
    /**
     * Index into FILTER_NAMES and FILTER_THUMBS; 0 (Original) makes applyFilter return a plain
     * copy.
     */
    public int selectedFilter;
    public int iconIndex;
    /**
     * Each entry pairs with the icon at the same index of flashIcons: 0 off, 1 on, 2 auto.
     */
    public final int[] flashSequence = {0, 1, 2};
    public final int[] flashIcons = {R.drawable.flash_off, R.drawable.flash_on, R.drawable.flash_auto};
    public Bitmap currentBitmap;
    /**
     * Counts every camera picture, including ones read for barcodes.
     */
    public int pictureCount;
    /** The crop-screen intent of the last saved picture. */
    public Intent pendingIntent;

    /**
     * The database is fetched on the first call of getAppDatabase and reused after that.
     */
    private final Lazy<AppDatabase> appComponent = LazyKt.lazy(() -> DocumentDatabase.INSTANCE.getDatabase(this));

    public ActivityResultLauncher<PickVisualMediaRequest> pageLauncher;
    public ActivityResultLauncher<PickVisualMediaRequest> idPageLauncher;
    public ActivityResultLauncher<String[]> documentLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDocumentScanBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        Intent intent = getIntent();
        documentId = intent.getIntExtra("key_document_id", 0);
        pageId = intent.getIntExtra("key_page_id", 0);
        pageNumber = intent.getIntExtra("key_page_number", 1);
        isEditMode = intent.getBooleanExtra("edit_document", false);
        SharedPreferences preferences = PreferenceUtils.getPreferences(this);
        if (preferences != null) {
            selectedFilter = preferences.getInt("key_applied_filter", 0);
        }

        // Result launchers must be registered before the activity is started, so all three are set
        // up here, ahead of any launch below.
        pageLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), this::processUris);
        // The single-image picker wraps its pick in a one-item list so it takes the same path as
        // multiple picks; a cancelled pick gives null and does nothing.
        idPageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                processUris(Collections.singletonList(uri));
            }
        });
        documentLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
            if (uri == null) {
                return;
            }
            // The MIME type from the content resolver decides: PDFs are split into pages behind
            // the loading view, anything else is handled as one image.
            if ("application/pdf".equals(getContentResolver().getType(uri))) {
                binding.loadingView.setVisibility(View.VISIBLE);
                launch(new PdfPickedHandler(this, uri, null));
            } else {
                processUris(Collections.singletonList(uri));
            }
        });

        // Observes the row for documentId with this activity as lifecycle owner, so updates stop
        // once it is destroyed.
        getAppDatabase().getDocumentDao().observeDocument(documentId).observe(this, new app.callbacks2.ActivityUpdateHandler(0, this)::invoke);
        // Tying the camera to this lifecycle opens and closes it with the activity.
        binding.cameraView.setLifecycleOwner(this);
        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                processPicture(result);
            }
        });
        // The second argument differs per button, so one listener class serves several buttons.
        binding.captureButton.setOnClickListener(new ScanSheetClickListener2(this, 9));
        binding.closeButton.setOnClickListener(new ScanSheetClickListener2(this, 0));
        binding.flashIcon.setOnClickListener(new ScanActionClickListener(this, 1));
        binding.hdrIcon.setOnClickListener(new ScanActionClickListener(this, 3));
        binding.torchIcon.setOnClickListener(new ScanSheetClickListener2(this, 2));
        binding.gridIcon.setOnClickListener(new ScanSheetClickListener2(this, 3));
        binding.galleryButton.setOnClickListener(new ScanActionClickListener(this, 2));
        binding.idCardOneSidedButton.setOnClickListener(new ScanSheetClickListener2(this, 5));
        binding.idCardTwoSidedButton.setOnClickListener(new ScanActionClickListener(this, 5));
        binding.passportButton.setOnClickListener(new ScanSheetClickListener2(this, 6));
        binding.documentIcon.setOnClickListener(new ScanSheetClickListener2(this, 1));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is clamped to the last label, so a tab past the end of MODE_TABS
                // acts as "Translate".
                String label = MODE_TABS[Math.min(tab.getPosition(), MODE_TABS.length - 1)];
                selectMode(label);
                updateModeLabel(label);
                // Relies on modeTabs having its children in the same order as the tabs.
                highlightMode(binding.modeTabs, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.filterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.filterList.setAdapter(new FilterAdapter());

        // With openGalleryOnStart the picker opens at once; its result arrives through
        // processUris.
        if (intent.getBooleanExtra("openGalleryOnStart", false)) {
            pageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        }
        // The title follows the static type, which may be left from an earlier scan.
        setModeTitle(modeName(currentDocumentType));
    }

    public ActivityDocumentScanBinding getBinding() {
        return binding;
    }

    public ActivityDocumentScanBinding binding() {
        return binding;
    }

    public AppDatabase getAppDatabase() {
        return appComponent.getValue();
    }

    public Lazy<AppDatabase> getAppComponent() {
        return appComponent;
    }

    /**
     * Maps a type back to its tab label; the three ID types all give "ID Card", so for them this
     * is not the inverse of selectMode.
     */
    private static String modeName(DocumentType type) {
        switch (type) {
            case BOOK:
                return "Book";
            case BATCH:
                return "Batch";
            case ID_CARD_ONE_SIDED:
            case ID_CARD_TWO_SIDED:
            case PASSPORT:
                return "ID Card";
            case TEXT:
                return "To Text";
            case TRANSLATE:
                return "Translate";
            default:
                return "Single";
        }
    }

    /** Marks the child at index as the selected one of a row of mode tabs. */
    public static void highlightMode(ViewGroup tabs, int index) {
        // One child is selected when index is in range; an index out of range clears them all.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
    }

    public static void highlightTab(ViewGroup indicator, int index) {
        highlightMode(indicator, index);
    }

    /** Sets the scan type from a mode label ("Single", "Batch", "Book", "ID Card", "To Text", "Translate", "Qr Scan"). */
    public void selectMode(String label) {
        switch (label) {
            case "Book":
                currentDocumentType = DocumentType.BOOK;
                break;
            case "Batch":
                currentDocumentType = DocumentType.BATCH;
                break;
            case "ID Card":
                // "ID Card" keeps a two-sided or passport type already chosen, and falls back to
                // one-sided only from other types.
                if (currentDocumentType != DocumentType.ID_CARD_TWO_SIDED && currentDocumentType != DocumentType.PASSPORT) {
                    currentDocumentType = DocumentType.ID_CARD_ONE_SIDED;
                }
                break;
            case "To Text":
                currentDocumentType = DocumentType.TEXT;
                break;
            case "Translate":
                currentDocumentType = DocumentType.TRANSLATE;
                break;
            // Changes the scan mode but leaves the document type as it was.
            case "Qr Scan":
                currentMode = ScanMode.QRCODE;
                break;
            // Any other label, "Single" or unknown, gives SINGLE.
            default:
                currentDocumentType = DocumentType.SINGLE;
                break;
        }
    }

    public void updateModeLabel(String label) {
        binding.modeTitle.setText(label);
    }

    public void setModeTitle(String title) {
        binding.modeTitle.setText(title);
    }

    /** Marks one picture-size option as chosen. */
    public void selectOption(View option) {
        // The four resolution options act as a radio group: the one passed in is selected and the
        // rest cleared; a view not in the group clears all four.
        View[] options = {binding.resolutionOption1, binding.resolutionOption2, binding.resolutionOption3, binding.resolutionOption4};
        for (View view : options) {
            view.setSelected(view == option);
        }
    }

    /** The selected filter applied to a copy of bitmap. */
    public Bitmap applyFilter(Bitmap bitmap) {
        // Cases follow FILTER_NAMES order; index 0 and any unknown index return a mutable
        // ARGB_8888 copy rather than the input itself.
        switch (selectedFilter) {
            case 1:
                return ImageFilters.grayscale(bitmap);
            case 2:
                return ImageFilters.blackAndWhite(bitmap);
            case 3:
                return ImageFilters.scanEnhance(this, bitmap);
            case 4:
                return ImageFilters.lighten(bitmap);
            default:
                return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 8 KB chunks until read returns -1; neither stream is closed here, so the
        // caller owns both.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    /** Decodes a captured picture; the bytes are used when the file can't be read. */
    public static Bitmap decodeBitmap(File file, byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // When the file decodes to null, the in-memory bytes are decoded instead; the result is
        // null if both fail.
        return bitmap != null ? bitmap : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap decodePicture(File file, byte[] data) {
        return decodeBitmap(file, data);
    }

    /** Intent for the crop screen that takes a captured picture. */
    public static Intent createFilterIntent(DocumentScanActivity activity, PictureResult result) {
        // A pending intent is returned as it is, with its extras from the earlier picture;
        // otherwise a new one carries the document id and page number.
        if (activity.pendingIntent != null) {
            return activity.pendingIntent;
        }
        Intent intent = new Intent(activity, RotateAndCropActivity.class);
        intent.putExtra("key_document_id", activity.documentId);
        intent.putExtra("key_page_number", activity.pageNumber);
        return intent;
    }

    /** A picture from the camera: barcodes in QR mode, two pages in book mode, else one page to crop. */
    public void processPicture(PictureResult result) {
        pictureCount++;
        // Both branches run in the lifecycle scope on the main dispatcher, so the work is
        // cancelled if the activity is destroyed.
        if (currentMode == ScanMode.QRCODE) {
            launch((scope, continuation) -> PictureTakenProcessorKt.processPictureTaken(this, result, continuation));
        } else {
            launch((scope, continuation) -> DocumentScanFlowsKt.savePictureAndOpenCrop(this, result, continuation));
        }
    }

    /** Images picked from the gallery: each one becomes a page. */
    public void processUris(List<Uri> uris) {
        // A cancelled or empty pick returns before the loading view is shown.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        // The list is copied so later changes to the caller's list do not reach the coroutine.
        launch((scope, continuation) -> DocumentScanFlowsKt.saveUrisAndOpenCrop(this, new ArrayList<>(uris), continuation));
    }

    public void openPdf(DocumentScanActivity activity, Uri uri) {
        launch((scope, continuation) -> savePdfPagesToDatabase(uri, null, continuation));
    }

    /**
     * Static bridges that cast untyped arguments to the types the flow functions take; an argument
     * of another type fails with ClassCastException.
     */
    public static Object savePictureTaken(DocumentScanActivity activity, Object result, Continuation<? super Object> continuation) {
        return DocumentScanFlowsKt.savePictureAndOpenCrop(activity, (PictureResult) result, continuation);
    }

    public static Object savePictureTakenAlt(DocumentScanActivity activity, Object uri, Continuation<? super Object> continuation) {
        return DocumentScanFlowsKt.saveUrisAndOpenCrop(activity, Collections.singletonList((Uri) uri), continuation);
    }

    public Object saveBitmapAndApplyFilter(Object bitmap, Continuation<? super Object> continuation) {
        return DocumentScanFlowsKt.saveBitmapAsPage(this, (Bitmap) bitmap, continuation);
    }

    public Object savePdfPagesToDatabase(Object uri, Object unused, Continuation<? super Object> continuation) {
        return DocumentScanFlowsKt.savePdfPages(this, (Uri) uri, continuation);
    }

    public Object processBookPage(Object result, Continuation<? super Object> continuation) {
        return DocumentScanFlowsKt.saveBookPages(this, (PictureResult) result, continuation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void launch(Function2<CoroutineScope, Continuation, Object> block) {
        // Starts block at once in the lifecycle scope on the main dispatcher; the raw cast passes
        // the Java block where launch expects a suspend lambda, which on the JVM takes the scope
        // and a Continuation.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this),
                kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) block);
    }

    /** Launch block that opens a picked PDF's pages. */
    public static final class PdfPickedHandler implements Function2<CoroutineScope, Continuation, Object> {
        private final DocumentScanActivity activity;
        private final Uri uri;

        /**
         * The continuation passed in is not kept; invoke receives its own.
         */
        public PdfPickedHandler(DocumentScanActivity activity, Uri uri, Continuation<?> continuation) {
            this.activity = activity;
            this.uri = uri;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation continuation) {
            // Each pick builds a new handler, so the uri is fixed for that launch.
            return PdfPickedHandlerKt.handlePdfPicked(activity, uri, continuation);
        }
    }

    /** Filter strip under the preview. Tapping a tile makes it the applied filter. */
    public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

        public final class FilterHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            FilterHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }

        @Override
        public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cast needs item_scan_filter's root view to be an ImageView.
            ImageView view = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_filter, parent, false);
            return new FilterHolder(view);
        }

        @Override
        public void onBindViewHolder(FilterHolder holder, int position) {
            // The highlight comes from selectedFilter at bind time, so after a change the strip
            // has to be rebound for it to move.
            holder.imageView.setSelected(position == selectedFilter);
            holder.imageView.setContentDescription(FILTER_NAMES[position]);
            ImageItem item = new ImageItem(FILTER_THUMBS[position], position == selectedFilter, FILTER_NAMES[position], position);
            holder.imageView.setImageResource(item.getResourceId());
            holder.itemView.setOnClickListener(new FileActionClickListener2(2, DocumentScanActivity.this, item, holder, this));
        }

        @Override
        public int getItemCount() {
            // The count comes from FILTER_NAMES, so FILTER_THUMBS must hold at least as many
            // entries.
            return FILTER_NAMES.length;
        }
    }

    /**
     * A row of the picture-size list (app.adapters.PageSelectAdapter) was picked; item is
     * (com.otaliastudios.cameraview.size.Size, megapixels). The camera then takes pictures of
     * exactly that size, as the resolution options do (app.callbacks2.PictureSizeClickListener).
     */
    public void onItemSelected(kotlin.Pair<?, ?> item) {
        // The first element of item must be a Size; the megapixel count is not read.
        com.otaliastudios.cameraview.size.Size size = (com.otaliastudios.cameraview.size.Size) item.getFirst();
        int width = size.getWidth();
        int height = size.getHeight();
        // Both filters must pass, so only a camera size of exactly width by height is accepted.
        binding.cameraView.setPictureSize(com.otaliastudios.cameraview.size.SizeSelectors.and(
                com.otaliastudios.cameraview.size.SizeSelectors.withFilter(s -> s.getWidth() == width),
                com.otaliastudios.cameraview.size.SizeSelectors.withFilter(s -> s.getHeight() == height)));
    }
}
