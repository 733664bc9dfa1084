// Stand-in for ByteDance ies foundation's activity processor (the foundation SDK is not published): one step an
// activity view model runs; no member of it is called here.
package X;

public interface ActivityProcessor {
}
