/*
 * Decides a rollout rule by hashing the rule metadata's language tag with CRC32 into a bucket from
 * 0 to 9999 and matching when the bucket is at or above the rule's priority. The inherited
 * priorityLevel() result settles the match first: negative matches, positive rejects.
 */
package app.core;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

public final class CrcRolloutCondition extends MatchRule {
    public CrcRolloutCondition(int i, Set<String> set, Map<String, List<Set<String>>> map, Map<String, List<Map<String, Object>>> map2) {
        super(i, set, map, map2);
    }

    @Override
    public final boolean handle(RuleMeta ruleMeta) {
        int priorityLevel = priorityLevel();
        if (priorityLevel < 0) {
            return true;
        }
        if (priorityLevel > 0) {
            return false;
        }
        if (ruleMeta == null || TextUtils.isEmpty(ruleMeta.getLanguageTag())) {
            return false;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(ruleMeta.getLanguageTag().getBytes());
        // Example: a CRC value of 123456 gives bucket 3456, which matches priority 3000 but not
        // 5000; the same tag always lands in the same bucket.
        if (crc32.getValue() % 10000 >= ((long) this.priority)) {
            return true;
        }
        return false;
    }
}
