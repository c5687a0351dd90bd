package app.pages;

import com.solmerel.signature.PDFTOOL.CompressPDFActivity;

// Task that only reads the activity's static field and does nothing else.
public final class StaticInitRunnable implements Runnable {
    @Override
    public final void run() {
        int i = CompressPDFActivity.DEFAULT_PAGE_INDEX;
    }
}
