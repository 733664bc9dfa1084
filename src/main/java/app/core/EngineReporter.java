/*
 * Lazily creates and returns a single shared player-event report service. The first call resolves
 * the reporter config, either the injected ISimReporterConfig or a DefaultSimReporterConfig when
 * none is injected. It then builds the service from that config's client config and passes the
 * config to initConfig. Both static fields persist across calls. Because the method is
 * synchronized on the class, concurrent first calls create only one service.
 */
package app.core;

import com.ss.android.ugc.aweme.simreporter.api.ISimReporterConfig;
import com.ss.android.ugc.aweme.simreporter.service.IPlayerEventReportService;
import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

public final class EngineReporter {
    public static IPlayerEventReportService reportService;
    public static ISimReporterConfig reportConfig;

    public static synchronized IPlayerEventReportService getReportService() {
        if (reportConfig == null) {
            reportConfig = (ISimReporterConfig) InjectedConfigManager.getConfig(ISimReporterConfig.class);
            if (reportConfig == null) {
                reportConfig = new DefaultSimReporterConfig();
            }
        }
        if (reportConfig == null) {
            if (AppContextHolder.getConfig().isDebug()) {
                throw new RuntimeException("");
            } else {
                IMonitor monitor = AppContextHolder.getMonitor();
                new Exception();
                monitor.flush();
            }
        }
        // The service is created only once; later calls return the stored instance without reading
        // the config again.
        if (reportService == null) {
            ClientConfig clientConfig = reportConfig.getClientConfig();
            reportService = ClientFactoryHolder.create(clientConfig);
            reportService.initConfig(reportConfig);
        }
        return reportService;
    }
}
