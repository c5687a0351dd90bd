/*
 * A click listener bound to one adapter and a fixed position. Each click forwards that position to
 * the adapter's listener through onItemClick.
 */
package listeners;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final ItemAdapter target;
    public final int position;
    public ClickDispatcher(ItemAdapter adapter,int position){
        target = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        target.listener.onItemClick(position);
    }
}
