// Stand-in for the lite editor's GL texture copy render (the GL renderer is not rebuilt here): the base's behaviour, nothing drawn without GL.
package X;

public class TextureCopyRender extends TextureRender {
}
