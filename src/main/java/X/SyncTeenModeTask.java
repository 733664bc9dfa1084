/*
 * Holds one Callable that, when run, waits for the compliance settings request to finish and saves
 * a successful answer.
 */
package X;

import app.core.ApiBaseUrl;

import bolts.Task;

import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;
import com.ss.android.ugc.aweme.compliance.common.api.ComplianceApi;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import java.util.concurrent.Callable;

/**
 * Sends the current teen mode state with a compliance settings fetch (teen_mode_status 2 when
 * on, else 0) and keeps the settings the server answers.
 */
public final class SyncTeenModeTask {
    public static final Callable<Void> task = () -> {
        int teenModeStatus = ProtectionSettingsStore.isTeenMode() ? 2 : 0;
        // The API is built on the base URL on every run; the two trailing zeros are sent as they
        // stand.
        Task<ComplianceSetting> request = RetrofitFactory.getInstance().create(ApiBaseUrl.BASE_URL).retrofit
                .create(ComplianceApi.class).getComplianceSetting(teenModeStatus, 0, 0);
        // Blocks the calling thread until the request ends.
        request.waitForCompletion();
        ComplianceSetting setting = request.getResult();
        // The setting is saved only when the task did not fault, a setting came back and its
        // status_code is 0. Anything else is dropped without a report.
        if (!request.isFaulted() && setting != null && setting.status_code == 0) {
            ComplianceManager.saveSetting(setting);
        }
        // Returns null because the type is Void; no failure is thrown to the caller.
        return null;
    };

    private SyncTeenModeTask() {
    }
}
