package com.solmerel.signature.DocumentScanner.idcard.scrapbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The ID-card page: each added picture becomes a sticker; they are stacked from the top, each in
 * its share of the page height, and can be moved, turned and mirrored. A tap on a sticker selects
 * it, a tap beside them clears the selection.
 */
public final class StickerHolderView extends FrameLayout {

    /** Told when a sticker is selected or the selection is cleared. */
    public interface TextStickerSelectionCallback {
        void onStickerImageSelected(ImageScrapbookItem item);

        void onStickerSelectionCleared();
    }

    /** Room around and between the stickers, as a fraction of the page width. */
    private static final float MARGIN = 0.08f;

    public StickerItemView selectedSticker;
    private TextStickerSelectionCallback callback;

    public StickerHolderView(Context context) {
        this(context, null);
    }

    public StickerHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextStickerSelectionCallback(TextStickerSelectionCallback callback) {
        this.callback = callback;
    }

    public void addSticker(ScrapbookItem item) {
        if (item.getType() == ItemType.IMAGE) {
            addView(new StickerItemView(getContext(), this, (ImageScrapbookItem) item));
            requestLayout();
        }
    }

    /** Puts the edited picture on the selected sticker. */
    public void setEditImageOnSticker(Bitmap bitmap) {
        if (selectedSticker != null) {
            selectedSticker.bitmap = bitmap;
            selectedSticker.invalidate();
        }
    }

    public void deselectStickers() {
        if (selectedSticker != null) {
            selectedSticker.selected = false;
            selectedSticker.invalidate();
            selectedSticker = null;
        }
        if (callback != null) {
            callback.onStickerSelectionCleared();
        }
    }

    void select(StickerItemView sticker) {
        if (selectedSticker != null && selectedSticker != sticker) {
            selectedSticker.selected = false;
            selectedSticker.invalidate();
        }
        selectedSticker = sticker;
        sticker.selected = true;
        sticker.invalidate();
        if (callback != null) {
            callback.onStickerImageSelected(sticker.item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            deselectStickers();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int margin = (int) (getMeasuredWidth() * MARGIN);
        int width = Math.max(1, getMeasuredWidth() - 2 * margin);
        int height = Math.max(1, (getMeasuredHeight() - (count + 1) * margin) / count);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int margin = (int) ((right - left) * MARGIN);
        int y = margin;
        for (int i = 0; i < count; i++) {
            StickerItemView child = (StickerItemView) getChildAt(i);
            child.layout(margin, y, margin + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + margin;
        }
    }
}
