package core;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of the full-app FeedItemList.dnsResult ("dns_result"), for its generated reader. GUESS: the value type is named nowhere, so any JSON value is kept.
 */
public final class DnsResultType extends TypeToken<Map<String, Object>> {
}
