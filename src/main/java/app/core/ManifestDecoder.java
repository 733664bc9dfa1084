/*
 * Decodes a Base64 manifest string into a GeckoManifest holding a positive version, a package type
 * and the listed files keyed by path. Decoding, JSON parsing and validation all run inside one
 * catch, so any failure is logged once. A GeckoErrorFailure is then rethrown as it is, and any
 * other failure is replaced by an UnableToBuildManifest validation defect.
 */
package app.core;

import android.util.Base64;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public final class ManifestDecoder implements Resolver {

    public static final ManifestDecoderCompanion companion = new ManifestDecoderCompanion();
    public final String logTag = ClassRefs.of(ManifestDecoder.class).simpleName();

    public final Map<String, GeckoFileEntry> parseFiles(JSONObject object) throws ConfigFormatException, GeckoValidationDefect, JSONException {
        // LinkedHashMap keeps the files in the order the manifest lists them.
        Map<String, GeckoFileEntry> entries = new LinkedHashMap<>();
        JSONArray jsonArray = JsonAccess.getJsonArray(object, "files");
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject itemObject = jsonArray.getJSONObject(i);
            GeckoFileEntry geckoFileEntry = new GeckoFileEntry(
                    JsonAccess.getString(itemObject, "filePath"),
                    JsonAccess.getString(itemObject, "fileHash"),
                    JsonAccess.getLong(itemObject, "fileSize")
            );
            // A path listed twice rejects the whole manifest instead of letting the later entry
            // replace the earlier one.
            if (entries.containsKey(geckoFileEntry.filePath)) {
                throw new GeckoValidationDefect(GeckoValidationError.DirectoryContentsDoNotMatch);
            }
            entries.put(geckoFileEntry.filePath, geckoFileEntry);
        }
        return entries;
    }

    public final int parseVersion(JSONObject object) throws ConfigFormatException, GeckoValidationDefect {
        int intValue = JsonAccess.getInt(object, "version");
        // Zero and negative versions are rejected, so a returned version is always at least 1.
        if (intValue <= 0) {
            throw new GeckoValidationDefect(GeckoValidationError.InvalidManifest);
        }
        return intValue;
    }

    @Override
    public GeckoManifest resolve(String data) {
        try {
            Object result;
            try {
                // The data is decoded without line wrapping and read as UTF-8 text before JSON
                // parsing.
                byte[] decode = Base64.decode(data, Base64.NO_WRAP);
                JSONObject jSONObject = new JSONObject(new String(decode, Charsets.UTF_8));
                int parseVersion = parseVersion(jSONObject);
                String jsonString = JsonAccess.getString(jSONObject, "packageType");
                result = new GeckoManifest(parseVersion, jsonString, parseFiles(jSONObject));
            } catch (Throwable th) {
                result = new ResultFailure(th);
            }
            Throwable exc = ResultBox.exceptionOf(result);
            if (exc == null) {
                return (GeckoManifest) result;
            }
            SdkLogCompanion.logger.error(exc.getMessage(), logTag, exc);
            // A GeckoErrorFailure passes through unchanged. Every other failure, including Base64
            // and JSON errors, becomes UnableToBuildManifest.
            if (exc instanceof GeckoErrorFailure) {
                throw exc;
            }
            if (exc instanceof IllegalArgumentException || (exc instanceof ConfigFormatException)) {
                throw new GeckoValidationDefect(GeckoValidationError.UnableToBuildManifest);
            }
            throw new GeckoValidationDefect(GeckoValidationError.UnableToBuildManifest);
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
