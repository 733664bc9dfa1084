// Stand-in for ShadowHook's init options (mode, debuggable, recordable), as VisitBasicBlockOpt sets them.
package X;

public final class HookInitConfig {
    public int mode;
    public boolean debuggable;
    public boolean recordable;
}
