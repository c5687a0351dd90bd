// Stands in for WorkManager's WorkName entity (R8-renamed), named by app/pool/MultiTaskHolder.
package Q1;

public class h_2 {
}
