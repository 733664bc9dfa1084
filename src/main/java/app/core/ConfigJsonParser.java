/*
 * Parses a JSON string into an OrbuCodeConfig with version, type, content, orbuHash, strategy and
 * samplingBufferSize. Any parse or field error is logged and rethrown as ConfigParseException.
 * parseType and parseStrategy each read one nested part and throw a field error for values they do
 * not accept.
 */
package app.core;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import ttp.orbu.sdk.configuration.model.UnhandledReturnStrategy;
import ttp.orbu.sdk.requestvalidator.OrbuResult;
import kotlin.coroutines.Continuation;

public final class ConfigJsonParser implements ConfigSource {
    public static final ConfigParserCompanion COMPANION = new ConfigParserCompanion();

    @Override
    public Object fetch(String json, Continuation<? super OrbuCodeConfig> continuation) throws ConfigParseException {
        Object parsed;
        try {
            JSONObject jSONObject = new JSONObject(json);
            // Arguments are evaluated left to right, so the first missing or invalid field aborts
            // the parse.
            parsed = new OrbuCodeConfig(JsonAccess.getInt(jSONObject, "version"), parseType(jSONObject), JsonAccess.getString(jSONObject, "content"), JsonAccess.getString(jSONObject, "orbuHash"), parseStrategy(jSONObject), JsonAccess.getInt(jSONObject, "samplingBufferSize"));
        } catch (Throwable th) {
            parsed = new ResultFailure(th);
        }
        Throwable failure = Result.exceptionOrNull(parsed);
        if (failure == null) {
            return parsed;
        }
        // A ConfigFormatException keeps its own code. Any other failure, such as malformed JSON
        // rejected by the JSONObject constructor, is wrapped with DefaultErrorCode.DEFAULT.
        ConfigFormatException formatException = failure instanceof ConfigFormatException ? (ConfigFormatException) failure : new ConfigFormatException(DefaultErrorCode.DEFAULT);
        String message = failure.getMessage();
        Logger.BACKEND.error(message, LogTags.TAG, failure);
        // The category passed is UNKNOWN whatever the failure was.
        throw new ConfigParseException(formatException, ErrorCategory.UNKNOWN);
    }

    /**
     * Reads the "strategy" object. Its "result" is matched without regard to case, so "ALLOW"
     * gives Allow and "Deny" gives Deny; any other text throws a field error. "report" supplies
     * the boolean.
     */
    public final UnhandledReturnStrategy parseStrategy(JSONObject json) throws ConfigFormatException {
        OrbuResult orbuResult;
        JSONObject jsonObject = JsonAccess.getJsonObject(json, "strategy");
        String parseString = JsonAccess.getString(jsonObject, "result");
        if (StringsKt.equals(parseString, "allow", true)) {
            orbuResult = OrbuResult.Allow.INSTANCE;
        } else if (StringsKt.equals(parseString, "deny", true)) {
            orbuResult = OrbuResult.Deny.INSTANCE;
        } else {
            throw JsonAccess.fieldError("result", parseString);
        }
        return new UnhandledReturnStrategy(orbuResult, JsonAccess.getBoolean(jsonObject, "report"));
    }

    /**
     * The "type" name is looked up in the setting registry. Only a setting that is also an
     * ErrorCategory is accepted; an unknown name or any other kind of setting throws a field error
     * for "type".
     */
    public final ErrorCategory parseType(JSONObject json) throws ConfigFormatException {
        String parseString = JsonAccess.getString(json, "type");
        SettingType settingByName = SettingTypeRegistry.getSettingByName(parseString);
        ErrorCategory errorCategory = settingByName instanceof ErrorCategory ? (ErrorCategory) settingByName : null;
        if (errorCategory != null) {
            return errorCategory;
        }
        throw JsonAccess.fieldError("type", parseString);
    }

}
