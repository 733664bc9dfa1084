/*
 * Decides whether a given string key is allowed; each implementation defines the rule.
 */
package app.core;

public interface KeyChecker {
    boolean isAllowed(String key);
}
