/*
 * Turns a JSON string into CrashlogMetadata by mapping each element of its "logs" array to a
 * FileStatus. Each FileStatus gets a path built as "path" + "/" + "fileName", a change type from
 * "operationType", a folder flag from "isFolder" and the Base64-decoded "content". Array elements
 * that are not maps become null entries instead of being skipped. "clientIdentifier" is optional
 * and falls back to an empty string. Every failure, including a null "logs" result or a missing
 * required key, leaves through rethrowUnchecked unchanged and without a checked-exception
 * declaration.
 */
package app.core;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FileLogParser {
    public final CrashlogMetadata parse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray logs = JsonOptions.optJsonArray(jsonObject, "logs");
            if (logs != null) {
                List<Object> diffsList = JsonMaps.toList(logs);
                if (diffsList != null) {
                    // Presized from the converted list so adding one entry per log element does
                    // not regrow the backing array.
                    ArrayList<FileStatus> entries = new ArrayList<>(IterableSizes.collectionSizeOrDefault(diffsList, 10));
                    for (Object logObj : diffsList) {
                        FileStatus entry;
                        if (logObj instanceof Map) {
                            Map entryMap = (Map) logObj;
                            Object content = entryMap.get("content");
                            byte[] decodedContent;
                            if (content instanceof String) {
                                // Flag 0 is Base64.DEFAULT; a content value that is absent or not
                                // a string leaves the payload null rather than failing.
                                decodedContent = Base64.decode(((String) content).getBytes(Charsets.UTF_8), 0);
                            } else {
                                decodedContent = null;
                            }

                            StringBuilder builder = new StringBuilder();
                            Object path = entryMap.get("path");
                            if (path == null) {
                                throw new NullPointerException();
                            }
                            // For example, path "logs" with fileName "a.txt" yields "logs/a.txt";
                            // the cast throws ClassCastException if path is not a string.
                            StringBuilder pathBuilder = builder.append((String) path).append('/');
                            Object fileName = entryMap.get("fileName");
                            if (fileName == null) {
                                throw new NullPointerException();
                            }
                            String fullPath = pathBuilder.append((String) fileName).toString();
                            Object operationType = entryMap.get("operationType");
                            if (operationType == null) {
                                throw new NullPointerException();
                            }
                            // valueOf needs an exact, case-sensitive constant name and throws
                            // IllegalArgumentException for any other text.
                            FileChangeType fileDiffType = FileChangeType.valueOf((String) operationType);
                            Object isFolder = entryMap.get("isFolder");
                            if (isFolder == null) {
                                throw new NullPointerException();
                            }
                            // Unboxing cast; a non-Boolean value such as the string "true" throws
                            // ClassCastException.
                            boolean folder = (Boolean) isFolder;
                            entry = new FileStatus(fullPath, fileDiffType, folder, decodedContent);
                        } else {
                            // A null entry keeps every later entry at the same position it had in
                            // the JSON array.
                            entry = null;
                        }

                        entries.add(entry);
                    }

                    List fileLogs = ListUtils4.copyOf(entries);
                    if (fileLogs != null) {
                        String clientId = JsonOptions.optString(jsonObject, "clientIdentifier");
                        if (clientId == null) {
                            clientId = "";
                        }

                        return new CrashlogMetadata(fileLogs, clientId, BytesToStringEncoder.INSTANCE);
                    }
                }
            }

            // Reached only when "logs" or one of its conversions produced null.
            throw new NullPointerException();
        } catch (Throwable e) {
            // rethrowUnchecked never returns; the throw only lets the compiler see that this path
            // ends.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through unchanged
        // without being wrapped.
        throw (T) thrown;
    }
}
