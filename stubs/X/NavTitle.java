// Stand-in for ByteDance Tux's nav bar title.
package X;

public class NavTitle {
    public CharSequence text;
}
