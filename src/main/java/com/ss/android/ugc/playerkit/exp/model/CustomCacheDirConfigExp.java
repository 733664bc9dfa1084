/*
 * Has no methods: readers use the public map directly and must handle the case where it is null.
 */
package com.ss.android.ugc.playerkit.exp.model;

import java.util.Map;

/**
 * Experiment that sends some businesses' videos to another cache directory: business tag ->
 * cache directory type value. Null when the experiment names none.
 */
public class CustomCacheDirConfigExp {
    public Map<String, String> customCacheConfig;
}
