/*
 * Maps ModuleType.getType() to a module name string. Type 2 gives "df_editor_filter", type 3 gives
 * "base_and_df_editor_filter", and any other value gives "base", following the same split as
 * DynamicFeatureApkList.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DynamicModuleName extends Lambda implements Function0 {
    public DynamicModuleName() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int type = ModuleType.getType();
        if (type != 2) {
            if (type != 3) {
                return "base";
            }
            return "base_and_df_editor_filter";
        }
        return "df_editor_filter";
    }
}
