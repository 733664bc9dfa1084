// Stand-in for TTNet's lite-QUIC request client (TTNet's QUIC client is not published): what HttpRequestTask and
// ResponseFetcher send through. No QUIC client is created here (NetSettings.config stays null).
package app.core;

public interface RequestClient {
    String clientName();

    ResponseData send(RequestSpec spec);
}
