/*
 * Returns a debug override for a setting key only when the app config reports channel
 * "local_test", and null otherwise. The override is the JSON string stored under the key in the
 * "PlayerSettingDebugCache-1" preferences, parsed by Gson into the requested type. The preferences
 * handle is opened once and kept in debugPrefs.
 */
package app.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 读取 local_test 渠道下的调试配置
 */
public final class DebugSettingsReader {
	public static final Gson gson = new Gson();

	public static final   DebugPrefsHolder debugPrefs = new DebugPrefsHolder();
	/**
	 * SettingValue.getValue registers a GetterHook here under each key it reads, and a SetterHook
	 * in setters.
	 */
	public static final Map<String, ValueGetter> getters = new ConcurrentHashMap<>();
	public static final Map<String, ValueGetter> setters = new ConcurrentHashMap<>();

	/**
	 * 获取 local_test 渠道下的配置值，无调试配置返回null
	 */
    public static <T> T getDebugValue( String key,  Type type) {
		final IAppConfig config = AppContextHolder.getAppConfig();
		final var channel =config != null ? config.getChannel() : null;
		boolean isDebug =TextUtils.equals("local_test",channel);

		if(!isDebug){
			return null;
		}

		// Any Throwable, such as malformed JSON, is swallowed and null is returned.
		try {
			SharedPreferences prefs = debugPrefs.prefs;
			// If no application is set yet, nothing is cached and a later call tries again.
			if(prefs == null){
                Application application = AppContextHolder.application;
                prefs = application != null ? SafeSharedPreferences.getSharedPreferences(application,0,"PlayerSettingDebugCache-1") :null;
				if(prefs != null){
					debugPrefs.prefs = prefs;
				}
			}
			if(prefs != null?  prefs.contains(key) : false){
				SharedPreferences valuePrefs = debugPrefs.prefs;
				if (valuePrefs == null) {
					Application application = AppContextHolder.application;
					valuePrefs = application != null ? SafeSharedPreferences.getSharedPreferences(application,0,"PlayerSettingDebugCache-1") :null;
					if (valuePrefs != null) {
						debugPrefs.prefs = valuePrefs;
					}
				}
				return gson.fromJson(
                             valuePrefs == null ? null : valuePrefs.getString(key,null), type);
			}
		} catch (Throwable ignored) {
		}

		return null;
	}
}
