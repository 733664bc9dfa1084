/*
 * Derives a video height cap from a numeric type or, failing that, from a resolution number found
 * in a scheme name. Also exposes a player feature flag as a primitive boolean.
 */
package app.core;

import android.text.TextUtils;

public final class ResolutionUtils {

    public static boolean isFeatureEnabled() {
        return (Boolean) PlayerFeatureFlags.featureEnabled.getValue();
    }

    /**
     * 根据类型编号或名称中的分辨率判定高度上限
     */
    public static int getHeightLimit(int buildType, String schemeName) {
        // Types fall into bands: 2 and 3 give 1080, 10–18 give 720, 20–28 give 540, 30–38 give
        // 480, and 40–48 give 360. Types 0, 1 and any other value give 0.
        int limit;
        switch (buildType) {
            case 0: {
                limit = 0;
                break;
            }

            case 2:
            case 3: {
                limit = 1080;
                break;
            }
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                limit = 720;
                break;
            }
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28: {
                limit = 540;
                break;
            }
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38: {
                limit = 480;
                break;
            }
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48: {
                limit = 360;
                break;
            }

            default: {
                limit = 0;
            }
        }
        // The name is searched only when the type gave 0, from highest to lowest, so a name
        // holding both 1080 and 720 yields 1080. For example, type 5 with a name containing 720
        // returns 720; a name with none of the numbers returns 0.
        if (0 == limit) {
            if (TextUtils.isEmpty(schemeName))
                return 0;

            if (schemeName.contains("1080"))
                return 1080;
            else if (schemeName.contains("720"))
                return 720;
            else if (schemeName.contains("540"))
                return 540;
            else if (schemeName.contains("480"))
                return 480;
            else if (schemeName.contains("360"))
                return 360;
        }
        return limit;
    }
}
