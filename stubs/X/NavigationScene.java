// Stand-in for ByteDance Scene's navigation scene (the stack of scenes a page is pushed on): a route intent only carries it here, no scene stack runs in this build.
package X;

public class NavigationScene {
}
