/*
 * Opens the key-value repository named DataSaverManager with mode 0 and returns it.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataSaverRepo extends Lambda implements Function0 {

    public DataSaverRepo() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("DataSaverManager", 0);
    }
}
