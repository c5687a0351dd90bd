// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.pg.control;

import com.documentreader.docxreader.xs.system.MainControl;

/** The shown document is a presentation. */
public class PGControl {
    private final MainControl control;

    public PGControl(MainControl control) {
        this.control = control;
    }

    public int getPageCount() {
        return control.getPageCount();
    }

    public void showSlidePage(int index) {
        control.showPage(index);
    }
}
