// Stands in for WorkManager's WorkTagDao (R8-renamed) as app/pool/MultiTaskHolder implements it
// (its merged WorkTagDao_Impl role, which the app never uses): only those methods.
package Q1;

import java.util.List;

public interface i_2 {
    void b(r_2 workTag);

    List d(String workSpecId);
}
