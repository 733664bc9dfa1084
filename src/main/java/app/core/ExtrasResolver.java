/*
 * Continuation that inspects a finished RPC task. When the task succeeded and its result still
 * holds the "google.messenger" key, the stored extras are sent again through the client, and the
 * new reply is mapped by MessengerBundleMapper on RpcClient.EXECUTOR. Any other outcome, including
 * failure or a null result, returns the original task.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;

/**
 * Re-sends the request when the result only carries a messenger.
 **/
public final class ExtrasResolver implements ResultMapper {


    public final RpcClient client;
    public final Bundle extras;

    public ExtrasResolver(RpcClient rpcClient, Bundle bundle) {
        this.client = rpcClient;
        this.extras = bundle;
    }


    @Override
    public final Object map(RpcTask task) {
        RpcClient rpcClient = client;
        Bundle bundle = extras;
        RpcTask rpcTask = task;
        if (task.isSuccessful()) {
            BaseBundle resultBundle = (BaseBundle) task.getResult();
            if ((resultBundle != null) && resultBundle.containsKey("google.messenger"))
                rpcTask = rpcClient.sendRequest(bundle).continueWithOnSuccess(RpcClient.EXECUTOR, MessengerBundleMapper.INSTANCE);
        }
        return rpcTask;
    }
}
