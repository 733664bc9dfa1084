// Stand-in for Fresco gif-lite's decoder configuration (Fresco is not a dependency of this build); GifDecoder only keeps it.
package X;

public class DecoderConfig {
}
