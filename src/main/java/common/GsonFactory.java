/*
 * Supplies a Gson through Kotlin's Function0, so it can back a lazy property. Each invoke builds a
 * new instance.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ss.android.ugc.aweme.creativetool.beauty.utils.GsonUtils;

import kotlin.jvm.functions.Function0;

/**
 * Builds the beauty panel's Gson: int fields also accept booleans and "true"/"false" strings.
 */
public final class GsonFactory implements Function0<Gson> {
    @Override
    public final Gson invoke() {
        // One adapter is registered for both the boxed and the primitive int type, so fields of
        // either kind decode the same way.
        GsonUtils.BooleanAsIntTypeAdapter adapter = new GsonUtils.BooleanAsIntTypeAdapter();
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, adapter)
                .registerTypeAdapter(int.class, adapter)
                .create();
    }
}
