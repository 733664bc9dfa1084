/*
 * The single removal reason, recorded by ScreenTimeManager.remove.
 */
package X;

public enum ScreenRemoveReason {
    REMOVE_BY_BIZ
}
