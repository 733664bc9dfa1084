package app.core;

/**
 * The orbu SDK's general config (fetched and parsed by its config jobs), as SandboxRuntime holds it.
 * Only the type is used by the files in the build so far.
 */
public class GeneralConfig {
}
