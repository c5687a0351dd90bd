// Stands in for the RasmView library's internal zoom gesture state (R8-merged), as the dead
// branches of app/callbacks2/ActivityUpdateHandler (case 2) and SelectorCallback (case 3) read it:
// the pivot point and the view matrix.
package app.gestures;

public class ZoomGestureState {
    public Object pivot;
    public Object matrix;
}
