/*
 * Listener for rule runs: describe builds text for a rule and its reader, onProgress reports
 * counts, and onRequestComplete and onError report outcomes, the latter with a result and a
 * throwable.
 */
package app.core;

import java.util.Map;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

/**
 * Callback for rule runs: completion with result and extras, progress as done of total, and
 * errors.
 */
public interface RuleRunCallback {
    void onRequestComplete(int first, int second, RuleDefinition ruleDefinition, ValueReader eventSink, CompareResult compareResult, Map<String, ? extends Object> extras);

    String describe(RuleDefinition ruleDefinition, ValueReader eventSink);

    void onProgress(int done, int total);

    void onError(OrbuResult result, Throwable throwable);
}
