// Stand-in for the Lynx engine's image request (the Lynx engine is not in this build): the url of an image a page asks for.
package X;

public class ImageRequest2 {
    public final String url;

    public ImageRequest2(String url) {
        this.url = url;
    }
}
