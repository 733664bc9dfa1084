/*
 * Picks the next TLS connection spec that fits a socket and applies it to that socket. Each call
 * scans the spec list from nextIndex, takes the first compatible spec and moves nextIndex past it,
 * so repeated calls on one selector try later specs in order. It also notes in hasFallback whether
 * a later compatible spec remains. It then intersects the spec's cipher suites and TLS versions
 * with those the socket has enabled, and writes the result back onto the socket.
 */
package app.core;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import netutil.NetUtil;

public final class ConnectionSpecSelector {
    public final List<ConnectionSpec> specs;
    /**
     * Index in specs where the next call starts scanning. It ends one past the last spec returned.
     */
    public int nextIndex;
    public boolean hasFallback;
    /**
     * When true, the fallback signalling suite is appended if the socket supports it.
     */
    public boolean fallbackEnabled;

    public final ConnectionSpec selectConnectionSpec(SSLSocket socket) throws UnknownServiceException {
        int i = nextIndex;
        int size = specs.size();
        // Example: specs [A, B, C] with A incompatible and B and C compatible. The call returns B,
        // sets nextIndex to 2, and sets hasFallback to true because C still fits.
        for (; i < size; i++) {
            ConnectionSpec spec = specs.get(i);
            if (spec.isCompatible(socket)) {
                nextIndex = i + 1;
                // Remember whether a later spec could still be used as a fallback.
                int next = nextIndex;
                boolean found;
                // Only checks compatibility from nextIndex onward. It changes no state other than
                // hasFallback.
                while (true) {
                    if (next >= specs.size()) {
                        found = false;
                        break;
                    }
                    if (specs.get(next).isCompatible(socket)) {
                        found = true;
                        break;
                    }
                    next++;
                }
                hasFallback = found;
                boolean fallback = fallbackEnabled;
                String[] cipherSuites;
                // A null list in the spec means no restriction, so the socket's enabled list is
                // kept as is.
                if (spec.cipherSuites != null) {
                    cipherSuites = NetUtil.intersect(CipherSuiteRegistry.NAME_ORDER, socket.getEnabledCipherSuites(),
                            spec.cipherSuites);
                } else {
                    cipherSuites = socket.getEnabledCipherSuites();
                }
                String[] tlsVersions = spec.tlsVersions != null
                        ? NetUtil.intersect(NetUtil.NATURAL_ORDER, socket.getEnabledProtocols(), spec.tlsVersions)
                        : socket.getEnabledProtocols();
                String[] supportedCipherSuites = socket.getSupportedCipherSuites();
                CipherSuiteNameComparator comparator = CipherSuiteRegistry.NAME_ORDER;
                int length = supportedCipherSuites.length;
                int scsvIndex = 0;
                // Looks up TLS_FALLBACK_SCSV among the supported suites with the name comparator.
                // Ends with -1 when the suite is absent.
                while (true) {
                    if (scsvIndex >= length) {
                        scsvIndex = -1;
                        break;
                    }
                    if (comparator.compare(supportedCipherSuites[scsvIndex], "TLS_FALLBACK_SCSV") == 0) {
                        break;
                    }
                    scsvIndex++;
                }
                // On a fallback attempt, append the fallback signalling cipher suite.
                if (fallback && scsvIndex != -1) {
                    String scsv = supportedCipherSuites[scsvIndex];
                    // Example: three chosen suites grow to four, with the signalling suite placed
                    // last.
                    int newLength = cipherSuites.length + 1;
                    String[] extended = new String[newLength];
                    System.arraycopy(cipherSuites, 0, extended, 0, cipherSuites.length);
                    extended[newLength - 1] = scsv;
                    cipherSuites = extended;
                }
                ConnectionSpecBuilder builder = new ConnectionSpecBuilder(spec);
                builder.cipherSuites(cipherSuites);
                builder.tlsVersions(tlsVersions);
                // Builds a copy of the spec that carries the narrowed lists. Only lists that are
                // non-null are then set on the socket.
                ConnectionSpec applied = new ConnectionSpec(builder);
                String[] appliedTlsVersions = applied.tlsVersions;
                if (appliedTlsVersions != null) {
                    socket.setEnabledProtocols(appliedTlsVersions);
                }
                String[] appliedCipherSuites = applied.cipherSuites;
                if (appliedCipherSuites != null) {
                    socket.setEnabledCipherSuites(appliedCipherSuites);
                }
                // Returns the matched spec unchanged, not the narrowed copy.
                return spec;
            }
        }
        Objects.toString(specs);
        Arrays.toString(socket.getEnabledProtocols());
        // Reached when no spec from nextIndex onward fits the socket. nextIndex is left as it was.
        throw new UnknownServiceException("");
    }

    public ConnectionSpecSelector(List<ConnectionSpec> specs) {
        this.specs = specs;
    }
}
