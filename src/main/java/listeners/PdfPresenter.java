package listeners;

import com.solmerel.signature.queenscanner.document.DocumentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Presenter of the document screen: the document is a folder of scanned pages. rename moves the
 * folder to the new name beside it and shows the new name.
 */
public final class PdfPresenter {
    public final DocumentActivity activity;
    public File folder;

    public PdfPresenter(DocumentActivity activity, File folder) {
        this.activity = activity;
        this.folder = folder;
    }

    /** Lists the pages of the document in name order (the order SaveOrderTask writes). */
    public final ArrayList<File> loadPages() {
        ArrayList<File> pages = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    pages.add(file);
                }
            }
        }
        Collections.sort(pages);
        return pages;
    }

    /** When the folder can't be renamed (name taken, bad name) the old name stays shown. */
    public final void rename(String name) {
        File target = new File(folder.getParentFile(), name);
        if (folder.renameTo(target)) {
            folder = target;
            activity.folderName = target.getAbsolutePath();
            activity.getNameTextView().setText(name);
        }
    }
}
