package com.bytedance.pumbaa.common.interfaces;

/**
 * Reads one settings key into its model; the default comes back when the key is missing.
 */
public interface SettingsService {
    <T> T getValue(String key, Class<T> type, T defValue);
}
