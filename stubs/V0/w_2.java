// Stand-in for an androidx.fragment type whose identity is unknown, named only by
// the unreferenced interface app/listeners2/ItemChangeListener.kt.
package V0;

public interface w_2 {
}
