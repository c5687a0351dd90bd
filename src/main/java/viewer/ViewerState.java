package viewer;

/**
 * State shared with the PDF viewer: flag is cleared when a document made by a tool is opened.
 */
public final class ViewerState {
    public static boolean flag = true;

    private ViewerState() {
    }
}
