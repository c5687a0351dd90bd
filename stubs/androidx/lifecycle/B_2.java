// Stand-in for androidx.lifecycle.ProcessLifecycleOwner's counters and registry (private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: androidx.lifecycle.B_2).
package androidx.lifecycle;

public class B_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean i;
    public LifecycleRegistry n;
}
