// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.wp.control;

import com.documentreader.docxreader.xs.system.MainControl;

/** The shown document is a word-processing document. */
public class WPControl {
    private final MainControl control;

    public WPControl(MainControl control) {
        this.control = control;
    }

    public int getPageCount() {
        return control.getPageCount();
    }

    public void showPageView(int index) {
        control.showPage(index);
    }
}
