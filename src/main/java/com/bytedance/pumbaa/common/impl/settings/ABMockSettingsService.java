/*
 * A singleton adapter that forwards every read to the shared SettingsManager. Values come from the
 * snapshot updateSettings last published, and a missing, null or unparsable key returns defValue.
 */
package com.bytedance.pumbaa.common.impl.settings;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.pumbaa.common.interfaces.SettingsService;

/**
 * Settings for the Pumbaa services, read from the app's AB-mock settings store.
 */
public final class ABMockSettingsService implements SettingsService {
    private static final ABMockSettingsService INSTANCE = new ABMockSettingsService();

    public static ABMockSettingsService getInstance() {
        return INSTANCE;
    }

    @Override
    public <T> T getValue(String key, Class<T> type, T defValue) {
        return SettingsManager.getInstance().getValue(key, type, defValue);
    }
}
