// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.fc.hssf.record;

/** Cell format record of a spreadsheet. */
public class ExtendedFormatRecord {
    private short indentionOptions;
    private short borderOptions;
    private short paletteOptions;
    private short adtlPaletteOptions;

    public void setIndentionOptions(short options) {
        indentionOptions = options;
    }

    public void setBorderOptions(short options) {
        borderOptions = options;
    }

    public void setPaletteOptions(short options) {
        paletteOptions = options;
    }

    public void setAdtlPaletteOptions(short options) {
        adtlPaletteOptions = options;
    }
}
