package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The type of a feed Video's play_addr_dns_result (Video.playAddrDnsResult), for the generated Video reader.
 */
public final class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
