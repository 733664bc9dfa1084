// Stand-in for ByteDance's region SDK request scene: why a region request is made (its wire value).
package app.core;

public enum RequestScene {
    UNKNOWN(0),
    COLD_START(1),
    FOREGROUND(2),
    CACHE_EXPIRED(3),
    LOG_IN(4),
    LOG_OUT(5),
    ACCOUNT_SWITCHED(6),
    LANGUAGE_CHANGED(7),
    COUNTRY_UPDATED(8),
    GP_REGION_CHANGED(9),
    IP_DIFF_PUSH(10);

    public final int value;

    RequestScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
