/*
 * Central static hub for image-loading errors. It holds listener, monitor and filter lists, three
 * flags and a dispatcher built once from a default MonitorConfig. reportImageError uploads a
 * non-network error to APM when a network is available and the remote log switch is on, then hands
 * every error it does not drop early to each registered listener.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.apm.config.SlardarConfigManagerImpl;
import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ImageMonitorReporter {

    public static Context appContext;

	public final static MonitorWrapper dispatcher;
    /**
     * These are plain ArrayLists. Adding or removing listeners while reportImageError loops over
     * them throws ConcurrentModificationException.
     */
    public final static List<MonitorListener> listeners;
    public final static List<MonitorCallback> monitors;
    public final static List<MonitorFilter> filters;

    public static boolean debugEnabled;
    public static boolean networkCheckEnabled;
    public static boolean reportEnabled;

	static {
        listeners = new ArrayList<>();
		monitors = new ArrayList<>();
		new ArrayList<>();
		filters = new ArrayList<>();

        debugEnabled = false;
        networkCheckEnabled = false;
        reportEnabled = true;

		MonitorConfig config = new MonitorConfig();
		dispatcher = new MonitorWrapper(config);
	}

    /**
     * Uploads the error to APM when the network is available, then notifies the listeners.
     */
    public static void reportImageError(JSONObject errorJson, String errorMessage, boolean isNetworkError) {
        // Errors flagged as network errors skip both the connectivity check and the upload, and
        // only reach the listeners.
        if (!isNetworkError) {
            // While no app context has been set, the connectivity check is skipped and the APM
            // switch test runs directly.
            Context context = appContext;
            if (context != null) {
                try {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A missing connectivity service returns from the whole method, so the
                    // listeners are not notified either.
                    if (connectivityManager == null) return;

                    // The active network is queried through the Helios API hook.
                    HeliosApiHook hook = new HeliosApiHook();
                    Object[] args = new Object[0];
                    ExtraInfo extraInfo = new ExtraInfo(false, "()Landroid/net/NetworkInfo;",
                            "dzBzEg0qS8PRXE0kCwGQZ/S4nAOz27N0D3oX+eWp2bDVcuLdAw==");
                    Result result =
                            hook.preInvoke(
                                    183,
                                    "android/net/ConnectivityManager",
                                    "getActiveNetworkInfo",
                                    connectivityManager,
                                    args,
                                    "android.net.NetworkInfo",
                                    extraInfo);

                    NetworkInfo network;

                    // When the hook intercepts, its supplied return value is used in place of the
                    // system call, and postInvoke gets null and false. Otherwise the real result
                    // is passed with true.
                    if (result.intercept) {
                        hook.postInvoke(
                                null,
                                183,
                                "android/net/ConnectivityManager",
                                "getActiveNetworkInfo",
                                connectivityManager,
                                args,
                                extraInfo,
                                false);
                        network = (NetworkInfo) result.returnValue;
                    } else {
                        network = connectivityManager.getActiveNetworkInfo();
                        hook.postInvoke(
                                network,
                                183,
                                "android/net/ConnectivityManager",
                                "getActiveNetworkInfo",
                                connectivityManager,
                                args,
                                extraInfo,
                                true);
                    }

                    // No active network, or one that is not available, ends the method: no upload
                    // is made and no listener is called.
                    if (network == null || !network.isAvailable()) return;
                } catch (Exception e) {
                    // Any exception during the lookup also returns early and skips the listeners.
                    return;
                }
            }
            // The upload also needs the delegate's LIIZ flag and a config manager that turns on
            // the image_monitor_error_v2 log type; otherwise it is skipped quietly.
            ApmDelegate delegate = ApmDelegateHolder.INSTANCE;
            if (delegate.LIIZ) {
                SlardarConfigManagerImpl configManager = delegate.LIILZZLLZL;
                if (configManager != null && configManager.getLogTypeSwitch("image_monitor_error_v2")) {
                    ApmLogUploader.upload(errorJson, "image_monitor_error_v2");
                }
            }
        }

        // Null entries in the listener list are skipped.
        for (MonitorListener listener : listeners) {
            if (listener != null)
                listener.onImageError(errorJson, errorMessage, isNetworkError);
        }
    }
}
