/*
 * Accepts names whose third underscore-separated part, with its last four characters removed, is a
 * timestamp within 999 ms of the target; with target 5000, a_b_5500.txt is accepted.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class UnderscoreTimestampFileFilter implements FilenameFilter {

    public final long timestamp;

    public UnderscoreTimestampFileFilter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean accept(File dir, String name) {
        boolean accept = false;
        try {
            // 第三段去掉末尾4个字符后为时间戳
            String xxx = name.split("_")[2];
            long stamp = Long.parseLong(xxx.substring(0, xxx.length() - 4));
            // 时间戳差距在1000ms（不含）以内
            accept = Math.abs(stamp - this.timestamp) < 1000;
        } catch (Throwable e) {
        }
        return accept;
    }
}
