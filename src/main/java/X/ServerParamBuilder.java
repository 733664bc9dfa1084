/*
 * Collects parameter fragments in one buffer; reset empties it for reuse, and build reads it
 * without clearing.
 */
package X;

/**
 * Builds the server parameter string an uploader is given from the configs added to it, joined
 * with '&'.
 */
public class ServerParamBuilder {
    private final StringBuilder params = new StringBuilder();

    public void reset() {
        params.setLength(0);
    }

    public void addConfig(VideoUploadConfig config) {
        // Null or empty parameters are skipped, so they never leave a stray '&'.
        if (config.serverParameter == null || config.serverParameter.isEmpty()) {
            return;
        }
        // The separator goes only between fragments: adding "a=1" then "b=2" gives "a=1&b=2".
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(config.serverParameter);
    }

    public String build() {
        return params.toString();
    }
}
