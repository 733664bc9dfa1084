// Stand-in for the Lynx engine's image request (the Lynx engine is not in this build): the url of an image a page asks for.
package X;

public class PageImageRequest {
    public final String url;

    public PageImageRequest(String url) {
        this.url = url;
    }
}
