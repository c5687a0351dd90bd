/*
 * Flips a style on the current text sticker together with the selected state of the tapped button.
 * The button's state decides the direction: a selected button is cleared and the style turned off,
 * and an unselected one is set and the style turned on. Types 0 and 1 set italic on the sticker
 * taken from the editor view's sticker view. Other types set strike-through on the activity's
 * sticker view's current sticker. Any exception, such as a failed cast, is swallowed.
 */
package app.autosign.listeners;

import android.view.View;
import android.widget.ImageView;

import app.sticker.StickerText;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

/**
 * Toggle sticker italic/strikethrough
 */
public final class StickerStyleToggleListener implements View.OnClickListener {
    /**
     * view is the toggle button whose selected state records the style, and type chooses the
     * branch.
     */
    public final AutoSignActivity activity;
    public final ImageView view;
    public final int type;

    public StickerStyleToggleListener(AutoSignActivity activity, ImageView view, int type) {
        this.activity = activity;
        this.view = view;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                try {
                    // A non-text current sticker fails this cast before the button is touched, so
                    // the click has no effect. A null sticker passes the cast, so only the button
                    // flips.
                    StickerText currentSticker = (StickerText) activity.editorView.getStickerView().getCurrentSticker();
                    if (view.isSelected()) {
                        view.setSelected(Boolean.FALSE);
                        if (currentSticker != null) {
                            currentSticker.setItalic(Boolean.FALSE);
                            activity.stickerView.invalidate();
                        }
                    } else {
                        // For example, tapping an unselected button makes it selected and sets
                        // italic to true, and the next tap reverses both.
                        view.setSelected(Boolean.TRUE);
                        if (currentSticker != null) {
                            currentSticker.setItalic(Boolean.TRUE);
                            activity.stickerView.invalidate();
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
                break;
            case 1:
                try {
                    // Type 1 runs the same italic steps as type 0.
                    StickerText currentSticker = (StickerText) activity.editorView.getStickerView().getCurrentSticker();
                    if (view.isSelected()) {
                        view.setSelected(Boolean.FALSE);
                        if (currentSticker != null) {
                            currentSticker.setItalic(Boolean.FALSE);
                            activity.stickerView.invalidate();
                        }
                    } else {
                        view.setSelected(Boolean.TRUE);
                        if (currentSticker != null) {
                            currentSticker.setItalic(Boolean.TRUE);
                            activity.stickerView.invalidate();
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
                break;
            default:
                try {
                    // This branch reads the current sticker from activity.stickerView rather than
                    // from the editor view's sticker view.
                    StickerText currentSticker = (StickerText) activity.stickerView.getCurrentSticker();
                    if (view.isSelected()) {
                        view.setSelected(Boolean.FALSE);
                        if (currentSticker != null) {
                            currentSticker.setStrikeThrough(Boolean.FALSE);
                            activity.stickerView.invalidate();
                        }
                    } else {
                        view.setSelected(Boolean.TRUE);
                        if (currentSticker != null) {
                            currentSticker.setStrikeThrough(Boolean.TRUE);
                            activity.stickerView.invalidate();
                        }
                    }
                } catch (Exception e) {
                    // ignore
                }
                break;
        }
    }
}
