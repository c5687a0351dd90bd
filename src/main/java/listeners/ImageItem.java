package listeners;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One picture of the gallery screen (app/gallery): the image file's path.
 */
public final class ImageItem {
    public String path;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    /**
     * The picture files (jpg, jpeg, png, webp) directly inside folder, ordered by file name. A
     * missing or unreadable folder gives an empty list.
     */
    public static ArrayList<ImageItem> listFromFolder(String folder) {
        ArrayList<ImageItem> items = new ArrayList<>();
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files == null) {
            return items;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp"))) {
                items.add(new ImageItem(file.getAbsolutePath()));
            }
        }
        return items;
    }
}
