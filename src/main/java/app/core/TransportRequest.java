/*
 * Abstract description of a send request, with its context, encoding, encoder, transformer and
 * backend name.
 */
package app.core;

public abstract class TransportRequest {
    public abstract TransportContext getTransportContext();

    public abstract Encoding getEncoding();

    public abstract Encoder<?, byte[]> getEncoder();

    public abstract Transformer<?> getTransformer();

    public abstract String getBackendName();
}
