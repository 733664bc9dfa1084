/*
 * Returns a boxed Boolean that is true when ModuleType.getType() is 2 or 3. These are the types
 * for which DynamicFeatureApkList includes df_edit_filter.apk.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditFilterModuleCheck extends Lambda implements Function0 {
    public EditFilterModuleCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ModuleType.getType() == 2 || ModuleType.getType() == 3;
    }
}
