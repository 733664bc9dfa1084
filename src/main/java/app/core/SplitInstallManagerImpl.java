/*
 * Implements the split-install manager. Module and language queries are answered from SplitStore,
 * pending uninstalls are kept in SplitInstallStore, and install and cancel requests go to the
 * remote service through SplitInstallClient. startInstall completes at once when every requested
 * language and module is already present and none is queued for uninstall. Otherwise it removes
 * the requested modules from the uninstall queue and posts a StartInstallTask on the service
 * handler.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.IntentSenderRequest;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class SplitInstallManagerImpl implements SplitInstallManager {

    /**
     * This is the main-thread handler that the startInstall shortcut uses to post its refresh
     * task, rather than running it inline.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SplitInstallClient client;
    public final SplitStore splitStore;
    public final SplitInstallListenerRegistry listenerRegistry;
    public final SplitInstallStore stateStore;

    public SplitInstallManagerImpl(
      final SplitInstallClient client,
      final SplitInstallListenerRegistry registry,
      final SplitStore store,
      final SplitInstallStore stateStore
    ) {
        this.client = client;
        this.listenerRegistry = registry;
        this.splitStore = store;
        this.stateStore = stateStore;
    }

    @Override
    public final Task<Integer> startInstall(final SplitInstallRequest request) {
        // Collects session events for this request and is passed into StartInstallTask. A first
        // event is added with code 1 and the current wall-clock time.
        final TaskCompletionSourceHolder tcs = new TaskCompletionSourceHolder();

        tcs.events.add(new SplitSessionEvent(
          1,
          System.currentTimeMillis()
        ));

        request.languages.isEmpty();

        checkInstalled:
        {
            // With no languages requested, or a null installed-language set, only the module check
            // below decides.
            if (!request.languages.isEmpty()) {
                final Set<String> installedLanguages = splitStore.loadInstalledLanguages();
                if (installedLanguages != null) {
                    // Each requested Locale is reduced to its language code, and the shortcut is
                    // abandoned unless all of those codes are installed. For example, requesting
                    // fr-CA and fr yields {"fr"}, so only fr must be installed.
                    final Set<Object> languageModules = new HashSet<>();
                    for (final Locale languageLocale : request.languages) {
                        // Locale.getLanguage() routed through the Helios API hook.
                        final HeliosApiHook hook = new HeliosApiHook();
                        final Object[] args = new Object[0];
                        final ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
                          "dzBzEgU1UM3QUBkgSxaWaaw9Byp57XuyfVlZixpfIbNzG9/9o7TreipzoH0JLg==");
                        final Result result = hook.preInvoke(2922, "java/util/Locale", "getLanguage", languageLocale,
                          args, "java.lang.String", info);
                        final Object language;
                        if (result.intercept) {
                            hook.postInvoke(null, 2922, "java/util/Locale", "getLanguage", languageLocale, args, info,
                              false);
                            language = result.returnValue;
                        } else {
                            language = languageLocale.getLanguage();
                            hook.postInvoke(language, 2922, "java/util/Locale", "getLanguage", languageLocale, args,
                              info, true);
                        }
                        languageModules.add(language);
                    }
                    if (!installedLanguages.containsAll(languageModules)) {
                        // Leaves the labeled block, skipping the module check and going straight
                        // to the real install path.
                        break checkInstalled;
                    }
                }
            }
            // The shortcut needs the requested names in getInstalledModules() and none of them
            // in the uninstall queue.
            if (
              getInstalledModules().containsAll(request.moduleNames)
                && Collections.disjoint(request.moduleNames, stateStore.getModulesToUninstall())
            ) {
                // The returned Task resolves to 0 at once, while the posted SplitRefreshTask runs
                // later on the main thread after this method has returned.
                mainHandler.post(new SplitRefreshTask(this, request));
                return TaskResults.of(0);
            }
        }

        // Drop the requested modules from the pending-uninstall set.
        final SplitInstallStore store = stateStore;
        final List<String> moduleNames = request.moduleNames;
        // The lock on the SplitInstallStore class keeps this read-modify-write from interleaving
        // with other edits made under the same lock.
        synchronized (SplitInstallStore.class) {
            final Set<String> modulesToUninstall = store.getModulesToUninstall();
            // Rebuilds the queue without the requested names. For example, a queue of {a,b,c} with
            // a request for [b] leaves {a,c} and sets removed to true.
            final Set<String> remainingModules = new HashSet<>();
            boolean removed = false;
            for (final String moduleName : modulesToUninstall) {
                if (moduleNames.contains(moduleName)) {
                    removed = true;
                    continue;
                }
                remainingModules.add(moduleName);
            }
            // The queue is written only when something was removed; an exception from the write is
            // ignored and the install continues.
            if (removed) {
                try {
                    SharedPreferencesHelper.get(store.context, 0, "playcore_split_install_internal").edit()
                      .putStringSet("modules_to_uninstall_if_emulated", remainingModules).apply();
                } catch (final Exception ignored) {
                }
            }
        }

        final SplitInstallClient installClient = client;
        final List<String> languageTags = toLanguageTags(request.languages);
        // With no service connection, this returns the client's unavailable task; the uninstall
        // queue has already been edited by this point.
        if (installClient.service == null) {
            return SplitInstallClient.unavailableTask();
        }
        SplitInstallClient.logger.info("startInstall(%s,%s)", moduleNames, languageTags);
        final TaskCompletionSource<Integer> taskSource = new TaskCompletionSource<>();
        final ServiceConnectionManager service = installClient.service;
        // One TaskCompletionSource serves as both the result source and the listener, here and in
        // the ServiceRequestRunnable below, so these objects complete the Task that is returned.
        final StartInstallTask installTask =
          new StartInstallTask(installClient, taskSource, moduleNames, languageTags, tcs, taskSource);
        // Posting to the service handler means the remote call runs later on that handler's
        // thread, and this method returns before it does.
        service.getHandler().post(new ServiceRequestRunnable(service, taskSource, taskSource, installTask));
        return taskSource.task;
    }

    @Override
    public final synchronized void registerListener(final SplitInstallStateListener listener) {
        listenerRegistry.register(listener);
    }

    @Override
    public final synchronized void unregisterListener(final SplitInstallStateListener listener) {
        listenerRegistry.unregister(listener);
    }

    @Override
    public final boolean startConfirmationDialog(
      SplitIntentRequest request,
      ActivityResultLauncher<IntentSenderRequest> callback
    ) {
        if (request.getStatus() == 8 && request.getPendingIntent() != null) {
            final IntentSender intentSender = request.getPendingIntent().getIntentSender();
            // The IntentSenderRequest has no fill-in intent and zero flags mask and values, so the
            // pending intent is sent as it is.
            callback.launch(new IntentSenderRequest(intentSender, null, 0, 0));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final Set<String> getInstalledModules() {
        final Set<String> installedModules = splitStore.loadInstalledModules();

        // A null store result becomes an empty set, so callers such as the startInstall shortcut
        // can call containsAll without a null check.
        return installedModules == null
          ? Collections.<String>emptySet()
          : installedModules;
    }

    @Override
    public final Task<Void> cancelInstall(final int sessionId) {
        final SplitInstallClient installClient = client;
        if (installClient.service == null) {
            return SplitInstallClient.unavailableTask();
        }
        SplitInstallClient.logger.info("cancelInstall(%d)", sessionId);
        final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
        final ServiceConnectionManager service = installClient.service;
        // This uses the same wiring as startInstall: one source acts as both source and listener,
        // and the cancel runs when the service handler processes the posted runnable.
        final CancelInstallTask cancelTask = new CancelInstallTask(installClient, taskSource, sessionId, taskSource);
        service.getHandler().post(new ServiceRequestRunnable(service, taskSource, taskSource, cancelTask));
        return taskSource.task;
    }

    @Override
    public final Set<String> getInstalledLanguages() {
        // Unlike getInstalledModules, this returns the store result unchanged, so it can be null.
        return splitStore.loadInstalledLanguages();
    }

    /**
     * Converts each Locale with toLanguageTag and keeps the order. For example, [Locale.US,
     * Locale.FRENCH] gives [en-US, fr], and an empty list gives an empty list.
     */
    public static List<String> toLanguageTags(final List<Locale> locales) {
        final List<String> languageTags = new ArrayList<>(locales.size());
        for (final Locale locale : locales) {
            languageTags.add(locale.toLanguageTag());
        }
        return languageTags;
    }
}
