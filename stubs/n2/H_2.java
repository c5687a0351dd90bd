// Stand-in for com.airbnb.lottie.LottieTask (notifyListeners() private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: n2.H_2).
package n2;

public class H_2 {
    public void d() {
    }
}
