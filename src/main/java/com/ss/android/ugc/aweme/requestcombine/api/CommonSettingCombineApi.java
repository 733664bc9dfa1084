package com.ss.android.ugc.aweme.requestcombine.api;

/**
 * The combined AB/settings request endpoint, created by the AB host service for a host.
 */
public interface CommonSettingCombineApi {
}
