package app.database;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The query whose arguments ObservingCursorFactory binds to each SQLiteQuery it makes a cursor for.
 */
public final class CursorHolder {
    public final SupportSQLiteQuery registry;

    public CursorHolder(SupportSQLiteQuery registry) {
        this.registry = registry;
    }
}
