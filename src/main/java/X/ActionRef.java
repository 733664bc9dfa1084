package X;

import kotlin.jvm.functions.Function0;

/**
 * Builds the hybrid SDK's init config when the SDK starts.
 */
public interface ActionRef extends Function0<InitConfig> {
}
