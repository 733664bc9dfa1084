package X;

/**
 * A bitrate rule of the player kit (a curve or a filter over the available bitrates), as the
 * dimension bitrate configs hand it out. No member of it is read by the files in the build.
 */
public class BitrateRule {
}
