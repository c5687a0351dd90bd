package com.solmerel.signature.documenteditor.pdfeditor.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.desoline.android.pdfreader.pdfium.PdfPasswordException;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PdfPageEditor;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.annotation.AnnotationType;
import app.pdf.annotation.AnnotationToolbar;
import app.pdf.annotation.EditToolbarController;
import app.pdf.annotation.MainToolbarController;
import app.pdf.annotation.PositionInfo;
import app.pdf.document.PdfSignatureOverlay;
import app.pdf.scroll.DefaultScrollHandle;
import app.norvofen.ToolMenuAdapter;
import app.norvofen.ToolMenuDialog;
import app.share.BitmapSelectionListener;
import app.share.FinishClickListener;
import app.share.PageRenderListener;
import app.share.SignatureSheetFragment;
import edit.EditExecutorImpl;

/**
 * The PDF viewer. Opens the document given as "external_document_request_uri" (or the intent's
 * data), shows its pages with the page number, and offers share, go to page, the tool menu
 * (compress, merge, split, organize, crop, rotate, night and reading mode) and the edit tools.
 */
public class PDFViewActivity extends AppCompatActivity implements PageRenderListener, BitmapSelectionListener {
    public static final int defaultIndex = 0;
    public static final int DEFAULT_VALUE = 0;
    // Request code of the signature image picked from the recent signatures.
    public static final int RECENT_IMAGE_REQUEST = 2309548;
    // Request code of an image added to a page (attachment tool).
    public static final int IMAGE_PICK_REQUEST = 2309547;
    public static int currentPage = 0;
    private static Uri currentUri;
    private static Uri savedUri;

    /** Uri of the document shown last. */
    public static Uri getCurrentUri() {
        return currentUri;
    }

    /** Uri of the last saved copy of the edited document, or null before a save. */
    public static Uri getSavedUri() {
        return savedUri;
    }

    public enum EditMode {
        None, AddSign, AddLine, AddComment, FreeDraw, AddText, UnderLine, Hightlight, StrikeOut, AddSquare,
        AddCheckbox, AddCross, AddDate, Eraser, AddShape, AddStamp, AddPhoto
    }

    public PDFView pdfView;
    public Uri pdfUri;
    // The document as it was opened, before any save.
    public Uri source;
    public String displayName;
    public Integer fileId;
    // Password the document was opened with, handed to tools that open it again.
    public String openOption;
    public int readingIndex = -1;
    public int lastZoomProgress = 0;
    public EditMode editMode = EditMode.None;
    public EditExecutorImpl editExecutor;
    public EditToolbarController editToolbar;
    public AnnotationToolbar markupToolbar;
    public MainToolbarController toolPanel;
    public AnnotationToolbar toolGroupBar;
    // Sheet of the edit tools, hidden when edit mode is left.
    public BottomSheetDialog bottomPanel;
    private View buttonsPanel;
    public int toolMode = 0;
    public Bitmap pendingBitmap;
    public AnnotationType pendingBitmapType;
    public TextToSpeech textToSpeech;
    private TextView pageNumberView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        PDFBoxResourceLoader.init(getApplicationContext());
        pdfView = findViewById(R.id.pdfView);
        pageNumberView = findViewById(R.id.tv_page_number);
        buttonsPanel = findViewById(R.id.bottom_panel);
        bottomPanel = new BottomSheetDialog(this);
        toolbar = findViewById(R.id.toolbar);
        editExecutor = new EditExecutorImpl(this);
        pdfView.editExecutor = editExecutor;
        pdfView.pageTapListener = this::onPageTap;
        // The tool group bar in which ToolSelector marks the chosen tool (its layout's views are not shown).
        toolGroupBar = new AnnotationToolbar(getLayoutInflater().inflate(R.layout.document_viewer, null));

