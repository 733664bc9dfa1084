// Stand-in for the short-video player SDK's playlist item contract.
package common;

public interface PlayableItem {
}
