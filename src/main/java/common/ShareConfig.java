package common;

/**
 * The share settings a shared-invite dialog was opened with.
 */
public class ShareConfig {
}
