/*
 * Shows the held dialog when run, for posting to a handler or view; mode 0 and every other mode
 * value end in the same null check and dialog.show() call.
 */
package app.manual.listeners;

import android.app.Dialog;

import app.files.ModelFile;
import kotlin.jvm.internal.Intrinsics;
import com.solmerel.signature.Activities.Dashboard_Activity;

import java.util.ArrayList;

public final class DialogShowRunnable implements Runnable {
    /**
     * Must be non-null when run executes, or checkNotNullParameter throws before show() is
     * reached.
     */
    public final Dialog dialog;
    public final int mode;
    public DialogShowRunnable(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.show();
                return;
            default:
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.show();
                return;
        }
    }
}
