/*
 * Click listener whose onClick ignores every click it receives.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
