/*
 * Four sandbox stages, each carrying a fixed integer code from 1 to 4.
 */
package app.core;

public enum SandboxStage {
    SandboxPreActivate(1),
    SandboxActivate(2),
    SandboxDeactivate(3),
    OrbuCodeDataLoad(4);

    public final int code;
    SandboxStage(int i){
        this.code = i;
    }
}
