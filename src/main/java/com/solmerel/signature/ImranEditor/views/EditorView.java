package com.solmerel.signature.ImranEditor.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.solmerel.signature.ImranEditor.collageview.CollageView;

import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.Utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.autosign.listeners.AutoSignCallback;
import app.callbacks.StickerOperationCallback;
import app.sticker.AddTextStickerListener;
import fonts.BaseSignActivity;
import state.AppState;

/**
 * The typed-signature editor: a collage layer with the sticker canvas over it. It opens the dialog
 * where the signature text is typed and saves the canvas as a PNG among the signatures.
 */
public class EditorView extends FrameLayout {
    public static int editMode;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_PAGE = 0;

    /** Callback of the sticker list panel. */
    public static class EditorViewCallback {
        public final EditorView editorView;

        public EditorViewCallback(EditorView editorView) {
            this.editorView = editorView;
        }
    }

    /** Callback of the card list panel. */
    public static class CardListCallback {
        public final EditorView editorView;

        public CardListCallback(EditorView editorView) {
            this.editorView = editorView;
        }
    }

    /** Touches on collage cards. */
    public static class CardTouchHandler implements CollageView.OnCardTouchListener {
        public final EditorView editorView;

        public CardTouchHandler(EditorView editorView) {
            this.editorView = editorView;
        }
    }

    /** The panel listing the collage cards. */
    public static class CardsPanel {
        public final EditorView editorView;

        public CardsPanel(EditorView editorView) {
            this.editorView = editorView;
        }

        public static class CardClickHandler {
            public final CardsPanel parent;

            public CardClickHandler(CardsPanel parent) {
                this.parent = parent;
            }
        }
    }

    /** The collage card shown as selected. */
    public static class StickerSelection {
        public app.cardview.CardImageView selected;
    }

    /** Told where a signed picture was written. */
    public interface ImageSaveListener {
        void returnSignedImage(String path);
    }

    public final StickerSelection stickerSelection = new StickerSelection();
    public ImageSaveListener imageSaveListener;
    public final CollageView collageView;
    public final CollageView cardContainer;
    public final StickerView stickerView;
    public ItemTouchHelper cardDragHelper;
    /** Drags rows of the sticker list panel. */
    public ItemTouchHelper itemTouchHelper;
    public View optionsPanel;
    public int seekBarMode = -1;
    public boolean borderEnabled;
    public long lastCardTouchTime;
    public long doubleTapInterval = 300;
    public int selectedItem;
    public String fileName = "";
    public AutoSignCallback signAdded;
    public Object editorViewListener;
    private final StickerOperationCallback operationAdapter = new StickerOperationCallback() {
    };

    public EditorView(Context context) {
        this(context, null);
    }

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collageView = new CollageView(context, null);
        cardContainer = collageView;
        collageView.cardTouchListener = new CardTouchHandler(this);
        addView(collageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickerView = new StickerView(context);
        addView(stickerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public StickerOperationCallback getOnStickerOperationAdapter() {
        return operationAdapter;
    }

    public void setSignAdded(AutoSignCallback callback) {
        this.signAdded = callback;
        stickerView.autoSignCallback = callback;
    }

    public void setEditorViewListener(Object listener) {
        this.editorViewListener = listener;
    }

    public void selectItem(int item) {
        selectedItem = item;
    }

    /** Opens the dialog where the signature text is typed; "Add" puts it on the canvas. */
    public void openSignDialog(BaseSignActivity activity) {
        Context context = getContext();
        Dialog dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(context);
        input.setId(com.solmerel.signature.R.id.sign_text_input);
        input.setSingleLine(true);
        input.setHint(android.R.string.untitled);
        content.addView(input);
        Button add = new Button(context);
        add.setId(com.solmerel.signature.R.id.sign_text_add);
        add.setText(android.R.string.ok);
        add.setOnClickListener(new AddTextStickerListener(stickerView, input, activity, dialog));
        content.addView(add);
        dialog.setContentView(content);
        dialog.show();
    }

    /** Saves the canvas as name.png (name1.png, name2.png... if taken) among the signatures. */
    public void saveImage(String name) {
        Context context = getContext();
        if (name == null || name.isEmpty()) {
            name = "Signature" + AppState.nameFormat.format(new java.util.Date());
        }
        File dir = new File(MyApplication.getSignaturesPath());
        File file = new File(dir, name + ".png");
        int counter = 1;
        while (file.exists()) {
            file = new File(dir, name + counter + ".png");
            counter++;
        }
        Bitmap bitmap = stickerView.createBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The screen's listener (AutoSignActivity sets a TaggedWrapper) takes it from here: back to the
        // caller in AppState.bitmap when started from a PDF, else to the preview.
        if (editorViewListener instanceof app.wrapper.TaggedWrapper) {
            ((app.wrapper.TaggedWrapper) editorViewListener).onSignatureSaved(file.getAbsolutePath());
        }
    }
}
