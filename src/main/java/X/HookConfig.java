package X;

/**
 * Hook configuration of the RASP service.
 */
public final class HookConfig {
}
