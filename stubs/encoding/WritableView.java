// Stand-in for an unidentified library base class whose read-only variant is encoding.ReadOnlyView
// (unreferenced): only the overridden member.
package encoding;

public class WritableView {
    /** Called before a write; this base accepts writes. */
    public void rejectWrite() {
    }
}
