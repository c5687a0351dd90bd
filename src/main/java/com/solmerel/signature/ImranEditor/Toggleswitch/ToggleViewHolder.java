package com.solmerel.signature.ImranEditor.Toggleswitch;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one toggle of a toggle switch; kind tells which switch style built it.
 */
public class ToggleViewHolder {
    public final int kind;
    public View itemView;
    public TextView titleView;
    public View separatorView;

    public ToggleViewHolder(int kind) {
        this.kind = kind;
    }
}
