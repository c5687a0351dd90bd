/*
 * Applies seek bar progress to the current sticker according to editorView.seekBarMode. Mode 0
 * sets opacity; modes 1 and 2 set the text background's width and height, 3 its border width, and
 * 4 its corner radius and inset; any other mode, such as the -1 set when a popup closes, is
 * ignored. Background changes reach only StickerText stickers and are pushed to the view through
 * StickerStyleApplier.applyBackground. Every change applies whether or not fromUser is set.
 */
package ui.editor;

import android.widget.SeekBar;

import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.StickerStyleApplier;
import app.sticker.StickerText;
import app.sticker.TextBackgroundDrawable;

import com.solmerel.signature.ImranEditor.views.EditorView;

public final class StickerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final EditorView editorView;

   public StickerSeekBarListener(EditorView editorView) {
      this.editorView = editorView;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (editorView.seekBarMode != 0) {
         Sticker sticker;
         switch (editorView.seekBarMode) {
            case 1 :
               // Progress of 50 or less is ignored, so this path never sets a width below 51;
               // moving from 80 to 30 leaves the width at the last value applied above 50.
               if (progress > 50
                       && editorView.stickerView.getStickerCount() > 0) {
                  // The sticker count is checked first, and instanceof is false for a null
                  // sticker, so nothing changes without a selected text sticker.
                  sticker = editorView.stickerView.getCurrentSticker();
                  if (sticker instanceof StickerText) {
                     TextBackgroundDrawable widthBackground = ((StickerText)sticker).background;
                     widthBackground.width = progress;
                     // Both the stored width and the drawable's own size take the new value before
                     // it is applied to the sticker view.
                     widthBackground.setSize(progress, widthBackground.height);
                     StickerStyleApplier.applyBackground(editorView.stickerView, widthBackground);
                  }
               }
               break;
            case 2 :
               if (progress > 50
                       && editorView.stickerView.getStickerCount() > 0) {
                  sticker = editorView.stickerView.getCurrentSticker();
                  if (sticker instanceof StickerText) {
                     TextBackgroundDrawable heightBackground = ((StickerText)sticker).background;
                     heightBackground.height = progress;
                     heightBackground.setSize(heightBackground.width, progress);
                     StickerStyleApplier.applyBackground(editorView.stickerView, heightBackground);
                  }
               }
               break;
            case 3 :
               // The border flag follows progress even with no stickers: 0 turns it off and any
               // positive value turns it on.
               editorView.borderEnabled = progress > 0;
               if (editorView.stickerView.getStickerCount() > 0) {
                  sticker = editorView.stickerView.getCurrentSticker();
                  if (sticker instanceof StickerText) {
                     TextBackgroundDrawable borderBackground = ((StickerText)sticker).background;
                     borderBackground.borderWidth = progress;
                     // setStroke reuses the stored borderColor, so only the width changes.
                     borderBackground.setStroke(progress, borderBackground.borderColor);
                     StickerStyleApplier.applyBackground(editorView.stickerView, borderBackground);
                  }
               }
               break;
            case 4 :
               if (editorView.stickerView.getStickerCount() > 0) {
                  sticker = editorView.stickerView.getCurrentSticker();
                  if (sticker instanceof StickerText) {
                     TextBackgroundDrawable cornerBackground = ((StickerText)sticker).background;
                     // One progress value drives both the inset and the corner radius.
                     cornerBackground.inset = progress;
                     cornerBackground.setCornerRadius(progress);
                     StickerStyleApplier.applyBackground(editorView.stickerView, cornerBackground);
                  }
               }
               break;
         }

      } else {
         if (editorView.stickerView.getStickerCount() > 0) {
            Sticker current = this.editorView.stickerView.getCurrentSticker();
            // Opacity applies to text and drawable stickers; updateSticker and invalidate make the
            // view redraw with the new alpha.
            if (current instanceof StickerText || current instanceof DrawableSticker) {
               current.setAlpha(progress);
               editorView.stickerView.updateSticker(current);
               editorView.stickerView.invalidate();
            }
         }

      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
