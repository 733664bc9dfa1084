/*
 * Zero-argument function that builds a default OkHttpClient. First, it reports the Builder.build
 * call to HeliosApiHook.preInvoke, giving the owner, method name, receiver, an empty argument
 * list, the return type and extra info. If the returned Result has intercept set, its returnValue
 * is returned instead and build never runs.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class OkHttpBuildHook extends Lambda implements Function0 {
    public OkHttpBuildHook() {
        super(0);
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HeliosApiHook hook = new HeliosApiHook();

        Result result = hook.preInvoke(
                400100,
                "okhttp3/OkHttpClient$Builder",
                "build",
                builder,
                new Object[0],
                "okhttp3.OkHttpClient",
                new ExtraInfo(false, "()Lokhttp3/OkHttpClient;", "dzBzEgAjS8/YVFkiQFyFaHCZkp+e+K480evCE4lduWSeLlxXLcLUIbzybEQRyCSYhbbsaWGDKfo9sG8CxLI=")
        );

        if (result.intercept) {
            return result.returnValue;
        }

        return builder.build();
    }
}
