// Stand-in for the RASP engine's hybrid hook callback, registered with the hybrid hook service.
package X;

public final class HookCallback {
    public final HookConfig hookConfig;
    public final Object service;

    public HookCallback(HookConfig hookConfig, Object service) {
        this.hookConfig = hookConfig;
        this.service = service;
    }
}
