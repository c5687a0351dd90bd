// Stands in for WorkManager's WorkNameDao (R8-renamed) as app/pool/MultiTaskHolder implements it
// (its merged WorkNameDao_Impl role, which the app never uses): only those methods.
package Q1;

import androidx.work.impl.model.WorkName;

import java.util.List;

public interface s_2 {
    void f(WorkName workName);

    List g(String workSpecId);
}
