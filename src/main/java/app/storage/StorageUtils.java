package app.storage;

import com.solmerel.signature.Utils.MyApplication;

import java.io.File;

/**
 * Files the signature editors write.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** name.jpg among the signatures (name1.jpg, name2.jpg... when taken). */
    public static File createImageFile(String name) {
        File dir = new File(MyApplication.getSignaturesPath());
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        int counter = 1;
        while (file.exists()) {
            file = new File(dir, name + counter + ".jpg");
            counter++;
        }
        return file;
    }
}
