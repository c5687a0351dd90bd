package zoom;

/** Connects a TouchHandler to the ZoomView it moves. */
public class ZoomListener {
    public final ZoomView zoomView;

    public ZoomListener(ZoomView zoomView) {
        this.zoomView = zoomView;
    }
}
