/*
 * Collects APIs, scopes and callbacks, then builds one GoogleClientImpl from them. build creates a
 * client for each added API through that API's builder and stores it under the API's client key.
 * It allows at most one sign-in client, and in that case the configured scopes must equal the
 * requested ones. It records the new client in the shared GoogleClient.ALL_CLIENTS set. When
 * autoManageId is zero or more, it also registers the client with an AutoManageFragment, which may
 * connect it at once.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ClientBuilder {
    /**
     * These two fields are read only when autoManageId is zero or more.
     */
    public LifecycleFragment lifecycleFragment;
    public ConnectionFailedListener2 connectionListener;
    public final Set<Scope> scopes = new HashSet();
    public final Set<Scope> requestedScopes = new HashSet();
    public final LinkedMap apiOptionsMap;
    public final LinkedMap apiOptions = new LinkedMap();
    /**
     * A value of -1 leaves the built client unmanaged, because build only registers it when the id
     * is at least 0.
     */
    public int autoManageId = -1;
    public final GoogleApiAvailability availability = GoogleApiAvailability.zab;
    public final ClientFactory clock = SignInApi.CLIENT_KEY;
    public final ArrayList<ConnectionCallbacks2> connectionCallbacks = new ArrayList<>();
    public final ArrayList<ConnectionFailedListener2> connectionFailedListeners = new ArrayList<>();
    public final Context context;
    public final Looper looper;
    public final String packageName;
    public final String className;

    public ClientBuilder(Context context) {
        LinkedMap map = new LinkedMap();
        this.apiOptionsMap = map;
        this.context = context;
        this.looper = context.getMainLooper();
        this.packageName = context.getPackageName();
        this.className = context.getClass().getName();
    }

    public final GoogleClientImpl build() {
        boolean z2;
        // build requires at least one addApi call and fails through ParcelGuard.checkState when
        // apiOptions is empty.
        if (!this.apiOptions.isEmpty()) {
            z2 = true;
        } else {
            z2 = false;
        }
        ParcelGuard.checkState("must call addApi() to add at least one API", z2);
        // Uses the options stored for SignInApi.API when that API was added, and otherwise
        // DefaultKey.INSTANCE.
        DefaultKey signInOptions = DefaultKey.INSTANCE;
        ResultMap optionsMap = this.apiOptions;
        Api<DefaultKey> api = SignInApi.API;
        if (optionsMap.containsKey(api)) {
            signInOptions = (DefaultKey) this.apiOptions.get(api);
        }
        Set scopes = this.scopes;
        LinkedMap arrayMap = this.apiOptionsMap;
        ClientSettings clientSettings = new ClientSettings(null, scopes, arrayMap, this.packageName, this.className, signInOptions);
        Map map = clientSettings.apiSettings;
        LinkedMap arrayMap2 = new LinkedMap();
        LinkedMap arrayMap3 = new LinkedMap();
        ArrayList arrayList = new ArrayList();
        Api signInApi = null;
        // Each API gets an ApiCallbackRegistrar, which is passed to buildClient twice, as both
        // callback arguments. The registrar and arrayMap2 both record whether
        // clientSettings.apiSettings holds an entry for that API.
        for (Api next : (Iterable<Api>)((LinkedMap.KeySet) this.apiOptions.keySet())) {
            Object options = this.apiOptions.get(next);
            boolean z = map.get(next) != null;
            arrayMap2.put(next, Boolean.valueOf(z));
            ApiCallbackRegistrar callbacks = new ApiCallbackRegistrar(next, z);
            arrayList.add(callbacks);

            ApiBuilder apiBuilder = next.clientBuilder;
            ParcelGuard.checkNotNull(apiBuilder);
            ApiClient apiClient = apiBuilder.buildClient(this.context, this.looper, clientSettings, options, callbacks, callbacks);
            arrayMap3.put(next.clientKey, apiClient);
            // The first API whose client provides sign-in is remembered, and a second one throws
            // an IllegalStateException. For example, with two such APIs the exception comes on the
            // second loop pass.
            if (apiClient.providesSignIn()) {
                if (signInApi == null) {
                    signInApi = next;
                } else {
                    String str = next.name;
                    String str2 = signInApi.name;
                    new StringBuilder(String.valueOf(str).length() + 21 + String.valueOf(str2).length());
                    throw new IllegalStateException("");
                }
            }
        }
        if (signInApi != null) {
            // With a sign-in API present, any difference between scopes and requestedScopes
            // throws, even when one set only adds to the other.
            if (!this.scopes.equals(this.requestedScopes)) {
                String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.", new Object[]{signInApi.name});
                throw new IllegalStateException("");
            }
        }
        // computeSignInMode reads the finished client map, so it can only run after the loop has
        // built every client.
        GoogleClientImpl connectionClient = new GoogleClientImpl(this.context, new ReentrantLock(), this.looper, clientSettings, this.availability, this.clock, arrayMap2, this.connectionCallbacks, this.connectionFailedListeners, arrayMap3, this.autoManageId, GoogleClientImpl.computeSignInMode(arrayMap3.values(), true), arrayList);
        Set set = GoogleClient.ALL_CLIENTS;
        // The set is a WeakHashMap view, which is not thread-safe, so additions are made while
        // holding its lock.
        synchronized (set) {
            set.add(connectionClient);
        }
        int i = this.autoManageId;
        if (i >= 0) {
            // Reuses the AutoManageFragment already registered under "AutoManageHelper", or
            // creates a new one for this lifecycle.
            LifecycleHelper lifecycleHelper = LifecycleCallback.LBL(this.lifecycleFragment);
            AutoManageFragment autoManageFragment = (AutoManageFragment) lifecycleHelper.getCallbackOrNull(AutoManageFragment.class, "AutoManageHelper");
            if (autoManageFragment == null) {
                autoManageFragment = new AutoManageFragment(lifecycleHelper);
            }
            int i2 = this.autoManageId;
            ConnectionFailedListener2 connectionFailedListener2 = this.connectionListener;
            // Each id may be managed only once per fragment. A second build with the same id fails
            // the check before anything is registered.
            boolean notManaged = autoManageFragment.clients.indexOfKey(i2) < 0;
            StringBuilder sb = new StringBuilder(54);
            sb.append("Already managing a GoogleApiClient with id ");
            sb.append(i2);
            ParcelGuard.checkCondition(sb.toString(), notManaged);
            Object obj = autoManageFragment.currentFailure.get();
            AutoManageCallback callback = new AutoManageCallback(autoManageFragment, i2, connectionClient, connectionFailedListener2);
            connectionClient.callbackManager.register(callback);
            autoManageFragment.clients.put(i2, callback);
            // Connects at once only if the fragment has started and no failure is pending. In any
            // other case the connection is left to the fragment.
            if (autoManageFragment.started && obj == null) {
                connectionClient.connect();
            }
        }
        return connectionClient;
    }
}
