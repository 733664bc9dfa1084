/*
 * Per-engine registry of crash-reporting inputs: custom key/value data, tags, per-crash-type
 * user-data providers, callbacks, filters, flushers and JSON mappers, plus listener lists. Each
 * per-type list lives in a TypeMap, and the shown methods read or write it only while synchronized
 * on that TypeMap; the flat lists are copy-on-write and the maps concurrent. putCustomData writes
 * either to NativeBridge or to customData, depending on whether the native library is loaded and
 * debugMode is set. NativeFlushTask later copies customData to the native side and sets ready.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICrashCallback;
import com.bytedance.crash.ICrashFilter;
import com.bytedance.crash.IOOMCallback;
import com.bytedance.crash.jni.NativeBridge;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashState {
    public static boolean globalEnabled;
    /**
     * NativeFlushTask sets this to true once it has copied customData to the native side.
     */
    public volatile boolean ready = true;
    public boolean debugMode;
    public final ConcurrentHashMap<String, String> customData = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, String> tagById = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, String> tagsByKey = new ConcurrentHashMap<>();
    public final TypeMap<CrashType, AttachUserData> userDataByType = new TypeMap<>();
    public final TypeMap<CrashType, ICrashCallback> callbacksByType = new TypeMap<>();
    public final TypeMap<CrashType, FilterSet> filtersByType = new TypeMap<>();
    public ICrashFilter filter;
    public final List<IOOMCallback> oomCallbacks = new CopyOnWriteArrayList<>();
    public final List<IOOMCallback> oomListeners = new CopyOnWriteArrayList<>();
    public final List<ExtraListener> extraListeners = new CopyOnWriteArrayList<>();
    public final List<CrashObserver> hooks = new CopyOnWriteArrayList<>();
    public final List<CompletionListener> observers = new CopyOnWriteArrayList<>();
    public final Map<String, LinkedList<String>> logsByTag = new ConcurrentHashMap();
    public final Map<String, Integer> countsByTag = new ConcurrentHashMap();
    public final TypeMap<CrashType, Flusher> flushersByType = new TypeMap<>();
    public final TypeMap<CrashType, JsonMapper> mappersByType = new TypeMap<>();

    public CrashState() {
    }

    public final void putCustomData(Map<? extends String, ? extends String> data) {
        // Any exception thrown during the loop is swallowed, so callers never see a failure and
        // the remaining entries are skipped.
        try {
            if (data != null) {
                if (!data.isEmpty()) {
                    for (Map.Entry<? extends String, ? extends String> entry : data.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Once the native library is loaded, values go straight to the native side.
                        if (NativeBridge.isSoLoaded && debugMode) {
                            // On the native path a null value is passed to the removal call
                            // whatever the key; a put is skipped when the key is empty.
                            if (value == null) {
                                NativeBridge.LIILLLL(key);
                            } else if (!TextUtils.isEmpty(key)) {
                                NativeBridge.LIILLL(key, value);
                            }
                        } else if (value == null) {
                            customData.remove(key);
                        } else if (key != null) {
                            customData.put(key, value);
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Only the list lookup is locked, and the providers are called outside the lock. On a key
     * clash the later provider wins: {a:1} followed by {a:2} gives {a:2}.
     */
    public final Map<String, String> getUserData(CrashType type) {
        List<AttachUserData> attaches;
        synchronized (userDataByType) {
            attaches = userDataByType.getList(type);
        }
        Map<String, String> merged = new HashMap<>();
        for (AttachUserData attach : attaches) {
            Map userData = attach.getUserData(type);
            if (userData != null) {
                merged.putAll(userData);
            }
        }
        return merged;
    }

    /**
     * The lookup is done under the TypeMap lock, matching writers such as addUserData; getFlushers
     * and getMappers follow the same pattern.
     */
    public final List<ICrashCallback> getCallbacks(CrashType type) {
        List<ICrashCallback> list;
        synchronized (callbacksByType) {
            list = callbacksByType.getList(type);
        }
        return list;
    }

    public final List<Flusher> getFlushers(CrashType type) {
        List<Flusher> list;
        synchronized (flushersByType) {
            list = flushersByType.getList(type);
        }
        return list;
    }

    public final List<JsonMapper> getMappers(CrashType type) {
        List<JsonMapper> list;
        synchronized (mappersByType) {
            list = mappersByType.getList(type);
        }
        return list;
    }

    /**
     * Null providers are ignored; CrashType.ALL registers the provider under each of the six
     * listed concrete types.
     */
    public final void addUserData(AttachUserData data, CrashType type) {
        if (data != null) {
            synchronized (userDataByType) {
                if (type == CrashType.ALL) {
                    userDataByType.addToAll(data, new CrashType[]{CrashType.ANR, CrashType.LAUNCH, CrashType.JAVA, CrashType.DART, CrashType.GAME, CrashType.NATIVE});
                } else {
                    userDataByType.getList(type).add(data);
                }
            }
        }
    }
}
