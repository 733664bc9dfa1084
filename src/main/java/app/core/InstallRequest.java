/*
 * Each constant carries a numeric scene, 1 to 9 in declaration order, and an errorMsg taken from
 * its name.
 */
package app.core;

/**
 * Why an install request ended without a normal install: scene is reported as the failure's error
 * code, errorMsg is kept on the module's record.
 */
public enum InstallRequest {
    IS_INSTALLED(1),
    IS_INSTALLING(2),
    INSTALL_MODULE_IS_EMPTY(3),
    HAS_OTHER_INSTALLING_TASK(4),
    CURRENT_TASK_CONTAIN_TASK(5),
    OTHER_DIRECT_TASK_IS_INSTALLING(6),
    CANCEL_BY_OTHER_DIRECT_TASK(7),
    CANCEL_BY_INSTALL_TIME_OUT(8),
    NO_SESSION_STATE_TIME_OUT(9);

    public final int scene;
    public final String errorMsg;

    InstallRequest(int scene) {
        this.scene = scene;
        // Uses Locale.ROOT so the text does not depend on the device locale; for example,
        // IS_INSTALLED gives "is_installed".
        this.errorMsg = name().toLowerCase(java.util.Locale.ROOT);
    }
}
