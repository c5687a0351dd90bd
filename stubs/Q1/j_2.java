// Stands in for the Room insertion adapters (R8-merged) of WorkManager's DAO implementations, as
// app/pool/MultiTaskHolder builds them; inserts nothing.
package Q1;

import androidx.room.RoomDatabase;

public class j_2 {
    public j_2(RoomDatabase database, int kind) {
    }

    public void f(Object entity) {
    }
}
