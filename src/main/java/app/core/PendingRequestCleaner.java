/*
 * Completion listener for one RPC request. Whatever the task's outcome, it removes the request id
 * from the client's resultMap and cancels that request's timeout future.
 */
package app.core;

import java.util.concurrent.ScheduledFuture;

/**
 * Drops the finished request from the pending map and cancels its timeout.
 **/
public final class PendingRequestCleaner implements TaskCompleteListener {

    public final RpcClient client;
    public final String requestId;
    public final ScheduledFuture timeoutFuture;

    public PendingRequestCleaner(RpcClient rpcClient, String requestId, ScheduledFuture scheduledFuture) {
        this.client = rpcClient;
        this.requestId = requestId;
        this.timeoutFuture = scheduledFuture;
    }


    @Override
    public final void onComplete(RpcTask task) {
        RpcClient rpcClient = client;
        String id = requestId;
        ScheduledFuture future = timeoutFuture;
        // Locks the same map RegistrationHandler holds while delivering, so removal cannot
        // interleave with that loop.
        synchronized (rpcClient.resultMap) {
            rpcClient.resultMap.remove(id);
        }
        // false lets a timeout that is already running finish instead of being interrupted.
        future.cancel(false);
    }
}
