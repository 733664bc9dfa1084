/*
 * Two timed reports: one carrying status, address lists, a reuse flag and a DNS cache source; the
 * other carrying an event result.
 */
package app.core;

import java.util.List;

public interface ExperimentReporter {

    void report(String timeTag, long st, long et, int status, List<String> ips, List<String> rt,
                boolean reuse, DnsCacheSource cacheSource);

    void reportEvent(long st, long et, ReportEvent resultEnum);
}
