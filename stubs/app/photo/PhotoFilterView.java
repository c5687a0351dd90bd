// Stand-in for PhotoEditor's ImageFilterView (internal to the served library; its saveBitmap is an
// internal suspend function), as the unreferenced app/photo/SaveBitmapContinuation.kt names it.
package app.photo;

public class PhotoFilterView {
    public Object saveBitmap(Object continuation) {
        return null;
    }
}
