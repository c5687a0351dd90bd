// Stands in for the XMP toolkit internals (bundled with iText, renamed; not used) as xmp/XmpParser names them:
// only the members it calls.
package options;

/** Options of an XMP parse, as bit flags. */
public class ParseOptions {
    public int flags;

    public void setFlag(int flag, boolean value) {
        flags = value ? flags | flag : flags & ~flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }
}
