package binding;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds NULL to a group of four statement positions, for an embedded group that is absent.
 */
public final class NullBinder {
    private NullBinder() {
    }

    public static void bindNulls(SupportSQLiteStatement statement, int first, int second, int third, int fourth) {
        statement.bindNull(first);
        statement.bindNull(second);
        statement.bindNull(third);
        statement.bindNull(fourth);
    }
}
