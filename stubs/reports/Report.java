// Stand-in for a Crashlytics report: a session id and its file.
package reports;

import java.io.File;

public final class Report {
    private final String sessionId;
    private final File reportFile;

    public Report(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
