package app.core;

/**
 * Makes pooled byte buffers for encoded image data.
 */
public interface BufferFactory {
}
