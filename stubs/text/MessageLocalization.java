// Stands in for iText's page-tree writing internals (renamed; iText is not used) as app/pool/BatchProcessor names them:
// only the members it calls.
package text;

public final class MessageLocalization {
    /** The message for key; no translations are kept, so the key itself. */
    public static String compose(String key) {
        return key;
    }
}
