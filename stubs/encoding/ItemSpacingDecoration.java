// Stand-in for an unidentified library base class (renamer name encoding.ItemSpacingDecoration)
// whose read-only variant is encoding.ReadOnlyView (unreferenced): only the overridden member.
package encoding;

public class ItemSpacingDecoration {
    /** Called before a write; this base accepts writes. */
    public void rejectWrite() {
    }
}
