// Stand-in for ShadowHook's hook mode; VisitBasicBlockOpt uses SHARED.
package X;

/**
 * Only SHARED is declared here, while ShadowHook's own mode also offers UNIQUE.
 */
public enum HookMode {
    SHARED(0);

    public final int value;

    HookMode(int value) {
        this.value = value;
    }
}
