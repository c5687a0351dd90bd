/*
 * Supplies the rows of the editor's sticker list: each row shows one sticker's text or image, plus
 * a drag handle, a select area and two toggle buttons. onBindViewHolder wires those views to
 * HolderTouchListener, StickerSelectListener, VisibilityToggleListener and LockToggleListener,
 * which all read this adapter's sticker list and its editorCallback or listener.
 * StickerDragCallback reorders the same list in place, so rows, listeners and the drag code all
 * work on one list object.
 */
package app.sticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.ImranEditor.views.EditorController;
import com.solmerel.signature.ImranEditor.views.EditorView;

import view.pager.ResultHelpers;

import java.util.List;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final EditorView.EditorViewCallback editorCallback;
    /**
     * Assigned from outside after construction; while it is null, select clicks do nothing and
     * lock toggles skip clearing the sticker view's selection.
     */
    public EditorController.EditorListenerHolder listener;
    /**
     * The list passed to the constructor, kept by reference and reordered in place by
     * StickerDragCallback.
     */
    public final List<Sticker> stickers;

    /**
     * Holds the row's child views, looked up once in onCreateViewHolder so binding does not search
     * for them again.
     */
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout selectFrame;
        public TextView dragHandle;
        public ImageView thumbnail;
        public TextView visibilityToggle;
        public TextView label;
        public TextView lockToggle;
        public View rootView;

        public StickerViewHolder(View view) {
            super(view);
        }
    }

    public StickerAdapter(List list, EditorView.EditorViewCallback editorViewCallback) {
        this.editorCallback = editorViewCallback;
        this.stickers = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.stickers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateView = ResultHelpers.inflateView(viewGroup, 2131558761, viewGroup, false);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(inflateView);
        stickerViewHolder.rootView = inflateView.findViewById(2131363882);
        stickerViewHolder.selectFrame = (FrameLayout) inflateView.findViewById(2131362433);
        stickerViewHolder.label = (TextView) inflateView.findViewById(2131364521);
        stickerViewHolder.thumbnail = (ImageView) inflateView.findViewById(2131364206);
        stickerViewHolder.dragHandle = (TextView) inflateView.findViewById(2131362593);
        stickerViewHolder.visibilityToggle = (TextView) inflateView.findViewById(2131363307);
        stickerViewHolder.lockToggle = (TextView) inflateView.findViewById(2131364585);
        return stickerViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        Sticker sticker = this.stickers.get(i);
        // Holders are recycled, so label and thumbnail are cleared first; otherwise a row that
        // showed a text sticker and is reused for an image sticker would keep its old text.
        stickerViewHolder.label.setText("");
        ImageView imageView = stickerViewHolder.thumbnail;
        imageView.setImageDrawable(null);
        if (sticker instanceof StickerText) {
            stickerViewHolder.label.setText(((StickerText) sticker).text);
        } else if (sticker instanceof DrawableSticker) {
            imageView.setImageDrawable(((DrawableSticker) sticker).drawable);
        }
        // New listeners are made on every bind because each one captures this bind's position.
        stickerViewHolder.dragHandle.setOnTouchListener(new HolderTouchListener(this, stickerViewHolder));
        stickerViewHolder.selectFrame.setOnClickListener(new StickerSelectListener(this, i));
        // visibilityToggle's drawable follows the locked flag and lockToggle's follows visible,
        // matching the flags that their click listeners flip.
        stickerViewHolder.visibilityToggle.setCompoundDrawablesWithIntrinsicBounds(sticker.locked ? 2131231396 : 2131231554, 0, 0, 0);
        stickerViewHolder.visibilityToggle.setOnClickListener(new VisibilityToggleListener(this, i, stickerViewHolder));
        stickerViewHolder.lockToggle.setCompoundDrawablesWithIntrinsicBounds(sticker.visible ? 2131231559 : 2131231419, 0, 0, 0);
        stickerViewHolder.lockToggle.setOnClickListener(new LockToggleListener(this, i, stickerViewHolder));
    }
}
