/*
 * Gathers a WebView's monitor tag, url and container info on the calling thread and hands them to
 * a JsGuardReportTask on the given executor. Nothing is reported when the executor or the view is
 * null.
 */
package X;

import android.webkit.WebView;

import com.bytedance.pumbaa.common.interfaces.IEventMonitor;
import com.tiktok.lite.go.R;

import java.util.concurrent.ExecutorService;

/**
 * Reports one script injection the JS guard let through or blocked to the WebView monitor's
 * report handlers, on the JS guard executor.
 */
public final class ScriptInjector {
    private ScriptInjector() {
    }

    public static void inject(IEventMonitor monitor, ExecutorService executor, String injectType, String script,
            WebView view, boolean handled, boolean internalUrl, InjectOptions options, String injectName) {
        if (executor == null || view == null) {
            return;
        }
        // The view's state is read here rather than in the task, which runs on an executor thread.
        Object tag = view.getTag(R.id.dfm);
        WebViewMonitorTag monitorTag = tag instanceof WebViewMonitorTag ? (WebViewMonitorTag) tag : null;
        // A null url is passed to PageUrlParser as is but goes into the report as an empty string.
        String url = view.getUrl();
        executor.execute(new JsGuardReportTask(injectType, injectName, handled, PageUrlParser.parse(url),
                url == null ? "" : url, view, ContainerInfoResolver.resolve(view), monitorTag,
                options != null ? new Throwable() : null));
    }
}
