// Stand-in for an androidx.fragment type whose identity is unknown (obf.md: V0.v_2), named only by
// the unreferenced interface app/listeners2/ConfigurationListener.kt.
package V0;

public interface v_2 {
}
