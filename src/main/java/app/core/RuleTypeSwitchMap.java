/*
 * Builds a lookup table, once at class load, that turns each RuleType ordinal into a fixed case
 * number from 1 to 40. Each assignment sits in its own try block that swallows NoSuchFieldError. A
 * constant that is missing at run time therefore leaves its slot at zero, and the remaining
 * entries are still filled. The array is published in the static field only after every entry has
 * been attempted.
 */
package app.core;

/** Ordinal switch table for [RuleType]. */
public final class RuleTypeSwitchMap {
    /**
     * Indexed by RuleType.ordinal(). A value of 0 means no case number was assigned, and 1 through
     * 40 follow the order of the entries below.
     */
    public static final int[] $SwitchMap$app$core$RuleType;

    static {
        // Sized from RuleType.values(), so every ordinal has a slot, including constants not
        // listed here, which stay at Java's default of zero.
        int[] mapping = new int[RuleType.values().length];
        // Example: if BlockStart has ordinal 0, then mapping[0] becomes 1.
        try {
            mapping[RuleType.BlockStart.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Every entry follows this pattern, and the numbers must stay distinct; two constants
        // given the same number could not be told apart by code reading the table.
        try {
            mapping[RuleType.BlockEnd.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.CallBlock.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.Debugger.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HostCheck.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.SchemeCheck.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasPort.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.PortCheck.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasUser.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.UserCheck.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasPassword.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.PasswordCheck.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasPath.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.PathCheck.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasFragment.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.FragmentCheck.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasQuery.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasQueryParam.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.QueryParamCount.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.QueryParamCheck.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.MethodCheck.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasBody.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasHeader.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HeaderCheck.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasCookies.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasCookieName.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.CookieCheck.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasProperty.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.PropertyCheck.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HasKey.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.KeyCheck.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.Sample.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.BucketConfig.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.Log.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.MatchKeySubset.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.HostCIDRCheck.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.MatchFieldKeySubset.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.ValidatePackageFileChecksums.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RuleType.ValidatePackageStructure.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        // 40 is the highest number here; a RuleType added without an entry reads as 0.
        try {
            mapping[RuleType.ValidatePackageManifest.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        // Assigned last, so the static final field only ever holds the populated array.
        $SwitchMap$app$core$RuleType = mapping;
    }
}
