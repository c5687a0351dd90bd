/*
 * Activity screen that gives its layout resource to the base class and listens to a seek bar. Only
 * progress changes made by the user get a response, and starting or stopping a drag does nothing.
 */
package com.solmerel.signature.queenscanner.process.view;

import android.widget.SeekBar;

import com.solmerel.signature.queenscanner.R;

import app.base.BaseActivity;

import scanner.DocumentScanner;

public class ProcessImageActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_process_image;
    }

    @Override
    public final void initViews() {
        // The scanner's shared output folder is read here as a static field, with no instance
        // needed.
        String folder = DocumentScanner.outputFolder;
        throw null;
    }

    @Override
    public final void loadData() {
        getSupportActionBar().show();
        throw null;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            throw null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
