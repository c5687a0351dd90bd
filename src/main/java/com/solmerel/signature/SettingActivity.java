/*
 * Inflates the settings layout on creation; everything else is inherited from BaseClickHandler.
 */
package com.solmerel.signature;

import android.os.Bundle;

import app.ui.listeners.BaseClickHandler;

public class SettingActivity extends BaseClickHandler {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.signature_activity_setting);
    }
}
