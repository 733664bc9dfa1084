/*
 * Writes a ValidationReport as an indented JSON file inside the directory named by the report's
 * packageUrl. The file is named after that directory's last path segment, so a report for
 * /data/pkg is written to /data/pkg/pkg-audit-report.json. A path that is not a directory, or any
 * write or JSON error, is thrown to the caller.
 */
package app.core;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Lambda;

public final class AuditReportWriter extends Lambda implements Function1 {
    public static final AuditReportWriter INSTANCE = new AuditReportWriter();

    public AuditReportWriter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument, so any input that is not a ValidationReport fails with
        // ClassCastException.
        this.writeAuditReport((ValidationReport) o);
        return Unit.INSTANCE;
    }

    public final void writeAuditReport(ValidationReport rep) {
        try {
            File dir = new File(rep.packageUrl);
            if (dir.isDirectory()) {
                StringBuilder sb = new StringBuilder();
                sb.append(dir.getName());
                sb.append("-audit-report.json");
                String fileName = sb.toString();
                File file = new File(dir, fileName);
                JSONObject json = new JSONObject();
                json.put("packageURL", rep.packageUrl);
                // putOpt leaves the packageType key out when the value is null, while the other
                // three keys are always written.
                json.putOpt("packageType", rep.packageType);
                json.put("failureReasons", new JSONArray(rep.failureReasons));
                json.put("failingNodes", new JSONArray(rep.failingNodes));
                // JSON is indented by two spaces; writeText replaces any report already in that
                // file.
                kotlin.io.FilesKt.writeText(file, json.toString(2), kotlin.text.Charsets.UTF_8);
            } else {
                throw new IllegalArgumentException("");
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable as it is, so callers see the same exception type
            // rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
