/*
 * Rewrites an outgoing request URL and its headers by the first matching rule in a shared rule
 * store. Under the read lock, it matches the host, then the path, picking the first rule that fits
 * or else the store's default rule. It queues header edits into tempHeaders, edits the parsed
 * query map, and records every key it touched in result. After the lock is released, the URL is
 * rebuilt from the parsed base and the edited queries only if a query actually changed. Any
 * failure leaves the URL as origin.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import X.CollectionHelper;

public final class UrlRewriter {
	public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	public static volatile UrlRewriter instance;
	/**
	 * Read only while holding the read lock.
	 */
	public static UrlRewriteRuleStore ruleStore;

	public static String rewriteUrl(
		String origin, RawRequest request, UrlRewriteResult result, List<HttpHeaderField> tempHeaders
	) {
		String host;
		String urlPath;
		UrlRewriteAction configHandler = null;
		Pair<String, String> parsed = null;
		boolean modify = false;
		LinkedHashMap<String, List<String>> queries = new LinkedHashMap<>();
		lock.readLock().lock();
		try {
			// A missing or disabled store returns the URL unchanged, and no headers are queued.
			if (ruleStore == null || !ruleStore.enabled.get()) {
				return origin;
			}
			UrlRewriteRuleStore data = ruleStore;
			if (!(TextUtils.isEmpty(origin) || !data.enabled.get())) {
				Uri uri = Uri.parse(origin);
				if (uri != null) {
					host = uri.getHost();
					urlPath = uri.getPath();
					if (!TextUtils.isEmpty(host)) {
						if (!TextUtils.isEmpty(urlPath)) {
							boolean ruleFound = false;
							// Rules are tried in list order and the first full match wins, so
							// earlier entries take precedence. A host can match by exact name or
							// by any host pattern. The path is then tried by exact path, prefix,
							// substring and finally a full regex match.
							for (Pair<ConfigKey, RuleEntry> element : data.rules) {
								if (element != null) {
									ConfigKey configKey = element.first;
									if (configKey != null) {
										boolean matched = false;
										if (configKey.hosts != null && configKey.hosts.contains(host)) {
											matched = true;
										}
										if (!matched && configKey.hostPatterns != null) {
											for (String s : configKey.hostPatterns) {
												if (UrlUtils.matchPattern(host, s)) {
													matched = true;
												}
											}
										}
										if (matched) {
											boolean pathMatched = false;
											if (configKey.paths != null && configKey.paths.contains(
												urlPath)) {
												pathMatched = true;
											}
											if (!pathMatched && configKey.pathPrefixes != null) {
												for (String s : configKey.pathPrefixes) {
													if (urlPath.startsWith(s)) {
														pathMatched = true;
														break;
													}
												}
											}
											if (!pathMatched && configKey.pathKeywords != null) {
												for (String s : configKey.pathKeywords) {
													if (urlPath.contains(s)) {
														pathMatched = true;
														break;
													}
												}
											}
											if (!pathMatched && configKey.pathRegexes != null) {
												for (Pattern s : configKey.pathRegexes) {
													if (s != null) {
														try {
															if (s.matcher(urlPath).matches()) {
																pathMatched = true;
																break;
															}
														} catch (Throwable e) {
															// a failing pattern counts as no match
														}
													}
												}
											}
											if (pathMatched) {
												configHandler = (UrlRewriteAction) element.second;
												ruleFound = true;
												break;
											}
										} else {
											// a host mismatch moves on to the next rule
											continue;
										}
									}
								}
							}
							// The default rule applies only when the URL has a host and a path and
							// no listed rule matched. An empty host or path leaves configHandler
							// null, so nothing is changed.
							if (!ruleFound) {
								configHandler = (UrlRewriteAction) data.defaultRule;
							}
						}
					}
				}
			}
			if (configHandler != null) {
				if (request != null) {
					if (!CollectionHelper.isEmpty(configHandler.removeHeaders)
						|| !(configHandler.addHeaders == null || configHandler.addHeaders.isEmpty())) {
						List<HttpHeaderField> newHeaders;
						// Edits go into a copy, so request.headers itself is untouched. The whole
						// edited list, originals included, is appended to the caller's
						// tempHeaders.
						if (request.headers == null) {
							newHeaders = new ArrayList<>();
						} else {
							newHeaders = new ArrayList<>(request.headers);
						}
						if (!(CollectionHelper.isEmpty(newHeaders) || CollectionHelper.isEmpty(
							configHandler.removeHeaders))) {
							for (String string : configHandler.removeHeaders) {
								List<HttpHeaderField> matchedHeaders = request.getHeaders(string);
								if (matchedHeaders != null) {
									// Removed and added header names are recorded in
									// removedParamKeys and addedParamKeys, not the query sets.
									// result must be non-null here; if it is null, the throw is
									// caught below and origin is returned.
									newHeaders.removeAll(matchedHeaders);
									if (result.removedParamKeys == null) {
										result.removedParamKeys = new HashSet<>();
									}
									result.removedParamKeys.add(string);
								}
							}
						}
						Map<String, String> headers = configHandler.addHeaders;
						if (headers != null) {
							if (!headers.isEmpty()) {
								for (Map.Entry<String, String> entry : configHandler.addHeaders
									.entrySet()) {
									if (entry != null) {
										// An entry is added only if its key is non-empty and its
										// value is non-null.
										if (!(TextUtils.isEmpty(entry.getKey())
											|| entry.getValue() == null)) {
											newHeaders.add(
												new HttpHeaderField(entry.getKey(), entry.getValue()));
											if (result.addedParamKeys == null) {
												result.addedParamKeys = new HashSet<>();
											}
											result.addedParamKeys.add(entry.getKey());
										}
									}
								}
							}
						}
						// Header edits stay in tempHeaders even when the URL itself ends up
						// unchanged.
						if (!CollectionHelper.isEmpty(newHeaders)) {
							tempHeaders.addAll(newHeaders);
						}
					}
				}
			}
			boolean isURLParsed = false;
			if (configHandler != null) {
				try {
					// This fills queries with each key's values in URL order. The pair's two
					// strings are joined later as the base that parameters are appended to.
					parsed = UrlUtils.parseUrlWithValueList(origin, queries);
				} catch (Throwable e) {
					isURLParsed = false;
				}
				if (parsed != null) {
					try {
						boolean changed = false;
						if (!queries.isEmpty()) {
							if (!CollectionHelper.isEmpty(configHandler.removeQueries)) {
								for (String string : configHandler.removeQueries) {
									// Removing a key drops all of its values. A key absent from
									// the URL is not recorded.
									if (!TextUtils.isEmpty(string) && queries.remove(
										string) != null) {
										if (result.removedQueryKeys == null) {
											result.removedQueryKeys = new HashSet<>();
										}
										result.removedQueryKeys.add(string);
										changed = true;
									}
								}
							}
						}
						if (configHandler.addQueries != null) {
							if (!configHandler.addQueries.isEmpty()) {
								for (Map.Entry<String, String> entry : configHandler.addQueries.entrySet()) {
									if (entry != null && !TextUtils.isEmpty(entry.getKey())
										&& entry.getValue() != null) {
										List<String> list = queries.get(entry.getKey());
										if (list == null) {
											list = new ArrayList<>();
											queries.put(entry.getKey(), list);
										}
										// An added value is appended to any existing values. For
										// example, a URL with a=1 and a rule adding a=2 gives
										// a=[1,2], and both are re-emitted.
										list.add(entry.getValue());
										if (result.addedQueryKeys == null) {
											result.addedQueryKeys = new HashSet<>();
										}
										result.addedQueryKeys.add(entry.getKey());
										changed = true;
									}
								}
							}
						}
						// The URL is rebuilt only if some query was removed or added. A throw
						// partway through leaves this false.
						isURLParsed = changed;
					} catch (Throwable e) {
					}
				}
			}
			modify = isURLParsed;
		} catch (Throwable e) {
			// any failure leaves the URL untouched
		} finally {
			lock.readLock().unlock();
		}
		if (!modify) {
			return origin;
		}
		// Rebuilding uses only local data, so it runs after the lock is released.
		if (parsed != null) {
			try {
				String base = parsed.first + parsed.second;
				UrlBuilder urlBuilder = new UrlBuilder(base);
				if (!queries.isEmpty()) {
					for (Map.Entry<String, List<String>> entry : queries.entrySet()) {
						if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
							if (!((entry.getValue() == null) || entry.getValue().isEmpty())) {
								for (String s : entry.getValue()) {
									urlBuilder.addParam(entry.getKey(), s);
								}
							}
						}
					}
				}
				String newUrl = urlBuilder.build();
				// The base and parameters carry no fragment, so the original encoded fragment is
				// re-attached after "#".
				String fragment = Uri.parse(origin).getEncodedFragment();
				if (!TextUtils.isEmpty(fragment)) {
					newUrl = newUrl + "#" + fragment;
				}
				return newUrl;
			} catch (Throwable e) {
				return origin;
			}
		} else {
			return origin;
		}
	}
}
