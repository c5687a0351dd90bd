package app.document.db;

/**
 * Conversions of the documents table. DocumentType is stored as its constant name (name() on
 * write, valueOf on read), which the DAO does inline, so this holder has nothing of its own.
 */
public final class DocumentConverters {
}
