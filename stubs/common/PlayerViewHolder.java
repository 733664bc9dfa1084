// Stand-in for the short-video player SDK's view holder contract: a list item the player can be bound to (the feed's item
// holders, AwemeViewHolder).
package common;

public interface PlayerViewHolder {
}
