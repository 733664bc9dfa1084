/*
 * Holds one DecoderRegistry given at construction, in a final field that is never replaced.
 */
package app.core;

import shared.DecoderRegistry;

/**
 * Decoder configuration of the pipeline: the extra formats and their decoders.
 */
public final class DiskCacheFactory {
    public final DecoderRegistry decoderRegistry;

    public DiskCacheFactory(DecoderRegistry decoderRegistry) {
        this.decoderRegistry = decoderRegistry;
    }
}
