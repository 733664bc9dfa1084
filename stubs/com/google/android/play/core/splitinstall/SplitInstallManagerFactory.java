// Stand-in for Google Play Core's SplitInstallManagerFactory. There is no Play Store on this host,
// so no split can be downloaded: the installed modules are the splits the app was installed with
// (none here, see SplitCompat), a request they already cover succeeds at once with session id 0 (as
// Play Core answers it), any other fails with PLAY_STORE_NOT_FOUND; no session ever starts, so no
// state update is sent and there is nothing to cancel or confirm.
package com.google.android.play.core.splitinstall;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.play.core.tasks.Task;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        Context app = context.getApplicationContext();
        return new NoStoreManager(app != null ? app : context);
    }

    private static final class NoStoreManager implements SplitInstallManager {
        private final Context context;
        private final Set<SplitInstallStateUpdatedListener> listeners = new CopyOnWriteArraySet<>();

        NoStoreManager(Context context) {
            this.context = context;
        }

        @Override
        public void registerListener(SplitInstallStateUpdatedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(SplitInstallStateUpdatedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public Task<Integer> startInstall(SplitInstallRequest request) {
            Set<String> languages = new HashSet<>();
            for (Locale locale : request.getLanguages()) {
                languages.add(locale.getLanguage());
            }
            if (getInstalledModules().containsAll(request.getModuleNames()) && getInstalledLanguages().containsAll(languages)) {
                return Task.forResult(0);
            }
            return Task.forException(new SplitInstallException(SplitInstallException.PLAY_STORE_NOT_FOUND));
        }

        @Override
        public Task<Void> cancelInstall(int sessionId) {
            return Task.forException(new SplitInstallException(SplitInstallException.SESSION_NOT_FOUND));
        }

        @Override
        public Set<String> getInstalledModules() {
            ApplicationInfo info = context.getApplicationInfo();
            Set<String> names = new HashSet<>();
            if (info != null && info.splitNames != null) {
                for (String split : info.splitNames) {
                    if (!split.startsWith("config.")) {
                        names.add(split);
                    }
                }
            }
            return names;
        }

        @Override
        public Set<String> getInstalledLanguages() {
            ApplicationInfo info = context.getApplicationInfo();
            if (info == null || info.splitNames == null) {
                return Collections.emptySet();
            }
            Set<String> languages = new HashSet<>();
            for (String split : info.splitNames) {
                if (split.startsWith("config.") && split.length() <= "config.".length() + 3) {
                    languages.add(split.substring("config.".length()));
                }
            }
            return languages;
        }

        @Override
        public boolean startConfirmationDialogForResult(SplitInstallSessionState state, ActivityResultLauncher<IntentSenderRequest> launcher) {
            return false;
        }
    }
}
