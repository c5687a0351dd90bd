// Stand-in for a library-internal entry type (renamer name items.SizedItem) of the size-capped
// batch in app/work/WorkHolder.addToBatch (an unused role). Library not identified.
package items;

public interface SizedItem {
    /** Size this entry counts against the batch limit. */
    int getSize();
}
