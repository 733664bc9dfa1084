/*
 * Returns true when ModuleType.getType() is between 1 and 3 inclusive. For example, 0 and 4 both
 * give false.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditorDfInstalledCheck extends Lambda implements Function0 {
    public EditorDfInstalledCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int type = ModuleType.getType();
        return 1 <= type && type < 4;
    }
}
