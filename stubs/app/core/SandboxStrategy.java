// Stand-in for the TTP sandbox SDK's strategy type: how the SDK treats requests while the sandbox is on.
package app.core;

public interface SandboxStrategy {
}
