/*
 * Maps string keys to unique random request codes and routes activity results back to the callback
 * stored under each key. reserveRequestCode gives a key its code once. register attaches a
 * lifecycle observer for the key, while registerForResult stores the contract and callback
 * directly and replays any result that arrived earlier. dispatchResult delivers straight to the
 * callback only for a key awaiting a result; otherwise it parks the raw result until a callback
 * registers.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

public abstract class ActivityResultRegistry {
    /**
     * keyToRequestCode and requestCodeToKey mirror each other; reserveRequestCode writes both and
     * unregister removes both.
     */
    public final Map<String, Integer> keyToRequestCode = new LinkedHashMap<>();
    public final Map<Integer, String> requestCodeToKey = new LinkedHashMap<>();
    public final Map<String, LifecycleRegistration> keyToLifecycleEntry = new LinkedHashMap<>();
    /**
     * Keys with a launch awaiting its result; while a key is listed here, unregister keeps its
     * request code.
     */
    public final List<String> pendingKeys = new ArrayList<>();
    public final transient Map<String, ContractCallbackPair<?>> keyToCallback = new LinkedHashMap<>();
    public final Map<String, Object> pendingResults = new LinkedHashMap<>();
    /**
     * Raw ActivityResult objects waiting for a callback whose contract can parse them.
     */
    public final Bundle pendingResultBundle = new Bundle();

    public abstract void onLaunch(int resultCode, ResultContract<?, ?> contract, Object input);

    /**
     * Returns false only for an unknown request code; a known code counts as handled even when its
     * result is only stored.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        } else {
            ContractCallbackPair caller = keyToCallback.get(key);
            // If there is no callback, or the key is not awaiting a result, the result is stored
            // rather than dropped.
            if (caller != null && caller.callback != null && pendingKeys.contains(key)) {
                Object activityResult = caller.contract.parseResult(resultCode, data);
                caller.callback.onResult(activityResult);
                pendingKeys.remove(key);
            } else {
                pendingResults.remove(key);
                pendingResultBundle.putParcelable(key, new ActivityResult(resultCode, data));
            }

            return true;
        }
    }

    /**
     * Must run before the owner is STARTED. A repeated key reuses its LifecycleRegistration, so
     * all observers for that key sit in one list.
     */
    public final <O> ResultLauncher register(String key, LifecycleOwner lifecycleOwner, ResultContract<?, O> contract, ContractResultCallback<O> callback) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(LifecycleState.STARTED)) {
            ("LifecycleOwner " + lifecycleOwner + " is attempting to register while current state is " + lifecycle.getCurrentState()
                    + ". LifecycleOwners must call register before they are STARTED.").getClass();
            throw new IllegalStateException("");
        } else {
            this.reserveRequestCode(key);
            LifecycleRegistration registration = (LifecycleRegistration) keyToLifecycleEntry.get(key);
            if (registration == null) {
                registration = new LifecycleRegistration(lifecycle);
            }
            ActivityResultObserver observer = new ActivityResultObserver(this, key, callback, contract);
            registration.lifecycle.addObserver((LifecycleObserver2) observer);
            registration.observers.add((LifecycleObserver2) observer);
            keyToLifecycleEntry.put(key, registration);
            return new ResultLauncher(this, key, contract);
        }
    }

    /**
     * A parsed value in pendingResults is delivered as is, then a raw result in the bundle is
     * parsed with this contract, so one call can fire the callback twice.
     */
    public final <I, O> ResultLauncherSimple registerForResult(String key, ResultContract<?, O> contract, ContractResultCallback<O> callback) {
        reserveRequestCode(key);
        keyToCallback.put(key, new ContractCallbackPair(contract, callback));
        if (pendingResults.containsKey(key)) {
            Object pendingResult = pendingResults.get(key);
            pendingResults.remove(key);
            callback.onResult((O) pendingResult);
        }

        ActivityResult activityResult = BundleUtils.getParcelable(pendingResultBundle, key, ActivityResult.class);
        if (activityResult != null) {
            pendingResultBundle.remove(key);
            callback.onResult((O) contract.parseResult(activityResult.getResultCode(), activityResult.getData()));
        }

        return new ResultLauncherSimple(this, key, contract);
    }

    /**
     * An existing code is kept. Otherwise random candidates are drawn until one is not mapped to
     * another key; an exhausted sequence throws NoSuchElementException.
     */
    public final void reserveRequestCode(String key) {
        if (keyToRequestCode.get(key) != null) {
            return;
        } else {
            RandomRequestCodeSupplier supplier = new RandomRequestCodeSupplier();
            RequestCodeGenerator generator = new RequestCodeGenerator(supplier);
            Sequence sequence = new GeneratedSequence<>(supplier, generator);
            Iterator iterator = (!(sequence instanceof ConstrainedSequence) ? new ConstrainedSequence<>(sequence) : sequence).iterator();

            int requestCode;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("");
                }

                requestCode = ((Number) iterator.next()).intValue();
            } while (requestCodeToKey.containsKey(requestCode));

            requestCodeToKey.put(requestCode, key);
            keyToRequestCode.put(key, requestCode);
        }
    }

    /**
     * A key still awaiting a result keeps its code, so a late result still matches in
     * dispatchResult and is stored; everything else tied to the key is dropped.
     */
    public final void unregister(String key) {
        if (!pendingKeys.contains(key)) {
            Object requestCode = this.keyToRequestCode.remove(key);
            if (requestCode != null) {
                this.requestCodeToKey.remove(requestCode);
            }
        }

        this.keyToCallback.remove(key);
        if (this.pendingResults.containsKey(key)) {
            this.pendingResults.remove(key);
        }

        if (this.pendingResultBundle.containsKey(key)) {
            BundleUtils.getParcelable(this.pendingResultBundle, key, ActivityResult.class);
            this.pendingResultBundle.remove(key);
        }

        LifecycleRegistration registration = (LifecycleRegistration) this.keyToLifecycleEntry.get(key);
        if (registration != null) {
            for (LifecycleListener observer : (ArrayList<LifecycleListener>) (ArrayList) registration.observers) {
                registration.lifecycle.removeObserver(observer);
            }

            registration.observers.clear();
            this.keyToLifecycleEntry.remove(key);
        }
    }
}
