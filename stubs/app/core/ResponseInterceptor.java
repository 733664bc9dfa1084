// Stand-in for the response interceptor type of TTNet's Retrofit fork: sees each response of a client.
package app.core;

public interface ResponseInterceptor {
}
