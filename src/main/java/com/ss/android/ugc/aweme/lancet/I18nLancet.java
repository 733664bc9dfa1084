/*
 * Holds a startup task that reports the active user on activity resume once LancetState.ready is
 * set, and otherwise only marks the report as pending. It also holds a helper that fills a JSON
 * key only when the key is missing or JSON null.
 */
package com.ss.android.ugc.aweme.lancet;

import X.LancetState;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.app.Activity;
import app.core.AppContextManager;
import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class I18nLancet {

    public static class AmeActivityResumeRun implements LegoTask {
        public static boolean resumePending;

        @Override
        public final TriggerType triggerType() {
            return TriggerTypes.of(this);
        }

        @Override
        public final String key() {
            // The key is the simple class name, AmeActivityResumeRun.
            return keyString();
        }

        @Override
        public final String keyString() {
            return getClass().getSimpleName();
        }

        @Override
        public final boolean serialExecute() {
            return false;
        }

        @Override
        public final int targetProcess() {
            return 1048575;
        }

        @Override
        public final StartUpType startUpType() {
            return StartUpType.ALL;
        }

        @Override
        public final int priority() {
            return 3;
        }

        @Override
        public final void run(Context context) {
            try {
                // If not ready, the activation is skipped and resumePending records that. Any
                // Throwable is swallowed, so the task never fails its runner.
                if (LancetState.ready) {
                    AppLog.activeUser(AppContextManager.application);
                    return;
                }
                resumePending = true;
            } catch (Throwable ignored) {
            }
        }

        @Override
        public final TaskType type() {
            return TaskType.MAIN;
        }

        /**
         * The activity is accepted but not used.
         */
        public AmeActivityResumeRun(Activity activity) {
        }
    }

    public static void putIfAbsent(String key, String value, JSONObject json) {
        // isNull is true both for a missing key and for one mapped to JSON null. For example,
        // {"a":null} gets "a" set, while {"a":"x"} is left unchanged.
        if (json.isNull(key)) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                // A failed put is only printed, and json keeps its previous content.
                e.printStackTrace();
            }
        }
    }
}
