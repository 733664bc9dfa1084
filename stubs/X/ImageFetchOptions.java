// Stand-in for the Lynx engine's image fetch options (the Lynx engine is not in this build): the size to decode to.
package X;

public class ImageFetchOptions {
    public int width;
    public int height;
}
