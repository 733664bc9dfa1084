/*
 * Zero-argument function that maps ModuleType.getType() to a fresh array of APK file names. Type 2
 * yields only df_edit_filter.apk, type 3 yields base.apk then df_edit_filter.apk, and every other
 * value yields base.apk alone.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DynamicFeatureApkList extends Lambda<String[]> implements Function0<String[]> {
    public DynamicFeatureApkList() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final String[] invoke() {
        int type = ModuleType.getType();
        if (type != 2) {
            if (type != 3) {
                return new String[]{"base.apk"};
            }
            return new String[]{"base.apk", "df_edit_filter.apk"};
        }
        return new String[]{"df_edit_filter.apk"};
    }
}
