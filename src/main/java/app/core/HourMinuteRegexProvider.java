/*
 * Builds a new Regex on each call that matches four digits at the end of a string, in two groups
 * of two. For "t1230" the groups are "12" and "30".
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class HourMinuteRegexProvider extends Lambda implements Function0 {
    public static final HourMinuteRegexProvider INSTANCE = new HourMinuteRegexProvider();

    public HourMinuteRegexProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new Regex("(\\d\\d)(\\d\\d)$");
    }


}
