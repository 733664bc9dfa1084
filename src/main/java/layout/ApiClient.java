/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only object.
 */
package layout;

/**
 * The companion object of a TTNet API interface (IRegionApi.api): one shared instance, with no
 * members the callers use.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }
}
