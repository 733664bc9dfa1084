// Stand-in for ByteDance Scene's push result callback (the result a pushed scene hands back): a route intent only carries the type here.
package X;

public interface PushResultCallback {
}
