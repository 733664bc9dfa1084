// Stand-in for the short-video player SDK's player spec: how a player is to be created (shared by a feed or not).
package common;

public class PlayerSpec {
    public boolean shared;
}
