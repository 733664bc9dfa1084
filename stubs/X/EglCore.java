// Stand-in for the lite editor's EGL helper (the GL renderer is not rebuilt here): there is no GL context in this build, so it never has a shared context and making one current does nothing.
package X;

public class EglCore {
    public boolean hasSharedContext() {
        return false;
    }

    public void createOffscreenSurface(int width, int height) {
    }

    public void makeCurrent() {
    }
}
