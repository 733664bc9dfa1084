/*
 * Keeps seven pool and body options persisted in the "cronet_kt_pool_config" SharedPreferences
 * file. initialize loads them once, falling back to CronetContextHolder.appContext when no context
 * is given. saveConfig first makes sure the stored values are loaded, then updates each option and
 * rewrites the file when any update reports a change. All three methods are synchronized instance
 * methods.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public final class CronetPoolConfig {
    /**
     * Set only after a successful load, so a call that finds no context leaves it false and a
     * later call tries again.
     */
    public static volatile boolean initialized;
    public static final CronetPoolConfig instance = new CronetPoolConfig();

    /**
     * Pool sizes start at -1 and the queue capacity at 1024 until stored values replace them.
     */
    public static final IntPrefValue highPoolSize = new IntPrefValue("high_pool_size", -1);
    public static final IntPrefValue normalPoolSize = new IntPrefValue("normal_pool_size", -1);
    public static final IntPrefValue respScopeInstanceSize = new IntPrefValue("resp_scope_instance_size", -1);
    public static final IntPrefValue userCallbackPoolSize = new IntPrefValue("user_callback_pool_size", -1);
    public static final IntPrefValue dispatchQueueCapacity = new IntPrefValue("dispatch_queue_capacity", 1024);

    public static final BooleanPrefValue enableRewind = new BooleanPrefValue("enable_rewind", false);
    public static final BooleanPrefValue keepBytesForRetrofitNoneStreamBody =
            new BooleanPrefValue("keep_bytes_for_retrofit_none_stream_body", true);

    /**
     * Loading and saving both walk this list, so an option missing from it is never read or
     * written.
     */
    public static final List<SharedPrefValue<? extends Object>> allOptions = ListFactory.listOf(new SharedPrefValue[]{
            highPoolSize,
            normalPoolSize,
            respScopeInstanceSize,
            userCallbackPoolSize,
            dispatchQueueCapacity,
            enableRewind,
            keepBytesForRetrofitNoneStreamBody
    });

    public final synchronized void initialize(Context context) {
        if (initialized)
            return;
        if (context == null) {
            context = CronetContextHolder.appContext;
            if (context == null)
                return;
        }
        loadFromPrefs(context);
    }

    public final synchronized void loadFromPrefs(Context context) {
        // Each option's current in-memory value is passed to its read method along with its key.
        SharedPreferences sharedPreferences = SafeSharedPreferences.getSharedPreferences(context, 0, "cronet_kt_pool_config");
        for (SharedPrefValue sharedPrefValue : allOptions)
            sharedPrefValue.value = sharedPrefValue.read(sharedPreferences, sharedPrefValue.key, sharedPrefValue.value);
        initialized = true;
    }

    public final synchronized void saveConfig(Context context, int highSize, int normalSize, int respScopeSize, int callbackPoolSize, int queueCapacity, boolean rewind, boolean keepBytes) {
        // Loading first means that updates are compared against persisted values rather than the
        // defaults, as long as a context exists.
        initialize(context);
        if (context == null) {
            context = CronetContextHolder.appContext;
        }

        // With no context at all, the options still change in memory but nothing is written.
        SharedPreferences sharedPreferences = (context != null) ? SafeSharedPreferences.getSharedPreferences(context, 0, "cronet_kt_pool_config") : null;

        // 更新所有配置项
        boolean changed = highPoolSize.update(Integer.valueOf(highSize));
        // Each update call sits on the left of ||, so all seven run even after a change is found;
        // the flag ends up true if any of them returned true.
        changed = (normalPoolSize.update(Integer.valueOf(normalSize)) || changed);
        changed |= (respScopeInstanceSize.update(Integer.valueOf(respScopeSize)) || changed);
        changed |= (userCallbackPoolSize.update(Integer.valueOf(callbackPoolSize)) || changed);
        changed |= (dispatchQueueCapacity.update(Integer.valueOf(queueCapacity)) || changed);
        changed |= (enableRewind.update(Boolean.valueOf(rewind)) || changed);

        boolean keepBytesChanged = (keepBytesForRetrofitNoneStreamBody.update(Boolean.valueOf(keepBytes)) || changed );

        // Every option is written, not only the changed ones; apply commits the edit
        // asynchronously.
        if (keepBytesChanged && sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (SharedPrefValue sharedPrefValue : allOptions)
                sharedPrefValue.write(editor, sharedPrefValue.key, sharedPrefValue.value);
            editor.apply();
        }
    }
}
