package source;

/**
 * The source that app.pool.MultiTaskHolder kind 5 keeps beside its number stack. Nothing reads
 * it back, so it has no members.
 */
public class SourceHolder {
}
