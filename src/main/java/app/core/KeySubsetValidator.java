/*
 * Rule that passes when every key path in the request body appears in an allowed list read from
 * the snapshot. evaluate reads that list, flattens the cached body map into dotted paths rooted at
 * "$" and compares the two as sets. Any exception, a missing list included, yields Undefined
 * instead of True or False.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class KeySubsetValidator extends RuleDefinition {
    public KeySubsetValidator(List<UnsignedInt> entries) {
        super(RuleType.MatchKeySubset, entries);
    }

    @Override
    public CompareResult evaluate(ValueReader snapshotService, ValidationRequestContext context) {
        Object obj;
        evaluated: {
            try {
                // A null list is treated as bad input and falls through to the throw below.
                List<String> allowedKeys = readStringList(snapshotService);
                if (allowedKeys != null) {
                    List<String> bodyKeys = flattenKeys((Map) context.cachedBody.getValue(), "$");
                    // Set comparison ignores order and duplicates; extra allowed keys are fine,
                    // but a single unlisted body key gives False.
                    if (ListUtils4.toSet(allowedKeys).containsAll(ListUtils4.toSet(bodyKeys))) {
                        obj = CompareResult.True;
                    } else {
                        obj = CompareResult.False;
                    }
                    if (obj != null) {
                        break evaluated;
                    }
                }
                throw new InvalidInputException("");
            } catch (Throwable ex) {
                obj = new FailureResult2(ex);
            }
        }
        // A wrapped exception maps to Undefined; otherwise obj already holds True or False.
        return (CompareResult) (ResultBox.exceptionOrNull(obj) != null ? CompareResult.Undefined : obj);
    }

    public final List<String> flattenKeys(Map<String, ? extends Object> obj, String path) {
        ArrayList<String> result = new ArrayList<>();
        for (Map.Entry<String, ? extends Object> entry : obj.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // An empty path leaves the key bare; evaluate passes "$", so a body {a:1, b:{c:2}}
            // yields "$.a" and "$.b.c".
            if (path.length() != 0) {
                key = path + "." + key;
            }
            // A nested map contributes its leaf paths instead of its own key, so an empty nested
            // map contributes nothing.
            if (value instanceof Map) {
                MutableCollectionUtils.addAll(flattenKeys((Map) value, key), result);
                continue;
            }
            result.add(key);
        }
        return result;
    }
}
