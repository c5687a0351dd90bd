/*
 * Starts a drag of the bound row through the editor's cardDragHelper as soon as the handle is
 * pressed down; it returns false for every event, so it never consumes the touch.
 */
package app.cardview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.solmerel.signature.ImranEditor.views.EditorView;

public final class CardTouchListener implements View.OnTouchListener {
    public final CardAdapter adapter;
    public final CardAdapter.CardViewHolder holder;

    public CardTouchListener(CardAdapter adapter, CardAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        EditorView.CardListCallback listener = adapter.listener;
        listener.editorView.cardDragHelper.startDrag(holder);
        return false;
    }
}
