/*
 * Match operators, each carrying a numeric code. The codes are 1, 3 through 8, 254 and 255, with
 * no code 2.
 */
package app.core;

public enum MatchOperator {

    IsEqualTo(1),

    ContainedIn(3),

    StartsWith(4),

    EndsWith(5),

    Contains(6),

    OrderedCompareTo(7),

    Matches(8),

    Reserved1(254),

    Reserved2(255);

    public static final MatchOperatorCompanion companion = new MatchOperatorCompanion();

    public final int code;

    MatchOperator(int c) {
        this.code = c;
    }
}
