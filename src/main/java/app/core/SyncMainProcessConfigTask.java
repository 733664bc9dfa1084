/*
 * Executor task that saves a configuration map through the network library's dependency and then
 * broadcasts a sync intent. The intent is limited to one package when a package name is set. An
 * API hook sees the broadcast before and after it happens.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.ttnet.TTNetInit;
import com.ss.android.ugc.aweme.main.IntentWrapper;

import java.util.Map;

public final class SyncMainProcessConfigTask extends ExecutorTask {
  public final NetworkClient networkClient;
  public final Map configMap;

  public SyncMainProcessConfigTask(NetworkClient networkClient, Map configMap) {
    super(null);
    this.networkClient = networkClient;
    this.configMap = configMap;
  }

  @Override
  public final void run() {
    // The config is stored before the broadcast, so the store is already updated when any receiver
    // is notified.
    TTNetInit.getTTNetDepend().saveConfig(networkClient.context, configMap);
    Intent intent =
        new IntentWrapper("com.bytedance.ttnet.config.appconfig.SYNC_MAIN_PROCESS_CONFIG");
    // With no package name the intent stays implicit and reaches every matching receiver;
    // otherwise only that package receives it.
    if (!TextUtils.isEmpty(NetworkClient.packageName)) {
      intent.setPackage(NetworkClient.packageName);
    }
    Context context = networkClient.context;
    HeliosApiHook hook = new HeliosApiHook();
    // The same argument array and info object are passed to preInvoke and to both postInvoke
    // calls, so the hook sees one consistent call.
    Object[] objArr = {intent};
    ExtraInfo info =
        new ExtraInfo(
            false, "(Landroid/content/Intent;)V", "dzBzEgAjS8/YVFkiQFyQctEAqJDTy4w5erL+DcJ5DeVmTZqA");
    // The hook may intercept the broadcast; it is told afterwards whether it was sent.
    if (hook.preInvoke(11080, "android/content/Context", "sendBroadcast", context, objArr, "void", info)
        .intercept) {
      hook.postInvoke(null, 11080, "android/content/Context", "sendBroadcast", context, objArr, info, false);
      return;
    }
    context.sendBroadcast(intent);
    hook.postInvoke(null, 11080, "android/content/Context", "sendBroadcast", context, objArr, info, true);
  }
}
