// Stands in for WorkManager's WorkTag entity (R8-renamed), named by app/pool/MultiTaskHolder.
package Q1;

public class r_2 {
}
