/*
 * Parses bundle-validation JSON into BundleValidationMetadata. It matches "failureReason" and
 * "validationStrategy" case-insensitively against each enum constant's getValue(), and the first
 * match wins. The reason is resolved before the strategy is read. getString throws JSONException
 * for a missing key, and an unmatched reason or strategy raises ValidationParseException with an
 * empty message.
 */
package app.core;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationType;

public final class GeckoValidationParser {
    public final BundleValidationMetadata parse(String json) throws ValidationParseException, JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String filePath = jsonObject.getString("bundlePath");
        String failureReasonString = jsonObject.getString("failureReason");
        GeckoValidationError[] errors = GeckoValidationError.values();
        int errorCount = errors.length;

        GeckoValidationError err = null;
        for(int i = 0; i < errorCount; ++i) {
            GeckoValidationError candidate = errors[i];
            // The third argument makes the comparison ignore case, so "ABC" and "abc" both match a
            // value of "abc".
            if (StringsKt.equals(candidate.getValue(), failureReasonString, true)) {
                err = candidate;
                break;
            }
        }

        if (err == null) {
            throw new ValidationParseException("");
        } else {
            GeckoValidationError error = err;
            String validationTypeString = jsonObject.getString("validationStrategy");
            GeckoValidationType[] types = GeckoValidationType.values();
            int typeCount = types.length;

            for(int i = 0; i < typeCount; ++i) {
                GeckoValidationType validationType = types[i];
                if (StringsKt.equals(validationType.getValue(), validationTypeString, true)) {
                    return new BundleValidationMetadata(filePath, error, validationType);
                }
            }

            // Reached only when no validation type's value equals the strategy string.
            throw new ValidationParseException("");
        }
    }
}
