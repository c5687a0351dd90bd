// Stands in for WorkManager's WorkTagDao (R8-renamed) as app/pool/MultiTaskHolder implements it
// (its merged WorkTagDao_Impl role, which the app never uses): only those methods.
package Q1;

import androidx.work.impl.model.WorkTag;

import java.util.List;

public interface i_2 {
    void b(WorkTag workTag);

    List d(String workSpecId);
}
