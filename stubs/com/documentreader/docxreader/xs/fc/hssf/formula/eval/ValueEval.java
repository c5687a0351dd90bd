// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.fc.hssf.formula.eval;

/** A value of a spreadsheet formula. */
public interface ValueEval {
}
