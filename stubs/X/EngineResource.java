// Stand-in for the lite editor engine's GL resources (the GL renderer is not rebuilt here): handed to encoders and decoders; it carries nothing they read.
package X;

public class EngineResource {
}
