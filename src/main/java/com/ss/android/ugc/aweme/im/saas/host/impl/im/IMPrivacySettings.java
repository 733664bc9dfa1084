/*
 * Reads and updates the activity_status privacy setting. Reads go through the privacy service in
 * the registry and degrade to null or false when that service is absent. Updates run as a
 * coroutine task on the default dispatcher, and reset works on a lazily created map of cached
 * settings keyed by name.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import X.ServiceRegistry;
import app.layout.ActivityStatusUpdateTask;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.CoroutineLauncher;
import app.layout.ActivityStatusSetting;

import com.ss.android.ugc.aweme.compliance.api.model.PrivacySettingsRestrictionItem;
import com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService;
import com.ss.android.ugc.aweme.im.saas.host.api.im.IIMPrivacySettings;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class IMPrivacySettings implements IIMPrivacySettings {

    /**
     * Created on first access. Within this class only resetActivityStatus reads it, under the key
     * activity_status.
     */
    public final Lazy settings = LazyKt.lazy(() -> new LinkedHashMap<String, ActivityStatusSetting>());

    @Override
    public final void updateActivityStatus(int privacyStatus, Function0 onSuccess) {
        // onSuccess is handed to a launched coroutine task, so this method returns before the
        // update finishes.
        ActivityStatusUpdateTask activityStatusTask = new ActivityStatusUpdateTask("activity_status", privacyStatus, onSuccess, null);
        CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, activityStatusTask, 3);
    }

    @Override
    public final void resetActivityStatus() {
        ActivityStatusSetting gearSetting = (ActivityStatusSetting) ((Map) settings.getValue()).get("activity_status");
        if (gearSetting != null && !gearSetting.isDefault()) {
            // Only a non-default setting is reset, but the entry is removed afterwards either way,
            // so a second call finds nothing.
            gearSetting.reset();
        }
        ((Map) settings.getValue()).remove("activity_status");
    }

    @Override
    public final Boolean getActivityStatus() {
        // Tri-state result: null means there is no service or no stored value, true means the
        // value is 1, and false means any other value, for example 0 or 2.
        Boolean status = null;
        IPrivacyService iPrivacyService = (IPrivacyService) ServiceRegistry.getService(IPrivacyService.class, false, 14);
        if (iPrivacyService != null) {
            Integer value = iPrivacyService.getUserSettingValue("activity_status");
            if (value != null) {
                status = value.intValue() == 1;
            }
        }
        return status;
    }

    @Override
    public final boolean isActivityStatusOn() {
        // Unlike getActivityStatus, a missing service or value collapses to false, so only a
        // stored 1 gives true.
        boolean enabled = false;
        IPrivacyService iPrivacyService = (IPrivacyService) ServiceRegistry.getService(IPrivacyService.class, false, 14);
        if (iPrivacyService != null) {
            Integer value = iPrivacyService.getUserSettingValue("activity_status");
            if (value != null && value.intValue() == 1) {
                enabled = true;
            }
        }
        return enabled;
    }

    @Override
    public final boolean isActivityStatusRestricted() {
        IPrivacyService iPrivacyService = (IPrivacyService) ServiceRegistry.getService(IPrivacyService.class, false, 14);
        if (iPrivacyService != null) {
            PrivacySettingsRestrictionItem itemById = iPrivacyService.getRestrictionItem(0, "activity_status");
            // Restricted only when an item exists and its showType is 0. Any other showType, or a
            // missing item, counts as unrestricted.
            if (itemById != null && itemById.showType == 0) {
                return true;
            }
        }
        return false;
    }
}
