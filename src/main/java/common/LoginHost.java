package common;

/**
 * The page that hosts the login flow; the account service keeps it weakly.
 */
public interface LoginHost {
}
