// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.extensions;

import android.content.Context;
import android.widget.LinearLayout;

import com.documentreader.docxreader.xs.system.MainControl;

/** Toolbar of the engine's view; the stand-in offers no tools. */
public class SSToolsbar extends LinearLayout {
    public final MainControl control;

    public SSToolsbar(Context context, MainControl control) {
        super(context);
        this.control = control;
    }
}
