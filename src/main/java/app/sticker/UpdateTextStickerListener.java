/*
 * Click handler for the edit-text dialog. If the current sticker is a StickerText, it takes the
 * text from the input and the color, decoration flags and typeface from a TextStyle. It then
 * refreshes the font previews, refits the layout and redraws. The dialog is dismissed only in that
 * case; it stays open when there are no stickers or the current one is not text.
 */
package app.sticker;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

import fonts.BaseSignActivity;
import preview.FontPreview;

public final class UpdateTextStickerListener implements View.OnClickListener {
    public final StickerView stickerView;
    public final EditText input;
    public final TextStyle textStyle;
    public final BaseSignActivity activity;
    public final Dialog dialog;

    public UpdateTextStickerListener(final StickerView stickerView,
                                     final EditText input,
                                     final TextStyle textStyle,
                                     final BaseSignActivity activity,
                                     final Dialog dialog){
        this.stickerView = stickerView;
        this.input = input;
        this.textStyle = textStyle;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.stickerView.getStickerCount() > 0){

            final Sticker currentSticker = this.stickerView.getCurrentSticker();
            if (currentSticker instanceof StickerText) {
                StickerText textSticker = (StickerText) currentSticker;
                // The text is set directly rather than through setText, so the background and
                // bounds keep their size and updateLayout below fits the new text inside them.
                textSticker.text = input.getText().toString();
                textSticker.fillPaint.setColor(this.textStyle.color);
                // Refresh the font previews with the entered text
                final String previewText = input.getText().toString();
                final RecyclerView.Adapter fontAdapter = ((AutoSignActivity)this.activity).fontAdapter;
                FontPreview.text = previewText;
                fontAdapter.notifyDataSetChanged();
                textSticker.setUnderline(this.textStyle.underline);
                textSticker.setStrikeThrough(this.textStyle.strikeThrough);
                // setBold and setItalic record the flags that getTypefaceStyle reads below; the
                // chosen typeface then replaces the font family while keeping that style.
                textSticker.setBold(this.textStyle.bold);
                textSticker.setItalic(this.textStyle.italic);
                // Apply typeface
                final Typeface typeface = this.textStyle.typeface;
                textSticker.fillPaint.setTypeface(
                        Typeface.create(typeface, textSticker.getTypefaceStyle()));
                textSticker.strokePaint.setTypeface(
                        Typeface.create(typeface, textSticker.getTypefaceStyle()));
                textSticker.updateLayout();
                this.stickerView.updateSticker(currentSticker);
                this.stickerView.setTextReplaceable(false);
                this.stickerView.invalidate();
                dialog.dismiss();
            }
        }
    }
}
