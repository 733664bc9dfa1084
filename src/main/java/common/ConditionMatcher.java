package common;

/** The matcher of a Roma condition filter (built with no settings). */
public class ConditionMatcher {
}
