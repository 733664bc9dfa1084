/*
 * Creates calls by picking a call factory for each call. It uses the service locator's interceptor
 * when one is available. Otherwise it builds a network stack from the network library's app
 * context.
 */
package app.core;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.ttnet.TTNetInit;

import java.io.IOException;

public final class ProcessAwareInterceptor implements CallFactory {
    @Override
    public final Call newCall(RawRequest request) throws IOException {
        Object object = request.tag;
        if (object instanceof RequestExtra) {
            RequestExtra extra = (RequestExtra) object;
        }
        CallFactory interceptor;
        if (ServiceLocator.isAvailable()) {
            interceptor = ServiceLocator.provider.getInterceptor();
        } else {
            Context context = TTNetInit.getTTNetDepend().getContext();
            interceptor = NetworkStackState.create(context);
            // Only the main process sets the shared config manager here.
            if (ProcessUtils.isMainProcessByProcessFlag(context)) {
                NetworkStackState.tncConfigManager = TncConfigManager.getInstance(context);
            }
        }
        // A null factory yields a null call rather than an exception.
        return interceptor != null ? interceptor.newCall(request) : null;
    }
}
