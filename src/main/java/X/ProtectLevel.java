/*
 * Int access levels for bridge methods, running from 0 to 2 in the order listed.
 */
package X;

/**
 * Who may call a bridge method, in the order of the bridge's access levels (bridge.MethodAccess):
 * any page, protected pages only, private pages only.
 */
public final class ProtectLevel {
    public static final int PUBLIC = 0;
    public static final int PROTECT = 1;
    public static final int PRIVATE = 2;

    private ProtectLevel() {
    }
}
