// Stand-in for the action part of a TTNet rule (TTNet is not published).
package app.core;

public class RuleEntry {
}
