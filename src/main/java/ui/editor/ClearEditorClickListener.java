/*
 * Empties the editor on click: it removes the sticker view's background and all stickers, drops
 * the current sticker, clears the collage cards and lays them out again, then dismisses the dialog
 * holding the button.
 */
package ui.editor;

import android.app.Dialog;
import android.view.View;

import app.sticker.Sticker;

import com.solmerel.signature.ImranEditor.collageview.CollageView;
import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.ImranEditor.views.EditorView;

public final class ClearEditorClickListener implements View.OnClickListener {
   public final Dialog dialog;
   public final EditorView editorView;

   public ClearEditorClickListener(EditorView editorView, Dialog dialog) {
      this.editorView = editorView;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      editorView.stickerView.setBackground(null);
      StickerView stickerView = editorView.stickerView;
      stickerView.stickers.clear();
      // The current sticker field is separate from the list, so it is released and nulled on its
      // own.
      Sticker current = stickerView.currentSticker;
      if (current != null) {
         current.release();
         stickerView.currentSticker = null;
      }
      stickerView.invalidate();
      CollageView collageView = editorView.collageView;
      collageView.cardList.clear();
      collageView.layoutCards();
      dialog.dismiss();
   }
}