        Intent intent = getIntent();
        pdfUri = intent.getParcelableExtra("external_document_request_uri");
        if (pdfUri == null) {
            pdfUri = intent.getData();
        }
        if (pdfUri == null) {
            pickLauncher.launch(getString(R.string.mime_type_pdf));
            return;
        }
        showDocument(intent);
    }

    /** With no document given (the Tools cards of the viewer and the editor), the user picks one; cancelled, the viewer closes. */
    public final ActivityResultLauncher<String> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (uri == null) {
                    finish();
                    return;
                }
                pdfUri = uri;
                showDocument(getIntent());
            });

    /** Shows pdfUri: its name, the buttons, its pages. */
    private void showDocument(Intent intent) {
        source = pdfUri;
        currentUri = pdfUri;
        savedUri = null;
        displayName = queryDisplayName(pdfUri);
        if (toolbar != null) {
            toolbar.setTitle(displayName);
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        boolean showButtons = intent.getBooleanExtra("DisplayButtonsOnStart", true);
        if (buttonsPanel != null) {
            buttonsPanel.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        }
        setClick(R.id.iv_share, v -> shareDocument());
        setClick(R.id.iv_more, v -> openToolMenu());
        setClick(R.id.iv_jump, v -> showGoToPageDialog());
        setClick(R.id.iv_sign, v -> openSignatureSheet());
        setClick(R.id.iv_save, v -> onActionClick());
        addEditButton();
        pdfView.pageEditor.callback = (page, undoCount) -> setUndoEnabled(undoCount > 0);
        openDocument(null);
    }

    // Annotation tools (highlight, freehand, note, date, eraser, undo)

    // Labels of the edit tools, in the order of EDIT_TOOLS, then undo and done, then the tools of TOOLBAR_TOOLS.
    private static final String[] EDIT_TOOL_LABELS = {"Highlight", "Freehand", "Text note", "Date", "Eraser", "Undo", "Done",
            "Underline", "Strike-out", "Line", "Box", "Tick", "Cross", "Shapes", "Stamps", "Photo"};
    // Toolbar ids of the tools that ToolSelector chooses (2131363058: strike-out, a line through the text).
    private static final int[] TOOLBAR_TOOLS = {R.id.underline_tool, 2131363058, R.id.line_tool, R.id.box_tool,
            R.id.tick_tool, R.id.cross_tool, R.id.shape_tool, R.id.stamp_tool, R.id.attachment_tool};
    private static final int[] EDIT_TOOLS = {PdfPageEditor.TOOL_HIGHLIGHT, PdfPageEditor.TOOL_INK,
            PdfPageEditor.TOOL_NOTE, PdfPageEditor.TOOL_DATE, PdfPageEditor.TOOL_ERASER};
    private TextView editButton;

    /** An "Edit" button in the bottom panel that opens the annotation tools. */
    private void addEditButton() {
        if (!(buttonsPanel instanceof android.widget.LinearLayout)) {
            return;
        }
        android.widget.LinearLayout panel = (android.widget.LinearLayout) buttonsPanel;
        editButton = new TextView(this, null, 0, R.style.DashboardNavItem);
        editButton.setId(R.id.edit_btn);
        editButton.setText(R.string.edit_text);
        editButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ph_tool_draw_small, 0, 0);
        View sample = panel.getChildCount() > 0 ? panel.getChildAt(0) : null;
        android.widget.LinearLayout.LayoutParams params = sample != null
                && sample.getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams
                ? new android.widget.LinearLayout.LayoutParams((android.widget.LinearLayout.LayoutParams) sample.getLayoutParams())
                : new android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        panel.addView(editButton, Math.min(2, panel.getChildCount()), params);
        editButton.setOnClickListener(v -> showEditTools());
    }

    /** The list of annotation tools; the chosen one stays on until "Done". */
    public void showEditTools() {
        new AlertDialog.Builder(this)
                .setItems(EDIT_TOOL_LABELS, (dialog, which) -> {
                    if (which < EDIT_TOOLS.length) {
                        selectEditTool(EDIT_TOOLS[which]);
                    } else if (which == EDIT_TOOLS.length) {
                        undoEdit();
                    } else {
                        selectEditTool(PdfPageEditor.TOOL_NONE);
                        if (which > EDIT_TOOLS.length + 1) {
                            onToolSelected(TOOLBAR_TOOLS[which - EDIT_TOOLS.length - 2], null);
                            // underline and strike-out mark the text dragged over
                            pdfView.pageEditor.setTool(toolMode == 2 ? PdfPageEditor.TOOL_TEXT_MARKUP : PdfPageEditor.TOOL_NONE);
                        }
                    }
                })
                .show();
    }

    /** Chooses an annotation tool; the note tool asks for its text first. */
    public void selectEditTool(int tool) {
        if (tool == PdfPageEditor.TOOL_NOTE) {
            EditText input = new EditText(this);
            input.setId(R.id.input_field);
            new AlertDialog.Builder(this)
                    .setTitle(EDIT_TOOL_LABELS[2])
                    .setView(input)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        pdfView.pageEditor.noteText = input.getText().toString();
                        applyEditTool(PdfPageEditor.TOOL_NOTE);
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return;
        }
        applyEditTool(tool);
    }

    private void applyEditTool(int tool) {
        pdfView.pageEditor.setTool(tool);
        editMode = tool == PdfPageEditor.TOOL_NONE ? EditMode.None
                : tool == PdfPageEditor.TOOL_HIGHLIGHT ? EditMode.Hightlight
                : tool == PdfPageEditor.TOOL_INK ? EditMode.FreeDraw
                : tool == PdfPageEditor.TOOL_NOTE ? EditMode.AddText
                : tool == PdfPageEditor.TOOL_DATE ? EditMode.AddDate : EditMode.Eraser;
        if (editButton != null) {
            editButton.setText(tool == PdfPageEditor.TOOL_NONE ? getString(R.string.edit_text)
                    : EDIT_TOOL_LABELS[indexOfTool(tool)]);
        }
    }

    private static int indexOfTool(int tool) {
        for (int i = 0; i < EDIT_TOOLS.length; i++) {
            if (EDIT_TOOLS[i] == tool) {
                return i;
            }
        }
        return 0;
    }

    /** Takes back the last annotation added. */
    public boolean undoEdit() {
        return pdfView.pageEditor.undo();
    }

    private void setClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private String queryDisplayName(Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception ignored) {
            }
        }
        String name = uri.getLastPathSegment();
        return name != null ? name : "document.pdf";
    }

    /** Opens pdfUri with the password (null for none); a protected document asks for one. */
    public void openDocument(String password) {
        openOption = password;
        PDFView.PdfLoadBuilder builder = pdfView.fromUri(pdfUri);
        builder.password = password;
        builder.spacing = 10;
        builder.annotationRendering = true;
        builder.scrollHandle = new DefaultScrollHandle(this);
        builder.onLoadCompleteListener = pageCount -> updatePageNumber(pdfView.currentPage, pageCount);
        builder.onPageChangeListener = (page, pageCount) -> {
            currentPage = page;
            updatePageNumber(page, pageCount);
        };
        builder.errorListener = error -> {
            if (error instanceof PdfPasswordException) {
                showPasswordDialog(password != null);
            } else {
                onError(error);
            }
        };
        builder.load();
    }

    private void updatePageNumber(int page, int pageCount) {
        if (pageNumberView != null) {
            pageNumberView.setText(String.format(Locale.getDefault(), "%d / %d", page + 1, pageCount));
        }
    }

    /** Asks for the document's password; after a wrong one the question says so. */
    public void showPasswordDialog(boolean wrongPassword) {
        EditText editText = new EditText(this);
        editText.setId(R.id.et_password);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle(R.string.enter_password)
                .setMessage(wrongPassword ? R.string.wrong_password : R.string.pdf_is_protected)
                .setView(editText)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> openDocument(editText.getText().toString()))
                .setNegativeButton(R.string.cancel, new FinishClickListener(this))
                .show();
    }

    /** Shares the document through the app's FileProvider. */
    public void shareDocument() {
        Uri uri = savedUri != null ? savedUri : pdfUri;
        Uri contentUri = uri;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(uri.getPath()));
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /** Shows the viewer's tool menu (R.menu.pdf_tool_menu). */
    public void openToolMenu() {
        ToolMenuDialog dialog = new ToolMenuDialog(this, R.layout.tool_menu_dialog);
        MenuBuilder menu = new MenuBuilder(this);
        getMenuInflater().inflate(R.menu.pdf_tool_menu, menu);
        dialog.menuBuilder = menu;
        dialog.host = new PdfViewHost(this);
        dialog.adapter = new ToolMenuAdapter(dialog, this, this);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                dialog.adapter.add(menu.getItem(i));
            }
        }
        android.widget.ListView list = dialog.findViewById(R.id.contentLayout);
        list.setAdapter(dialog.adapter);
        list.setOnItemClickListener(dialog);
        dialog.show();
    }

    public void showGoToPageDialog() {
        EditText editText = new EditText(this);
        editText.setId(R.id.input_field);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle(R.string.go_to_page)
                .setView(editText)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    try {
                        int page = Integer.parseInt(editText.getText().toString()) - 1;
                        if (page >= 0 && page < pdfView.getPageCount()) {
                            pdfView.jumpTo(page);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Reads the current page aloud, from readingIndex on when it is set. */
    public void startReadingMode() {
        String text = getPageText(readingIndex >= 0 ? readingIndex : currentPage);
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "page");
                }
            });
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "page");
        }
    }

    /** Text of one page of the document. */
    public String getPageText(int page) {
        try (InputStream in = getContentResolver().openInputStream(pdfUri);
             PDDocument document = PDDocument.load(in, openOption == null ? "" : openOption)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            return stripper.getText(document);
        } catch (Exception e) {
            return "";
        }
    }

    /** Turns one page a quarter clockwise; the document is saved and shown again. */
    public void rotatePage(int page) {
        try (InputStream in = getContentResolver().openInputStream(pdfUri);
             PDDocument document = PDDocument.load(in, openOption == null ? "" : openOption)) {
            PDPage pdPage = document.getPage(page);
            pdPage.setRotation((pdPage.getRotation() + 90) % 360);
            File output = saveCopy(document);
            pdfUri = Uri.fromFile(output);
            currentUri = pdfUri;
            savedUri = pdfUri;
            openDocument(openOption);
            pdfView.jumpTo(page);
        } catch (Exception e) {
            onError(e);
        }
    }

    /** Edited documents are saved to getExternalFilesDir(null)/inProg under the document's name. */
    private File saveCopy(PDDocument document) throws Exception {
        File folder = new File(getExternalFilesDir(null), "inProg");
        folder.mkdirs();
        String baseName = new File(displayName).getName();
        String name = baseName.toLowerCase(Locale.ROOT).endsWith(".pdf") ? baseName : baseName + ".pdf";
        File output = new File(folder, name);
        try (OutputStream out = new FileOutputStream(output)) {
            document.save(out);
        }
        return output;
    }

    public void renameFile(Uri uri, String name) {
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            onError(null);
            return;
        }
        File file = new File(uri.getPath());
        File renamed = new File(file.getParentFile(), name.toLowerCase(Locale.ROOT).endsWith(".pdf") ? name : name + ".pdf");
        if (file.renameTo(renamed)) {
            pdfUri = Uri.fromFile(renamed);
            currentUri = pdfUri;
            displayName = renamed.getName();
            if (toolbar != null) {
                toolbar.setTitle(displayName);
            }
        } else {
            onError(null);
        }
    }

    public void onError(Object error) {
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    // Edit mode

    /** Tools that place something on the page. */
    public void enterInsertMode() {
        setToolMode(1);
    }

    /** Tools that mark the page's text or draw on it. */
    public void enterMarkupMode() {
        setToolMode(2);
    }

    public void setToolMode(int mode) {
        toolMode = mode;
        pdfView.setStateMode(mode);
    }

    public void exitEditMode() {
        editMode = EditMode.None;
        setToolMode(0);
        pdfView.setEditState(-1);
        pdfView.annotationOverlay.placementEnabled = false;
    }

    /** Leaving edit mode with unsaved edits asks first; leaving drops them. */
    public void confirmExitEditMode() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.discard_changes)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    editExecutor.undoStack.clear();
                    editExecutor.redoStack.clear();
                    editExecutor.undoCount = 0;
                    exitEditMode();
                    openDocument(openOption);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void setUndoEnabled(boolean enabled) {
        if (editToolbar != null) {
            editToolbar.tintIcon(2131363971, !enabled);
            editToolbar.tintIcon(2131364539, !enabled);
        }
    }

    /** The tool sheet opens in edit mode. */
    public void prepareToolSheet() {
        enterMarkupMode();
    }

    /** A tool chosen by id, with the tap position for the note tool. */
    public void onToolSelected(int toolId, PositionInfo info) {
        new ToolSelector(this).selectTool(toolId, info);
    }

    /** Sign: the saved signatures sheet; the chosen one is placed with the next tap on a page. */
    public void openSignatureSheet() {
        editMode = EditMode.AddSign;
        enterInsertMode();
        new SignatureSheetFragment().show(getSupportFragmentManager(), "signature");
    }

    /** Save: the edits go into a copy of the document, which is then shown. */
    public void onActionClick() {
        continueAfterAd();
    }

    /** Runs after the ad shown before saving: saves the edited document and shows the copy. */
    public void continueAfterAd() {
        try {
            File folder = new File(getExternalFilesDir(null), "inProg");
            folder.mkdirs();
            String baseName = new File(displayName).getName();
            File output = new File(folder, baseName.toLowerCase(Locale.ROOT).endsWith(".pdf") ? baseName : baseName + ".pdf");
            File temp = new File(folder, output.getName() + ".tmp");
            try (OutputStream out = new FileOutputStream(temp)) {
                pdfView.annotationHelper.pdfiumCore.saveAsCopy(pdfView.annotationHelper.document, out);
            }
            if (!temp.renameTo(output)) {
                temp.delete();
                throw new java.io.IOException("Could not write " + output.getName());
            }
            savedUri = Uri.fromFile(output);
            pdfUri = savedUri;
            currentUri = savedUri;
            editExecutor.undoStack.clear();
            editExecutor.redoStack.clear();
            editExecutor.undoCount = 0;
            exitEditMode();
            openDocument(openOption);
            Toast.makeText(this, R.string.saved_successfully, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            onError(e);
        }
    }

    /** A picked signature or image, placed on the page with the next tap. */
    public void addBitmapItem(Bitmap bitmap, AnnotationType type) {
        pendingBitmap = bitmap;
        pendingBitmapType = type;
        // The tap that places it must reach the page, not an annotation tool.
        pdfView.pageEditor.setTool(PdfPageEditor.TOOL_NONE);
        editMode = EditMode.AddSign;
        enterInsertMode();
        pdfView.annotationOverlay.placementEnabled = true;
    }

    /** A tap on a page while something waits to be placed: a picture, else the shape of the tool. */
    public void onPageTap(int pageIndex, float xFraction, float yFraction) {
        if (pendingBitmap == null && editMode != EditMode.AddSign) {
            placeShape(pageIndex, xFraction, yFraction);
        } else {
            placePendingBitmap(pageIndex, xFraction, yFraction);
        }
    }

    /**
     * The tick, cross, box or line of the overlay's shape type, drawn from its strokes in its colour and
     * width where the page was tapped, the overlay's size, and written into the page as a picture.
     */
    public void placeShape(int pageIndex, float xFraction, float yFraction) {
        PdfSignatureOverlay overlay = new PdfSignatureOverlay();
        overlay.context = this;
        overlay.pdfView = pdfView;
        overlay.pageIndex = pageIndex;
        overlay.setMode(pdfView.annotationOverlay.shapeType);
        // page units per stroke unit; pixels per page unit of the picture
        float scale = (float) overlay.widthPx / overlay.signatureWidth, pixels = 8f;
        float width = overlay.widthPx + overlay.strokeWidth, height = overlay.signatureHeight * scale + overlay.strokeWidth;
        Bitmap bitmap = Bitmap.createBitmap(Math.round(width * pixels), Math.round(height * pixels), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.WHITE);
        android.graphics.Path path = new android.graphics.Path();
        PdfSignatureOverlay.drawStrokes(overlay.strokesData, path, scale * pixels, overlay.strokeWidth * pixels / 2,
                bitmap.getHeight() - overlay.strokeWidth * pixels / 2);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(overlay.strokeWidth * pixels);
        paint.setColor(android.graphics.Color.rgb(overlay.colorRed, overlay.colorGreen, overlay.colorBlue));
        new android.graphics.Canvas(bitmap).drawPath(path, paint);
        com.desoline.android.pdfreader.pdfium.util.SizeF pageSize = pdfView.pdfFile.getOriginalPageSize(pageIndex);
        int left = Math.round(xFraction * pageSize.getWidth() - width / 2f);
        int top = Math.round((1f - yFraction) * pageSize.getHeight() + height / 2f);
        overlay.saveToPdf(bitmap, new android.graphics.Point(left, top),
                new android.graphics.Point(left + Math.round(width), top - Math.round(height)), "");
        pdfView.changeTracker.markChanged();
        pdfView.annotationOverlay.placementEnabled = false;
        editMode = EditMode.None;
    }

    /**
     * Puts the waiting signature or picture on the page where it was tapped, centred there and a
     * third of the page wide; the page is drawn again with it.
     */
    public void placePendingBitmap(int pageIndex, float xFraction, float yFraction) {
        if (pendingBitmap == null || pdfView.annotationHelper == null) {
            return;
        }
        try {
            File image = new File(getCacheDir(), "placed_item.png");
            try (OutputStream out = new FileOutputStream(image)) {
                pendingBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            com.desoline.android.pdfreader.pdfium.util.SizeF pageSize = pdfView.pdfFile.getOriginalPageSize(pageIndex);
            float width = pageSize.getWidth() / 3f;
            float height = width * pendingBitmap.getHeight() / pendingBitmap.getWidth();
            float left = xFraction * pageSize.getWidth() - width / 2f;
            float bottom = (1f - yFraction) * pageSize.getHeight() - height / 2f;
            android.os.ParcelFileDescriptor descriptor = android.os.ParcelFileDescriptor.open(image, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
            pdfView.annotationHelper.pdfiumCore.insertPageObject(pdfView.annotationHelper.document, descriptor, pageIndex,
                    left, bottom, width, height, 0, "", 0);
            descriptor.close();
            pdfView.pdfFile.reloadPage(pageIndex);
            pdfView.refreshPage(pageIndex, null);
            pdfView.changeTracker.markChanged();
        } catch (Exception e) {
            onError(e);
        }
        pendingBitmap = null;
        pendingBitmapType = null;
        pdfView.annotationOverlay.placementEnabled = false;
        editMode = EditMode.None;
    }

    /** A stamp, icon or shape chosen in a picture sheet. */
    @Override
    public void onBitmapSelected(Bitmap bitmap, AnnotationType type) {
        addBitmapItem(bitmap, type);
    }

    /** The signature sheet is done. */
    // Request code of a signature made for this document (the typed-signature screen).
    public static final int SIGNATURE_REQUEST = 10;

    /**
     * "New signature" in the signature sheet: a sheet of the signing screens (typed, scanned, drawn), each started
     * for this PDF (AppState.EXTRA_FROM_PDF) with SIGNATURE_REQUEST.
     */
    @Override
    public void onSignatureClick() {
        // each screen leaves its picture under a name of its own: none is left from an earlier signature
        state.AppState.resultBitmap = null;
        state.AppState.bitmap = null;
        state.AppState.result = null;
        state.AppState.sharedBitmap = null;
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.sheet_sign_options);
        sheet.findViewById(R.id.sign_option_type).setOnClickListener(new app.share.SignOptionClickListener(this, sheet, 0));
        sheet.findViewById(R.id.sign_option_scan).setOnClickListener(new app.share.SignOptionClickListener(this, sheet, 1));
        sheet.findViewById(R.id.sign_option_draw).setOnClickListener(new app.click.ClickDispatcher(4, this, sheet));
        sheet.show();
    }

    /**
     * The signing screens hand their picture back through AppState, each under its own name: typed
     * resultBitmap or bitmap, drawn result, scanned sharedBitmap. It is then placed with a tap on the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_PICK_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                addBitmapItem(android.graphics.BitmapFactory.decodeStream(in), AnnotationType.BitmapIcon);
            } catch (Exception e) {
                onError(e);
            }
        }
        if (requestCode == SIGNATURE_REQUEST && resultCode == RESULT_OK) {
            Bitmap signature = state.AppState.resultBitmap != null ? state.AppState.resultBitmap
                    : state.AppState.bitmap != null ? state.AppState.bitmap
                    : state.AppState.result != null ? state.AppState.result : state.AppState.sharedBitmap;
            if (signature != null) {
                addBitmapItem(signature, AnnotationType.BitmapSignature);
            }
        }
    }

    @Override
    public void onComplete() {
        pdfView.invalidate();
    }

    /** A signature chosen in the signature sheet. */
    @Override
    public void onPageRendered(Bitmap bitmap, AnnotationType signatureType) {
        addBitmapItem(bitmap, signatureType);
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /** Share of a protected copy made in the background (ActionObserver 0). */
    public static final class ShareClickListener {
        public final PDFViewActivity activity;

        public ShareClickListener(PDFViewActivity activity) {
            this.activity = activity;
        }
    }

    /** Tool ids from the comments toolbar. */
    public static final class PdfActionHandler {
        public final PDFViewActivity activity;

        public PdfActionHandler(PDFViewActivity activity) {
            this.activity = activity;
        }

        public void handleAction(int toolId, PositionInfo info) {
            activity.onToolSelected(toolId, info);
        }
    }

    /** Tool ids from the annotation tool panel. */
    public static final class PanelActionListener {
        public final PDFViewActivity activity;

        public PanelActionListener(PDFViewActivity activity) {
            this.activity = activity;
        }

        public void onAction(int toolId, PositionInfo info) {
            activity.onToolSelected(toolId, info);
        }
    }

    /** The edit toolbar's host. */
    public static final class ToolbarListener {
        public final PDFViewActivity activity;

        public ToolbarListener(PDFViewActivity activity) {
            this.activity = activity;
        }
    }

    /** Closes the viewer (ActionClickListener 2). */
    public static final class CloseCallback {
        public final PDFViewActivity activity;

        public CloseCallback(PDFViewActivity activity) {
            this.activity = activity;
        }
    }
}
