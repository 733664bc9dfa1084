/*
 * Lists the callbacks, factories and lookups that a host provides to the AB experiment setup.
 * These include hooks before and after AB mock and client AB SDK initialization, throwable
 * handlers for each stage, reports of common request success and failure, and factories that build
 * API objects from a host string. Other methods resolve ids, hosts, the CPU model and mock or
 * debug values, and boolean methods let the host turn optional paths on or off, such as the diff
 * endpoint, a downgrade to full mode or the init optimization.
 */
package com.ss.android.service;

import app.core.ExperimentJsonParser;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.legoImpl.task.ab.hybridab.HybridABApi;
import com.ss.android.ugc.aweme.requestcombine.api.CommonSettingCombineApi;

public interface IAbTaskHostService {

	void afterInitAbMock();

	void afterInitClientAbSdk();

	void beforeFetchAbTestCommonRequest();

	void beforeInitAbMock();

	void beforeInitClientAbSdk();

	ExperimentJsonParser createClientAbSerializationService();

	CommonSettingCombineApi createCommonSettingCombineApi(String host);

	HybridABApi createHybridABApi(String host);

	/**
	 * Takes an experiment key and a trigger type and returns the client AB data as a string.
	 */
	String fetchClientAbData(String paramExperimentKey, String triggerType);

	boolean isAbMockErasePerformanceOptEnabled();

	boolean isCommonJsonOptEnabled();

	boolean isHybridAbFirstSession();

	void onAbMockInitThrowable(Throwable throwable);

	void onAbTestCommonRequestFailed(boolean flag);

	void onAbTestCommonRequestSuccess(JsonObject response);

	void onAfterHandleAbTestCommonResponse(int code);

	void onBeforeHandleAbTestCommonResponse(int code);

	void onClientAbSdkBgPreload(Context context);

	void onClientAbSdkInitThrowable(Throwable throwable);

	void onHybridAbApiReady();

	void onHybridAbInitThrowable(Throwable throwable);

	/**
	 * Carries the trigger type, the elapsed time as a long, and the cause of a failed hybrid AB
	 * request.
	 */
	void onHybridAbRequestFailed(String triggerType, long costTime, Throwable throwable);

	void reportAbTestCommonRequestResult(boolean requestResult);

	String resolveAbMockCurrentUid();

	/**
	 * The AB mock settings data (keys to {"val": ...}), or null when no mock is set.
	 */
	JsonObject resolveAbSettingsMockData();

	String resolveClientAbHost();

	String resolveCommonRequestCpuModel();

	String resolveGroupShunterAndroidId(Context context);

	Object resolveHybridAbDebugValue(String paramExperimentKey);

	String resolveHybridAbMockId();

	boolean shouldDowngradeCommonRequestToFullMode();

	boolean shouldEnableClientAbInitOptimization();

	boolean shouldUseDiffEndpointForCommonRequest();

	void triggerZstdDictUpdate();
}
