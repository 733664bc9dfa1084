// Stand-in for the PIA config task's lazy initializer: supplies the engine settings the task hands to PIA.
package X;

import kotlin.jvm.functions.Function0;

public final class PiaConfigTaskFactory implements Function0<PiaSettings> {
    @Override
    public PiaSettings invoke() {
        return PiaSettings.INSTANCE;
    }
}
