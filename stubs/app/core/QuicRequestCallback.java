// Stand-in for the callback type TTNet's lite-QUIC client takes with a request (TTNet's QUIC client is not
// published): the events of one request (QuicClientRealRequest posts them). An implementer that does not override an
// event does not hear it (CallState overrides none).
package app.core;

import java.nio.ByteBuffer;

public interface QuicRequestCallback {
    default void onResponse(String[] headers) {
    }

    default void onRead(ByteBuffer buffer) {
    }

    default void onSucceeded(String[] infos) {
    }

    default void onFailed(int error, String[] infos) {
    }

    default void onFinished(String[] infos) {
    }
}
