/*
 * Accepts a name only if it splits on underscores into exactly two parts and the second part
 * parses as a timestamp within 999 ms of the target. With target 5000, crash_5999 passes and
 * crash_6000 fails; a_b_1 is rejected, as is a second part that is not a number.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class TimestampFileFilter implements FilenameFilter {

    public final long timestamp;

    public TimestampFileFilter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean accept(File dir, String name) {
        try {
            // name_xxx格式，下划线后为时间戳
            String[] split = name.split("_");
            if (split.length == 2) {
                String xxx = split[1];
                // The whole second part is parsed, so a suffix such as .txt makes parsing fail and
                // the name is rejected.
                long stamp = Long.parseLong(xxx.substring(0, xxx.length() - 0));
                // 时间戳差距在1000ms（以内）
                return Math.abs(stamp - this.timestamp) < 1000;
            }
        } catch (Throwable e) {
        }
        return false;
    }
}
