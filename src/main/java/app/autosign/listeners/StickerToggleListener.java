/*
 * Toggles a text decoration on the current text sticker in step with the selected state of its
 * button. The type fixed at construction selects bold for 0 and 3, underline for 1 and any
 * unlisted value, and strike-through for 2. In each branch the button state flips first, and the
 * sticker is updated and redrawn only if it is non-null, so the button can change with no sticker
 * selected. Exceptions, including the cast failing for a non-text sticker, are caught and ignored.
 */
package app.autosign.listeners;

import android.view.View;
import android.widget.ImageView;

import app.sticker.StickerText;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

/**
 * Toggle sticker text properties: 0=bold, 1=underline, 2=strikethrough, 3=bold, other=underline
 */
public final class StickerToggleListener implements View.OnClickListener {
    /**
     * AutoSignClickListener passes type 0, 1 and 2 for its bold, underline and strike-through
     * buttons.
     */
    public final AutoSignActivity activity;
    public final ImageView view;
    public final int type;

    public StickerToggleListener(AutoSignActivity activity, ImageView view, int type) {
        this.activity = activity;
        this.view = view;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                try {
                    // A drawable current sticker throws ClassCastException here, before the button
                    // state is touched, so the click leaves both the button and the sticker
                    // unchanged.
                    StickerText currentSticker = (StickerText) activity.editorView.getStickerView().getCurrentSticker();
                    // The selected state is not read from the sticker. Opening the font sheet
                    // resets it to unselected even when the sticker is already bold, so the first
                    // tap after that turns bold on.
                    if (this.view.isSelected()) {
                        this.view.setSelected(Boolean.FALSE);
                        if (currentSticker != null) {
                            currentSticker.setBold(Boolean.FALSE);
                            activity.stickerView.invalidate();
                        }
                    } else {
                        // An unselected button becomes selected and setBold(TRUE) runs, and the
                        // next tap clears the button and sets bold to false.
                        this.view.setSelected(Boolean.TRUE);
                        if (currentSticker != null) {
                            currentSticker.setBold(Boolean.TRUE);
                            activity.stickerView.invalidate();
                        }
                    }
                } catch (Exception ei) {
                    // ignore
                }
                break;
            case 1:
                try {
                    // Underline uses the same flip as bold, with the button state deciding whether
                    // setUnderline gets true or false.
                    StickerText currentSticker = (StickerText) activity.editorView.getStickerView().getCurrentSticker();
                    if (this.view.isSelected()) {
                        this.view.setSelected(Boolean.FALSE);
                        if (currentSticker != null) {
                            currentSticker.setUnderline(Boolean.FALSE);
                            activity.stickerView.invalidate();
                        }
                    } else {
                        this.view.setSelected(Boolean.TRUE);
                        if (currentSticker != null) {
                            currentSticker.setUnderline(Boolean.TRUE);
                            activity.stickerView.invalidate();
                        }
                    }
                } catch (Exception ei) {
                    // ignore
                }
                break;
            case 2:
                try {
                    // Strike-through reads the current sticker from activity.stickerView directly,
                    // unlike the bold and underline branches.
                    StickerText currentStickerObj = (StickerText) activity.stickerView.getCurrentSticker();
                    if (this.view.isSelected()) {
                        this.view.setSelected(Boolean.FALSE);
                        if (currentStickerObj != null) {
                            currentStickerObj.setStrikeThrough(Boolean.FALSE);
                            activity.stickerView.invalidate();
                        }
                    } else {
                        this.view.setSelected(Boolean.TRUE);
                        if (currentStickerObj != null) {
                            currentStickerObj.setStrikeThrough(Boolean.TRUE);
                            activity.stickerView.invalidate();
                        }
                    }
                } catch (Exception ei) {
                    // ignore
                }
                break;
            // Type 3 repeats the bold steps of type 0, so both codes behave the same.
            case 3:
                try {
                    StickerText currentSticker = (StickerText) activity.editorView.getStickerView().getCurrentSticker();
                    if (this.view.isSelected()) {
                        this.view.setSelected(Boolean.FALSE);
                        if (currentSticker != null) {
                            currentSticker.setBold(Boolean.FALSE);
                            activity.stickerView.invalidate();
                        }
                    } else {
                        this.view.setSelected(Boolean.TRUE);
                        if (currentSticker != null) {
                            currentSticker.setBold(Boolean.TRUE);
                            activity.stickerView.invalidate();
                        }
                    }
                } catch (Exception ei) {
                    // ignore
                }
                break;
            // Any unlisted code, such as 4 or -1, lands here and toggles underline exactly as type
            // 1 does.
            default:
                try {
                    StickerText currentSticker = (StickerText) activity.editorView.getStickerView().getCurrentSticker();
                    if (this.view.isSelected()) {
                        this.view.setSelected(Boolean.FALSE);
                        if (currentSticker != null) {
                            currentSticker.setUnderline(Boolean.FALSE);
                            activity.stickerView.invalidate();
                        }
                    } else {
                        this.view.setSelected(Boolean.TRUE);
                        if (currentSticker != null) {
                            currentSticker.setUnderline(Boolean.TRUE);
                            activity.stickerView.invalidate();
                        }
                    }
                } catch (Exception ei) {
                    // ignore
                }
                break;
        }
    }
}
