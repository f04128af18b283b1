// Stand-in for Crashlytics' continuation run when a report's enqueue task completes.
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskCallback {
    Object onReportEnqueued(Task task);
}
