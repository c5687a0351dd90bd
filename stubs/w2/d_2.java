// Stands in for a CameraX internal holder (R8-merged) that a dead capture-failure
// branch of app/pool/MultiTaskHolder reads: only its field b.
package w2;

public class d_2 {
    public Object b;
}
