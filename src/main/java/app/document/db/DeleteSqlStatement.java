/*
 * Supplies the SQL text for a reusable Room statement by picking one of eleven fixed queries
 * according to the variant given at construction. The SharedSQLiteStatement base calls createQuery
 * to compile it, and callers acquire and release the compiled form.
 */
package app.document.db;

public final class DeleteSqlStatement extends androidx.room.SharedSQLiteStatement {
    /**
     * Set once in the constructor, so an instance always yields the same query.
     */
    public final int variant;

    public DeleteSqlStatement(androidx.room.RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Values 0 to 9 each pick their own case. Any other value, such as 10 or -1, falls to the
        // run_attempt_count reset.
        switch (variant) {
            case 0:
                return "Delete  FROM documents WHERE documentId = ?";
            case 1:
                return "UPDATE pages SET croppedImageUri = ? WHERE pageId = ? AND documentId = ?";
            case 2:
                return "DELETE FROM pages WHERE pageId = ? ";
            case 3:
                return "DELETE FROM pages WHERE documentId = ? ";
            case 4:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 5:
                return "DELETE FROM WorkProgress";
            case 6:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 7:
                return "DELETE FROM workspec WHERE id=?";
            case 8:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 9:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            default:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
        }
    }
}
