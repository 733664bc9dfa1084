// Stand-in for ByteDance Scene's push result (what a pushed scene hands back): type only, no scene returns one in this build.
package X;

public class PushResult {
}
