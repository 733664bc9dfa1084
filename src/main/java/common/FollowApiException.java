package common;

/**
 * A follow request the server refused (as opposed to a failure on the way).
 */
public class FollowApiException extends Exception {
}
