// Stand-in for ByteDance's BDDateFormat (moment-style localized date patterns): "lt" is the
// locale's short time; any other pattern is used as a java.text pattern.
package com.bytedance.bddatefmt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BDDateFormat {
    public final String pattern;

    public BDDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(long millis, Locale locale) {
        DateFormat format = "lt".equals(pattern)
                ? DateFormat.getTimeInstance(DateFormat.SHORT, locale)
                : new SimpleDateFormat(pattern, locale);
        return format.format(new Date(millis));
    }
}
