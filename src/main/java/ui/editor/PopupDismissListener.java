/*
 * Resets editorView.seekBarMode to -1 when a popup closes, so StickerSeekBarListener matches no
 * case until a new mode is set.
 */
package ui.editor;

import android.widget.PopupWindow;

import com.solmerel.signature.ImranEditor.views.EditorView;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final EditorView editorView;

   public PopupDismissListener(EditorView editorView) {
      this.editorView = editorView;
   }

   @Override
   public final void onDismiss() {
      editorView.seekBarMode = -1;
   }
}
