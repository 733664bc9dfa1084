package X;

import app.core.RequestExtra;

/**
 * The per-request info (the request's tag) of a gecko CDN request the Spark security rewrite touched.
 */
public class GeckoCdnInfo extends RequestExtra {
}
