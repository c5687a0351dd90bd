// Stand-in for an androidx.fragment type whose identity is unknown, named only by
// the unreferenced interface app/listeners2/ConfigurationListener.kt.
package V0;

public interface v_2 {
}
