/*
 * Holds a fixed HTTP client configuration copied from a ClientBuilder3 and serves as the call
 * factory, creating a RealCall bound to this configuration for each request. The constructor
 * copies the builder's settings. If any connection spec uses TLS and the builder gave no SSL
 * socket factory, it builds one and a matching chain cleaner from the system trust store. It then
 * makes the certificate pinner use that cleaner and rejects null interceptors. Loading the class
 * installs a NetworkLogger as DebugConfig.logger.
 */
package app.core;

import java.net.Proxy;
import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Protocol;

import okhttp3.internal.Util;

public final class DnsCallHolder implements Cloneable, CallFactory {
    /**
     * Listed in preference order: HTTP/2 first, then HTTP/1.1.
     */
    public static final List<Protocol> DEFAULT_PROTOCOLS =
        Util.immutableListOf(Protocol.HTTP_2, Protocol.HTTP_1_1);
    public static final List<ConnectionSpec> DEFAULT_CONNECTION_SPECS =
        Util.immutableListOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);

    static {
        // Runs once when the class loads, before any instance is built.
        DebugConfig.logger = new NetworkLogger();
    }

    /**
     * The no-argument constructor uses this builder, so every default holder carries a
     * DefaultInterceptor.
     */
    private static ClientBuilder3 defaultBuilder() {
        ClientBuilder3 builder = new ClientBuilder3();
        builder.addInterceptor(new DefaultInterceptor());
        return builder;
    }
    public final Dispatcher dispatcher;
    public final Proxy proxy;
    public final List<Protocol> protocols;
    public final List<ConnectionSpec> connectionSpecs;
    public final List<Interceptor> interceptors;
    public final List<Interceptor> networkInterceptors;
    public final RequestBodyHolder eventListenerFactory;
    public final ProxySelector proxySelector;
    public final CookieJar cookieJar;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final CertChainCleaner certificateChainCleaner;
    public final HostnameVerifier hostnameVerifier;
    public final CertificatePinner certificatePinner;
    public final Authenticator proxyAuthenticator;
    public final Authenticator authenticator;
    public final ConnectionPool connectionPool;
    public final Dns dns;
    public final boolean followSslRedirects;
    public final boolean followRedirects;
    public final boolean retryOnConnectionFailure;
    public final int callTimeout;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public final int pingInterval;
    public final TtnetDns ttnetDns;
    public final NetworkEventListener quicEventListener;
    public final EntryStore raceDnsManager;
    public final DelayTaskDispatcher delayTaskDispatcher;
    public final boolean enableBoe;

    public DnsCallHolder() {
        this(defaultBuilder());
    }

    public DnsCallHolder(ClientBuilder3 builder) {
        dispatcher = builder.dispatcher;
        proxy = builder.proxy;
        protocols = builder.protocols;
        connectionSpecs = builder.connectionSpecs;
        // Immutable copies, so later changes to the builder's lists do not reach this holder.
        interceptors = Util.toImmutableList(builder.interceptors);
        networkInterceptors = Util.toImmutableList(builder.networkInterceptors);
        eventListenerFactory = builder.eventListenerFactory;
        proxySelector = builder.proxySelector;
        cookieJar = builder.cookieJar;
        socketFactory = builder.socketFactory;
        // becomes true once any connection spec uses TLS
        boolean sslRequired = false;
        // A non-TLS spec seen before any TLS spec only restarts the inner loop. Once a TLS spec
        // sets the flag, every later spec keeps it true. For example, with MODERN_TLS then
        // CLEARTEXT the flag turns true on the first element.
        Iterator<ConnectionSpec> it2 = connectionSpecs.iterator();
        label8:
        while (true) {
            while (true) {
                if (!it2.hasNext()) break label8;
                ConnectionSpec spec = it2.next();
                if (!sslRequired && !spec.isTls()) break;
                sslRequired = true;
            }
        }

        // A factory supplied by the builder is used as is, with the builder's cleaner. A default
        // factory is built only when TLS is needed.
        if (builder.sslSocketFactory == null && sslRequired) {
            X509TrustManager trustManager;
            try {
                TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust material.
                factory.init((KeyStore) null);
                TrustManager[] managers = factory.getTrustManagers();
                // Exactly one X509TrustManager is required, because the same manager seeds both
                // the SSL context and the chain cleaner.
                if (managers.length != 1 || !(managers[0] instanceof X509TrustManager)) {
                    Arrays.toString(managers);
                    throw new IllegalStateException("");
                }
                trustManager = (X509TrustManager) managers[0];
            } catch (GeneralSecurityException generalSecurityException) {
                AssertionError assertionError = new AssertionError("No System TLS");
                // initCause throws IllegalStateException if a cause is already set. That failure
                // is swallowed so the AssertionError is still thrown.
                try {
                    assertionError.initCause(generalSecurityException);
                } catch (IllegalStateException ex) {
                }
                throw assertionError;
            }
            SslHelper helper;
            SSLSocketFactory tlsSocketFactory;
            try {
                helper = SslHelper.instance;
                SSLContext sslContext = helper.newSslContext();
                // Only the system trust manager is installed. Null key managers mean no client
                // certificate, and null randomness means the default source.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                tlsSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException generalSecurityException) {
                AssertionError assertionError = new AssertionError("No System TLS");
                try {
                    assertionError.initCause(generalSecurityException);
                } catch (IllegalStateException ex) {
                }
                throw assertionError;
            }
            sslSocketFactory = tlsSocketFactory;
            // The cleaner is built from the same trust manager as the socket factory, so chain
            // cleaning matches what the handshake trusts.
            certificateChainCleaner = helper.buildCertChainCleaner(trustManager);
        } else {
            sslSocketFactory = builder.sslSocketFactory;
            certificateChainCleaner = builder.certificateChainCleaner;
        }
        // Applied to both a supplied factory and a built one. Skipped only when no TLS factory
        // exists.
        if (sslSocketFactory != null) {
            SslHelper.instance.configure(sslSocketFactory);
        }
        hostnameVerifier = builder.hostnameVerifier;
        CertificatePinner pinner = builder.certificatePinner;
        CertChainCleaner cleaner = certificateChainCleaner;
        // The builder's pinner is reused when it already holds this cleaner. Otherwise a copy
        // keeps its pins but uses the resolved cleaner, so pinning checks cleaned chains.
        certificatePinner = Objects.equals(pinner.certChainCleaner, cleaner)
            ? pinner
            : new CertificatePinner(pinner.pins, cleaner);

        proxyAuthenticator = builder.proxyAuthenticator;
        authenticator = builder.authenticator;
        connectionPool = builder.connectionPool;
        dns = builder.dns;
        followSslRedirects = builder.followSslRedirects;
        followRedirects = builder.followRedirects;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;
        callTimeout = builder.callTimeout;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        pingInterval = builder.pingInterval;
        ttnetDns = builder.ttnetDns;
        quicEventListener = builder.quicEventListener;
        raceDnsManager = builder.raceDnsManager;
        delayTaskDispatcher = builder.delayTaskDispatcher;
        enableBoe = builder.enableBoe;

        // Checked after every field is assigned. A null entry in either list fails construction
        // with IllegalStateException.
        if (interceptors.contains(null)) {
            Objects.toString(interceptors);
            throw new IllegalStateException("");
        }
        if (networkInterceptors.contains(null)) {
            Objects.toString(networkInterceptors);
            throw new IllegalStateException("");
        }
    }

    @Override
    public final RealCall newCall(DnsResultHolder req) {
        // Each call gets a new RealCall holding this configuration and the request.
        return new RealCall(this, req, false);
    }
}
