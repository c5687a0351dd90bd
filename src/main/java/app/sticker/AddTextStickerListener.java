/*
 * Click handler for the add-text dialog. When the input is non-empty, it builds a StickerText from
 * the input and pushes the same text into the font previews. It then adds the sticker to the
 * StickerView, opens the font dialog through the view's callback and dismisses the dialog. Empty
 * input does nothing and leaves the dialog open.
 */
package app.sticker;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

import app.autosign.listeners.AutoSignCallback;
import fonts.BaseSignActivity;
import preview.FontPreview;

public final class AddTextStickerListener implements View.OnClickListener{
    public final StickerView sticker;
    public final EditText input;
    public final BaseSignActivity activity;
    public final Dialog dialog;
    public AddTextStickerListener(final StickerView sticker,
                                  final EditText input,
                                  final BaseSignActivity activity,
                                  final Dialog dialog){
        this.sticker = sticker;
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (input.getText().length() > 0){
            // Create the new sticker
            final StickerText st = new StickerText(this.sticker.getContext());
            // setText sizes the background and resets drawBounds and textBounds to it;
            // updateLayout below fits the text into those bounds, so it must run after this call.
            st.setText(input.getText().toString());
            // Refresh the font previews with the entered text
            final String previewText = input.getText().toString();
            // This cast, and the cast of the callback below, require an AutoSignActivity; any
            // other type throws ClassCastException.
            final RecyclerView.Adapter fontAdapter = ((AutoSignActivity)this.activity).fontAdapter;
            // Set before notifyDataSetChanged() so the previews are redrawn with the new text.
            FontPreview.text = previewText;
            fontAdapter.notifyDataSetChanged();
            st.updateLayout();
            // Add it to the sticker view
            this.sticker.addSticker(st);
            final AutoSignCallback callback = this.sticker.autoSignCallback;
            if (callback != null){
                ((AutoSignActivity)callback).showFontDialog();
            }
            dialog.dismiss();
        }
    }
}
