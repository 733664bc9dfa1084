package app.core;

/**
 * The orbu SDK's orbucode config, as SandboxRuntime holds it. Only the type is used by the files in
 * the build so far.
 */
public class OrbuCodeConfig {
}
