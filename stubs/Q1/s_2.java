// Stands in for WorkManager's WorkNameDao (R8-renamed) as app/pool/MultiTaskHolder implements it
// (its merged WorkNameDao_Impl role, which the app never uses): only those methods.
package Q1;

import java.util.List;

public interface s_2 {
    void f(h_2 workName);

    List g(String workSpecId);
}
