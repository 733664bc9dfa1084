/*
 * Immutable value read by AccessibilityUtils.setAccessibilityInfo: label becomes the content
 * description and role the announced class name; role may be null.
 */
package X;

/**
 * What a view announces to accessibility services: its label and role. The seven further
 * arguments are passed as null by every caller and are not read.
 */
public final class AccessibilityInfo {
    public final CharSequence label;
    public final AccessibilityRole role;

    public AccessibilityInfo(CharSequence label, AccessibilityRole role, Object a, Object b, Object c, Object d,
            Object e, Object f, Object g) {
        this.label = label;
        this.role = role;
    }
}
