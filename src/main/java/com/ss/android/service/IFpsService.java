/*
 * Receives FPS records with extra JSON data for tracing.
 */
package com.ss.android.service;

import core.FpsRecord;

import org.json.JSONObject;

public interface IFpsService {
	void traceFpsFromMeasuringList(FpsRecord fpsRecord, JSONObject extraJson);
}
