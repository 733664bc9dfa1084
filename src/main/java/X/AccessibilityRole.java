/*
 * Each constant carries the widget class name that AccessibilityUtils writes into the
 * accessibility node.
 */
package X;

/** The role a view announces to accessibility services, as the class name of the widget it acts as. */
public enum AccessibilityRole {
    BUTTON("android.widget.Button");

    public final String className;

    AccessibilityRole(String className) {
        this.className = className;
    }
}
