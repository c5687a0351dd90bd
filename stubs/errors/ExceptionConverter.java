// Stands in for iText's page-tree writing internals (renamed; iText is not used) as app/pool/BatchProcessor names them:
// only the members it calls.
package errors;

/** Carries a checked exception as an unchecked one. */
public class ExceptionConverter extends RuntimeException {
    public ExceptionConverter(Exception cause) {
        super(cause);
    }
}
