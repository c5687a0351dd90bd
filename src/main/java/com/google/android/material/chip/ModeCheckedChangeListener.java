package com.google.android.material.chip;

import android.widget.CompoundButton;

import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;

import splitoptions.SplitMode;

/**
 * The app's own listener for the split screen's extract check box (kind 1): checking it switches
 * the screen to SourceMode. Unchecking leaves the mode as it is.
 */
public final class ModeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SplitPdfPagesActivity activity;

    public ModeCheckedChangeListener(int kind, SplitPdfPagesActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.splitViewModel.splitMode.setValue(SplitMode.SourceMode);
        }
    }
}
