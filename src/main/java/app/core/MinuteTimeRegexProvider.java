/*
 * Builds a new Regex on each call that matches a colon-separated pair of two-digit numbers at the
 * end of a string. For "at 09:45" the groups are "09" and "45".
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class MinuteTimeRegexProvider extends Lambda implements Function0 {
    public static final MinuteTimeRegexProvider INSTANCE = new MinuteTimeRegexProvider();

    public MinuteTimeRegexProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new Regex("(\\d\\d):(\\d\\d)$");
    }


}
