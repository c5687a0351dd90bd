// Stand-in for androidx.room.RoomTrackingLiveData (fields private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: n1.q_2).
package n1;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public class q_2 {
    public int c;
    public final AtomicBoolean q = new AtomicBoolean();
    public boolean n;
    public RoomDatabase l;
    public Runnable t;
}
