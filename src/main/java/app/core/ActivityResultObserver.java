/*
 * Ties one registered result key to a lifecycle. On start it puts its callback into the owner's
 * keyToCallback and delivers any results the owner held back. On stop it drops the callback, and
 * on destroy it unregisters the key.
 */
package app.core;

import androidx.activity.result.ActivityResult;

public final class ActivityResultObserver implements LifecycleStateObserver {
    public final ResultRegistry owner;
    public final String key;
    public final ContractResultCallback callback;
    public final ResultContract resultContract;

    public ActivityResultObserver(ResultRegistry owner, String key, ContractResultCallback callback, ResultContract resultContract) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
        this.resultContract = resultContract;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        if (LifecycleEvent.ON_START.equals(event)) {
            // Register the callback and dispatch any results received while not started.
            owner.keyToCallback.put(key, new ContractCallbackPair(resultContract, callback));

            // Uses containsKey rather than a null check, so a stored null result is still
            // delivered.
            if (owner.pendingResults.containsKey(key)) {
                final Object pendingResult = owner.pendingResults.get(key);
                owner.pendingResults.remove(key);
                callback.onResult(pendingResult);
            }

            // A raw ActivityResult held in the bundle is parsed by the contract before delivery.
            // It is removed first, so it is delivered only once.
            final ActivityResult activityResult =
                    BundleUtils.get(owner.pendingResultBundle, key, ActivityResult.class);

            if (activityResult != null) {
                owner.pendingResultBundle.remove(key);
                callback.onResult(
                        resultContract.parseResult(
                                activityResult.getResultCode(),
                                activityResult.getData()));
            }
            return;
        } else if (LifecycleEvent.ON_STOP.equals(event)) {
            owner.keyToCallback.remove(key);
        } else if (LifecycleEvent.ON_DESTROY.equals(event)) {
            owner.unregister(key);
        }
    }
}
