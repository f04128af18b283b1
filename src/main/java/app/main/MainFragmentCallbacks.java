/*
 * Bundles three unrelated callbacks, and the target's type depends on the role. As an activity
 * result callback the target is a MainFragment and the result a permission map. As an EventStore
 * function the target is an EventStore and the input a database. As a task callback it logs
 * whether a report was enqueued. Each method casts target itself, so the constructor must get the
 * target its role expects.
 */
package app.main;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.braritia.dvr.R;
import com.braritia.dvr.view.main.MainFragment;

import java.io.File;
import java.util.Map;

import dialogs.DialogUtils;
import logging.Logger;
import persistence.EventStore;
import reports.Report;
import com.google.android.gms.tasks.Task;
import tasks.TaskCallback;

public final class MainFragmentCallbacks implements ActivityResultCallback, EventStore.Function, TaskCallback {

    public final Object target;

    public MainFragmentCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainFragment target = (MainFragment) this.target;
        Map<String, Boolean> permissionGranted = (Map<String, Boolean>) result;
        // A null result does nothing; otherwise the fragment's own permission check decides, not
        // the values in the map.
        if (permissionGranted != null) {
            if (target.hasMediaPermission()) {
                target.getMainViewModel().permissionRequested.setValue(true);
            } else {
                // Still denied: the dialog's positive button opens app settings and its negative
                // button clears the request flag.
                DialogUtils.showDialog(
                        target.requireContext(),
                        R.string.p_title,
                        R.string.p_p_message,
                        R.string.open_app_settings,
                        new OpenSettingsClickListener(target),
                        R.string.dismiss,
                        new DenyPermissionClickListener(target), false
                );
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        EventStore eventStore = (EventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) input;
        // Deletes every dropped-event row, then writes the store clock's current time into the
        // state row.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database
                .compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                + (eventStore.clock.getTime()))
                .execute();
        return null;
    }

    @Override
    public final Object onReportEnqueued(Task task) {
        boolean success = true;
        if (task.isSuccessful()) {
            final Report report = (Report) task.getResult();
            Logger logger = Logger.DEFAULT;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
            File reportFile = report.getReportFile();
            // A failed delete is only logged, and the result stays true because enqueuing
            // succeeded.
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            success = false;
        }
        return success;
    }
}
