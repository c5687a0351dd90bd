/*
 * A scrapbook entry that holds a single bitmap and always reports its type as IMAGE, so callers
 * can tell it apart from other ScrapbookItem kinds.
 */
package com.solmerel.signature.DocumentScanner.idcard.scrapbook;

import android.graphics.Bitmap;

public final class ImageScrapbookItem implements ScrapbookItem {
    public final Bitmap bitmap;

    public ImageScrapbookItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final ItemType getType() {
        return ItemType.IMAGE;
    }
}
