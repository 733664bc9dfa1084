/*
 * Gates use of a network stack on device model, CPU ABI and an app environment flag, and leaves a
 * reason code in NetworkStackState when the answer is no. A built-in list of device models is
 * checked once at class load. parseConfig later merges a JSON list of models and sets whether an
 * arm ABI alone is enough to pass. shouldUseCronet reads those shared atomic flags on each call.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CronetAbiChecker {
    public static final ArrayList<String> BLACKLISTED_MODELS = new ArrayList<>();
    public static final CronetAbiChecker INSTANCE;
    public static final AtomicBoolean enableWithArmAbi;
    public static final List<String> mergeModelBlackList;
    public static final AtomicBoolean isModelBlacklisted;
    /**
     * Per-instance switch that makes shouldUseCronet fail first, before any model or ABI check.
     */
    public final AtomicBoolean disabled;

    public CronetAbiChecker() {
        disabled = new AtomicBoolean(false);
    }

    static {
        INSTANCE = new CronetAbiChecker();
        isModelBlacklisted = new AtomicBoolean(false);
        BLACKLISTED_MODELS.add("MI PAD 2");
        BLACKLISTED_MODELS.add("YT3-X90L");
        BLACKLISTED_MODELS.add("YT3-X90F");
        BLACKLISTED_MODELS.add("GT-810");
        // Build.MODEL is compared for exact equality, so names that differ in case or spacing do
        // not match.
        if (BLACKLISTED_MODELS.contains(Build.MODEL)) {
            isModelBlacklisted.set(true);
        }
        enableWithArmAbi = new AtomicBoolean(false);
        mergeModelBlackList = new CopyOnWriteArrayList<>();
    }

    /**
     * Checks run in order, and the first failure records its code in NetworkStackState.status: 0 when
     * disabled, 8 for a listed model, 2 for an unsupported ABI, and 6 when the environment is
     * missing or not enabled.
     */
    public final boolean shouldUseCronet() {
        if (disabled.get()) {
            NetworkStackState.status = 0;
            return false;
        }
        if (isModelBlacklisted.get()) {
            NetworkStackState.status = 8;
            return false;
        }
        if (enableWithArmAbi.get()) {
            boolean containsArm = false;
            // Every entry of SUPPORTED_ABIS is scanned for "arm", so a device listing
            // {"x86_64","arm64-v8a"} passes this stage.
            for (String abi : Build.SUPPORTED_ABIS) {
                if (abi.contains("arm")) {
                    containsArm = true;
                    break;
                }
            }
            // Without an arm ABI, go on only when the fallback support check passes
            if (containsArm || !CronetAbiSupport.isSupported()) {
                if (containsArm) {
                    // A code 2 already stored is changed to 11 when an arm ABI lets the check
                    // pass.
                    if (NetworkStackState.status == 2) {
                        NetworkStackState.status = 11;
                    }
                } else {
                    NetworkStackState.status = 2;
                }
                if (Logger.debug()) {
                    Logger.d("CronetBooter", "use isCronetUnsupportedABIv2, result is " + !containsArm);
                }
                if (!containsArm) {
                    return false;
                }
            }
        } else {
            // Without the arm-aware mode only the first ABI matters: an x86 or x86_64 first entry
            // fails unless the fallback check passes. Any throwable here, such as from an empty
            // ABI array, is ignored and the checks go on.
            try {
                String abi = Build.SUPPORTED_ABIS[0];
                if (!TextUtils.isEmpty(abi) && ("x86".equalsIgnoreCase(abi) || "x86_64".equalsIgnoreCase(abi))
                        && !CronetAbiSupport.isSupported()) {
                    NetworkStackState.status = 2;
                    return false;
                }
            } catch (Throwable th) {
            }
        }
        AppEnvironment environment = CronetHolder.environment;
        if (environment != null && environment.isEnabled()) {
            return true;
        }
        NetworkStackState.status = 6;
        // A new exception's stack trace is stored only when none is held yet, so the trace from
        // the first failing call is kept.
        if (TextUtils.isEmpty(NetworkStackState.stackTrace)) {
            NetworkStackState.stackTrace = CommonUtils.getStackTraceString(new Exception());
        }
        return false;
    }

    /**
     * An empty, null or unparsable string resets the arm flag to false and clears the merged list.
     * Otherwise "enable_with_contain_armabi" above 0 turns the flag on, and a missing key counts
     * as 0. The model flag is then recomputed from both lists, so a model dropped from the merged
     * list is unflagged unless the built-in list names it.
     */
    public static void parseConfig(String configurationSource) {
        JSONObject config;
        if (!TextUtils.isEmpty(configurationSource)) {
            try {
                config = new JSONObject(configurationSource);
            } catch (JSONException e) {
                e.printStackTrace();
                config = null;
            }
        } else {
            config = null;
        }
        if (config != null) {
            CronetAbiChecker.enableWithArmAbi.set(config.optInt("enable_with_contain_armabi") > 0);
            JSONArray rawArray = config.optJSONArray("merge_model_black_list");
            CommonUtils.fillListFromJson(CronetAbiChecker.mergeModelBlackList, rawArray);
        } else {
            CronetAbiChecker.enableWithArmAbi.set(false);
            CronetAbiChecker.mergeModelBlackList.clear();
        }
        String model = Build.MODEL;
        CronetAbiChecker.isModelBlacklisted.set(CronetAbiChecker.BLACKLISTED_MODELS.contains(model) || CronetAbiChecker.mergeModelBlackList.contains(model));
    }
}
