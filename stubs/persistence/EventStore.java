// Stand-in for DataTransport's SQLite event store: owns its tables log_event_dropped and global_log_event_state.
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventStore implements ClientHealthMetricsStore {
    public final Clock clock;
    public final SQLiteOpenHelper helper;

    public EventStore(Context context, Clock clock) {
        this.clock = clock;
        this.helper = new SQLiteOpenHelper(context, "event_store.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
                db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.getTime()});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Runs the function on the writable database in one transaction. */
    public Object inTransaction(Function function) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts a new row per call; DataTransport adds to the existing row for that source and
     * reason.
     */
    public void recordLogEventDropped(String logSource, int reason, long count) {
        ContentValues row = new ContentValues();
        row.put("log_source", logSource);
        row.put("reason", reason);
        row.put("events_dropped_count", count);
        helper.getWritableDatabase().insert("log_event_dropped", null, row);
    }

    /** Dropped events per log source since the last upload, up to now. */
    @Override
    public ClientMetrics loadClientMetrics() {
        SQLiteDatabase db = helper.getReadableDatabase();
        long windowStart;
        try (Cursor cursor = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
            windowStart = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
        Map<String, Long> dropped = new LinkedHashMap<>();
        // Sums per source across reasons, which DataTransport reports separately.
        try (Cursor cursor = db.rawQuery("SELECT log_source, SUM(events_dropped_count) FROM log_event_dropped GROUP BY log_source", null)) {
            while (cursor.moveToNext()) {
                dropped.put(cursor.getString(0), cursor.getLong(1));
            }
        }
        return new ClientMetrics(windowStart, clock.getTime(), dropped);
    }

    public interface Function {
        Object apply(Object input);
    }

    public interface Clock {
        long getTime();
    }
}
