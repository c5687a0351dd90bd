/*
 * Supplies the SQL text for a reusable Room statement by choosing among nine fixed queries
 * according to the variant set at construction.
 */
package app.document.db;

public final class UpdateSqlStatement extends androidx.room.SharedSQLiteStatement {
    public final int variant;

    public UpdateSqlStatement(androidx.room.RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Values 0 to 7 each pick their own case. Any other value falls to the
        // schedule_requested_at update.
        switch (variant) {
            case 0:
                return "UPDATE documents SET document_type =? WHERE documentId = ?";
            case 1:
                return "UPDATE pages SET filteredImageUri = ? WHERE pageId = ? AND documentId = ?";
            case 2:
                return "Delete  FROM documents WHERE documentId = ?";
            case 3:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 4:
                // Removes work specs in states 2, 3 or 5 only when no dependency row names them as
                // a prerequisite of a work spec outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 5:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 6:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 7:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            default:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
        }
    }
}
