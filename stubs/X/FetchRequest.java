// Stand-in for ByteDance Forest's fetch request (not published): the URL of the resource asked for.
package X;

public class FetchRequest {
    public String url;
}
