// Stand-in for TTNet's Cronet client provider: no Cronet engine ships in this build, so the client it gives is the
// OkHttp-based one.
package app.core;

public final class CronetClientProvider {
    public CallFactory getInterceptor() {
        return SsOkHttpClient.inst(AppContextManager.application);
    }
}
