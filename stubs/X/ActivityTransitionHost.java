// Stand-in for the SAF framework's activity that hosts host-container pages.
package X;

public interface ActivityTransitionHost {
}
