/*
 * Holds the OverScroller that runs a PDFView fling and a flag telling whether a fling is under
 * way.
 */
package app.pdf.document;

import android.content.Context;
import android.widget.OverScroller;

/** Fling state of a PDFView. */
public final class ScrollState {
    public final OverScroller scroller;
    public boolean flinging;

    public ScrollState(Context context) {
        this.scroller = new OverScroller(context);
    }
}
