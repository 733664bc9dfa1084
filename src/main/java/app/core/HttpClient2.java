package app.core;

/**
 * The network client the player's preloader and config use for its own requests.
 */
public interface HttpClient2 {
}
