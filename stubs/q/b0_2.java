// Stand-in for androidx.appcompat.widget.TooltipCompatHandler (show(boolean) package-private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: q.b0_2).
package q;

public class b0_2 {
    public void c(boolean fromTouch) {
    }
}
