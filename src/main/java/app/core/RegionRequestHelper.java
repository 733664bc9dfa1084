package app.core;

/**
 * RequestModel 伴生对象的类型。
 */
@SuppressWarnings({"MissingJavadoc", "KDocUnresolvedReference"})
public final class RegionRequestHelper {
}
