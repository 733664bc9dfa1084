/*
 * Sets of query keys and header names a rewrite added or removed, plus a timestamp.
 */
package app.core;

import java.util.Set;

public final class UrlRewriteResult {
	public Set<String> addedQueryKeys;
	public Set<String> removedQueryKeys;
	public Set<String> addedParamKeys;
	public Set<String> removedParamKeys;
	public long timestamp;
}
