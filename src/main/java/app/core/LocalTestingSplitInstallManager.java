/*
 * Simulates split installs from split files in a local directory. startInstall2 moves the shared
 * session snapshot in pendingState to a new session, chooses the split files the request needs,
 * applies forced error codes from the error config, posts status 1 and hands the files to a
 * ModuleLoadTask on a background executor. Every state change is a compare-and-set on pendingState
 * under this object's lock. Resulting snapshots are posted to the main thread as
 * DispatchStateTask. DeferredInstallTask reports completion and failure back through
 * postStateUpdate.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import androidx.activity.result.IntentSenderRequest;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LocalTestingSplitInstallManager implements SplitInstallService {
    public static final int DEFAULT_CODE = 0;
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1);
    public final AtomicBoolean cancelled;
    public final Context context;
    public final SplitStore config;
    public final ConfigSource errorConfigSource;
    public final Executor executor;
    /**
     * Bound to the main looper, so every DispatchStateTask posted by postStateUpdate and
     * cancelInstall2 runs on the main thread.
     */
    public final Handler handler;
    public final ListenerSet installListeners;
    /**
     * Synchronized set of modules installed during this manager's life;
     * DeferredInstallTask.onCompleted adds to it and getInstalledModules merges it with the
     * store's list.
     */
    public final Set<String> installedModules;
    public final LocaleResolver localeResolver;
    /**
     * Current session snapshot, null before the first update; changed only by compare-and-set
     * inside blocks synchronized on this object.
     */
    public final AtomicReference<SplitIntentRequest> pendingState;
    /**
     * Filled by DeferredInstallTask.onCompleted; startInstall2 and getInstalledLanguages read its
     * entries as language codes.
     */
    public final Set<String> requestedModules;
    /**
     * Directory whose split files startInstall2 lists, selects and measures.
     */
    public final File splitDir;
    public final SplitInstallSingleton sessionRegistry;
    public final ListenerSet stateListeners;

    public LocalTestingSplitInstallManager(Context context, File file, SplitStore splitStore, ConfigSource configSource) {
        Executor executor = BackgroundExecutor.getExecutor();
        LocaleResolver localeResolver = new LocaleResolver(context);
        Handler handler = new Handler(Looper.getMainLooper());
        this.pendingState = new AtomicReference<>();
        this.installedModules = Collections.synchronizedSet(new HashSet());
        this.requestedModules = Collections.synchronizedSet(new HashSet());
        this.cancelled = new AtomicBoolean(false);
        this.context = context;
        this.splitDir = file;
        this.config = splitStore;
        this.errorConfigSource = configSource;
        this.executor = executor;
        this.localeResolver = localeResolver;
        this.handler = handler;
        this.installListeners = new ListenerSet();
        this.stateListeners = new ListenerSet();
        this.sessionRegistry = SplitInstallSingleton.INSTANCE;
    }

    /**
     * Records the error in the snapshot through ErrorStateUpdate without posting to listeners,
     * then returns an already-failed task carrying an InstallError with the same code.
     */
    public final TaskImpl failWith(int i) {
        updateState(new ErrorStateUpdate(i));
        return TaskResults.failure(new InstallError(i));
    }

    /**
     * Reads the app's own PackageInfo with flag 128, PackageManager.GET_META_DATA, so
     * applicationInfo.metaData is filled, and asks the SplitStore for a filter built from it.
     * startInstall2 calls this up to twice per candidate file, and each call repeats the package
     * lookup.
     */
    public final MapFilter loadSplitConfig() {
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = this.context.getPackageManager();
            String packageName = this.context.getPackageName();
            HeliosApiHook hook = new HeliosApiHook();
            Object[] args = {packageName, 128};
            ExtraInfo info = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                    "dzBzEgU1UM3QUBkgSxaWaaw9Byp57XuyfVlZixpfIbNzG9/9o7TreipzrmIbO4XBD7fgIAHAXibfhlICRVzmB16UoGOcPmGhLg==");
            // HeliosApiHook may intercept the lookup; its supplied value is then used and the real
            // call is skipped. Otherwise the real call runs and postInvoke receives its result.
            Result result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager,
                    args, "android.content.pm.PackageInfo", info);
            if (result.intercept) {
                hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo", packageManager, args,
                        info, false);
                packageInfo = (PackageInfo) result.returnValue;
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 128);
                hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                        packageManager, args, info, true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("App is not found in PackageManager", e);
        }
        MapFilter loadFilter = this.config.loadFilter(packageInfo.applicationInfo.metaData);
        // A store that yields no filter from the metadata is treated as a fatal state.
        if (loadFilter == null) {
            throw new IllegalStateException("");
        }
        return loadFilter;
    }

    /**
     * Applies sessionUpdate to the snapshot it read and swaps in the result. The loop retries
     * compare-and-set only while the reference still holds that snapshot. If another writer
     * replaced it, null is returned and the update is dropped. A null result from apply is stored
     * and returned as null too.
     */
    public final synchronized SplitIntentRequest updateState(SessionUpdate sessionUpdate) {
        SplitIntentRequest current = this.pendingState.get();
        SplitIntentRequest updated = sessionUpdate.apply(current);
        AtomicReference<SplitIntentRequest> atomicReference = this.pendingState;
        do {
            if (atomicReference.compareAndSet(current, updated)) {
                return updated;
            }
        } while (atomicReference.get() == current);
        return null;
    }

    @Override
    public final boolean startConfirmationDialog(SplitIntentRequest splitIntentRequest, ActivityResultLauncher<IntentSenderRequest> resultConsumer) {
        return false;
    }

    @Override
    public final Set<String> getInstalledModules() {
        // A fresh set on every call, so callers cannot change this manager's sets; a null list
        // from the store is skipped.
        HashSet hashSet = new HashSet();
        if (this.config.getInstalledModules() != null) {
            hashSet.addAll(this.config.getInstalledModules());
        }
        hashSet.addAll(this.installedModules);
        return hashSet;
    }

    @Override
    public final Set<String> getInstalledLanguages() {
        HashSet hashSet = new HashSet();
        // Store languages plus the entries gathered in requestedModules, returned as a new set.
        hashSet.addAll(this.config.getInstalledLanguages());
        hashSet.addAll(this.requestedModules);
        return hashSet;
    }

    @Override
    public final void registerListener(SplitInstallStateListener splitInstallStateListener) {
        // The add is done under the ListenerSet's lock because the underlying HashSet is not
        // thread-safe on its own.
        synchronized (this.installListeners) {
            ((HashSet) this.installListeners.listeners).add(splitInstallStateListener);
        }
    }

    @Override
    public final void unregisterListener(SplitInstallStateListener splitInstallStateListener) {
        synchronized (this.installListeners) {
            ((HashSet) this.installListeners.listeners).remove(splitInstallStateListener);
        }
    }

    /**
     * Moves the snapshot through CancelSessionUpdate under the same lock as other updates. A
     * StateTransitionException fails the task with its InstallError cause. Otherwise the task
     * succeeds even if the swap lost a race or produced null; only a swapped, non-null snapshot is
     * posted.
     */
    @Override
    public final InstallTask<Void> cancelInstall2(int i) {
        try {
            SplitIntentRequest apply;
            boolean updated = false;
            synchronized (this) {
                SplitIntentRequest splitIntentRequest = this.pendingState.get();
                apply = (SplitIntentRequest) StateTransitionException.call(new CancelSessionUpdate(splitIntentRequest, i));
                AtomicReference<SplitIntentRequest> atomicReference = this.pendingState;
                do {
                    if (atomicReference.compareAndSet(splitIntentRequest, apply)) {
                        updated = true;
                        break;
                    }
                } while (atomicReference.get() == splitIntentRequest);
            }
            if (updated && apply != null) {
                this.handler.post(new DispatchStateTask(this, apply));
            }
            return TaskResults.success(null);
        } catch (StateTransitionException e) {
            return TaskResults.failure(e.findCause(InstallError.class));
        }
    }

    /**
     * Builds a SessionStateUpdate, in which null arguments keep the current snapshot's fields, and
     * posts the result to the main thread. Returns false when the swap failed or produced null,
     * meaning nothing was posted.
     */
    public final boolean postStateUpdate(int i, int i2, Integer num, Long l, Long l2, List list, List list2) {
        SplitIntentRequest updateState = updateState(new SessionStateUpdate(i, i2, num, l, l2, list, list2));
        if (updateState == null) {
            return false;
        }
        this.handler.post(new DispatchStateTask(this, updateState));
        return true;
    }

    /**
     * The session is claimed first, so every failure below is also recorded in the snapshot by
     * failWith. The returned task carries either the session id or the failure code.
     */
    @Override
    public final InstallTask<Integer> startInstall2(ModuleInstallRequest splitInstallRequest) {
        int sessionId;
        try {
            SplitIntentRequest apply;
            boolean updated = false;
            synchronized (this) {
                SplitIntentRequest splitIntentRequest = this.pendingState.get();
                // StartSessionUpdate derives the new snapshot from the current one; if it throws,
                // the install fails with the status code of the InstallError cause.
                apply = (SplitIntentRequest) StateTransitionException.call(new StartSessionUpdate(splitIntentRequest, splitInstallRequest));
                AtomicReference<SplitIntentRequest> atomicReference = this.pendingState;
                do {
                    if (atomicReference.compareAndSet(splitIntentRequest, apply)) {
                        updated = true;
                        break;
                    }
                } while (atomicReference.get() == splitIntentRequest);
            }
            // -100 when another writer changed the snapshot first or the update produced no
            // snapshot.
            if (!updated || apply == null) {
                return failWith(-100);
            }
            sessionId = apply.getSessionId();
        } catch (StateTransitionException e) {
            return failWith(((StatusException) e.findCause(InstallError.class)).status.statusCode);
        }
        // Language codes of the request's locales; they count as needed languages below and go
        // into both the status-1 snapshot and ModuleLoadTask.
        ArrayList arrayList = new ArrayList();
        Iterator it = splitInstallRequest.languages.iterator();
        while (it.hasNext()) {
            Locale locale = (Locale) it.next();
            arrayList.add(languageOf(locale));
        }
        // Collects every split file name, so it can be checked later that each requested module
        // has a file.
        HashSet hashSet = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        // -5 when listFiles returns null, as it does for a path that is not a readable directory.
        File[] listFiles = this.splitDir.listFiles(SplitFileFilter.FILTER);
        if (listFiles == null) {
            return failWith(-5);
        }
        // Sum of the lengths of the chosen files; it becomes the session's total bytes.
        long j = 0;
        for (File file : listFiles) {
            String nameOf = SplitFileNames.nameOf(file);
            // Text before the first ".config.": "feature.config.fr" gives "feature", and a plain
            // "feature" stays whole.
            String str = nameOf.split("\\.config\\.", 2)[0];
            hashSet.add(nameOf);
            boolean include = false;
            if (splitInstallRequest.moduleNames.contains(str)) {
                // a split of a requested module is taken unless it is a language split for a language nobody needs
                String moduleName = nameOf.split("\\.config\\.", 2)[0];
                Configuration configuration = this.localeResolver.context.getResources().getConfiguration();
                List deviceLocales;
                // On API 24 and later every configured locale counts; earlier releases expose only
                // the primary locale.
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList locales = configuration.getLocales();
                    ArrayList localeTags = new ArrayList(locales.size());
                    deviceLocales = localeTags;
                    for (int k = 0; k < locales.size(); k++) {
                        localeTags.add(LocaleResolver.localeTag(locales.get(k)));
                    }
                } else {
                    deviceLocales = Collections.singletonList(LocaleResolver.localeTag(configuration.locale));
                }
                HashSet deviceLocaleSet = new HashSet(deviceLocales);
                // Filter entries for this module, read as language keys mapping to collections of
                // split names.
                HashMap moduleSplits = (HashMap) loadSplitConfig().filterKeys(Arrays.asList(moduleName));
                HashSet languageSplits = new HashSet();
                for (Object splits : moduleSplits.values()) {
                    languageSplits.addAll((Collection) splits);
                }
                HashSet languages = new HashSet();
                for (Object tag : deviceLocaleSet) {
                    String language = (String) tag;
                    // Tags such as "en_US" are cut to "en" so they compare with the language keys.
                    if (language.contains("_")) {
                        language = language.split("_", -1)[0];
                    }
                    languages.add(language);
                }
                // Needed languages are device languages, entries in requestedModules and the
                // request's own languages.
                languages.addAll(this.requestedModules);
                languages.addAll(arrayList);
                HashSet matchingSplits = new HashSet();
                for (Object item : moduleSplits.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (languages.contains(entry.getKey())) {
                        matchingSplits.addAll((Collection) entry.getValue());
                    }
                }
                // A file is taken if it is in no language set of this module, or if its language
                // is needed. Example: device locale "en_US" and no requested languages; "feature"
                // and "feature.config.en" are taken, "feature.config.fr" is not.
                include = !languageSplits.contains(nameOf) || matchingSplits.contains(nameOf);
            }
            // Second chance: a file is also taken when the filter lists it, under one of the
            // request's languages, for an installed module, "base" or the empty key. Example:
            // request languages [fr] with "base.config.fr" listed under fr adds that file.
            if (!include) {
                List list = splitInstallRequest.languages;
                Set set = this.installedModules;
                ArrayList arrayList3 = new ArrayList(set);
                arrayList3.addAll(Arrays.asList("", "base"));
                HashMap hashMap = (HashMap) loadSplitConfig().filterKeys(arrayList3);
                Iterator it2 = ((ArrayList) list).iterator();
                while (it2.hasNext()) {
                    Locale locale2 = (Locale) it2.next();
                    String languageOf = languageOf(locale2);
                    if (hashMap.containsKey(languageOf) && ((Set) hashMap.get(languageOf(locale2))).contains(nameOf)) {
                        include = true;
                        break;
                    }
                }
            }
            if (include) {
                arrayList2.add(file);
                j += file.length();
            }
        }
        hashSet.toString();
        String.valueOf(splitInstallRequest.moduleNames);
        List list2 = splitInstallRequest.moduleNames;
        Integer num = null;
        // With exactly one requested module, its entry in the error map wins; with more modules,
        // or with no entry, the default code applies. Example: map {feature=-6} and request
        // [feature] fails with -6, while [feature, extra] uses the default.
        if (list2.size() != 1 || (num = (Integer) ((Map) ((SplitErrorConfig) this.errorConfigSource.getConfig()).getErrorCodeByModule()).get(list2.get(0))) == null) {
            num = ((SplitErrorConfig) this.errorConfigSource.getConfig()).getDefaultErrorCode();
            // Without any forced code, the install fails with -2 unless every requested module
            // name equals some split file name.
            if (num == null) {
                if (!hashSet.containsAll(new HashSet(splitInstallRequest.moduleNames))) {
                    return failWith(-2);
                }
            }
        }
        if (num != null) {
            return failWith(num.intValue());
        }
        // Status 1 snapshot: the session id goes in the slot SessionStateUpdate fills from its
        // Integer argument, with 0 bytes downloaded, j as the total, the module names and the
        // languages.
        postStateUpdate(1, 0, Integer.valueOf(sessionId), 0L, Long.valueOf(j), splitInstallRequest.moduleNames, arrayList);
        // Loading starts only after status 1 is published, so the files are read off the calling
        // thread.
        this.executor.execute(new ModuleLoadTask(this, arrayList2, arrayList));
        return TaskResults.success(Integer.valueOf(sessionId));
    }

    /**
     * Returns the locale's language through HeliosApiHook in the same way as loadSplitConfig; an
     * intercepting hook supplies the value instead of locale.getLanguage().
     */
    public static String languageOf(Locale locale) {
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
                "dzBzEgU1UM3QUBkgSxaWaaw9Byp57XuyfVlZixpfIbNzG9/9o7TreipzrmIbO4XBD7fgIAHAXibfhlICRVzmB16UoGOcPmGhLg==");
        Result result = hook.preInvoke(2922, "java/util/Locale", "getLanguage", locale, args, "java.lang.String", info);
        if (result.intercept) {
            hook.postInvoke(null, 2922, "java/util/Locale", "getLanguage", locale, args, info, false);
            return (String) result.returnValue;
        }
        String language = locale.getLanguage();
        hook.postInvoke(language, 2922, "java/util/Locale", "getLanguage", locale, args, info, true);
        return language;
    }
}
