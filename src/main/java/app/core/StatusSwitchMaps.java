/*
 * Builds two int tables indexed by enum ordinal, one for DfInstallStep and one for
 * NextTaskTrigger. Each table maps a constant to a fixed case number. Each table is sized to its
 * enum's constant count at run time, so every slot starts at 0. Each listed constant then gets its
 * number, 1 to 33 for steps and 1 to 5 for triggers, while an unlisted or missing constant keeps
 * 0. All the work happens once in the static initializer when the class is first used.
 */
package app.core;

// Ordinal lookup tables used by switches over DfInstallStep and NextTaskTrigger.
public final class StatusSwitchMaps {
    /**
     * Index is DfInstallStep.ordinal(); the value is a case number from 1 to 33, and 0 marks a
     * constant that has no number.
     */
    public static final int[] $SwitchMap$app$core$DfInstallStep;
    /**
     * Index is NextTaskTrigger.ordinal(); values run from 1 to 5, and 0 means no number.
     */
    public static final int[] $SwitchMap$app$core$NextTaskTrigger;

    static {
        // Sizing by values().length makes every ordinal a valid index, e.g. an enum with 33
        // constants gives slots 0 to 32.
        int[] steps = new int[DfInstallStep.values().length];
        // Each entry sits in its own try, so a constant absent at run time throws
        // NoSuchFieldError, which is caught. Only that slot stays 0 and the remaining entries are
        // still filled.
        try {
            // Case numbers follow the order written here, not the ordinal; e.g. a constant with
            // ordinal 5 given number 1 puts 1 in steps[5].
            steps[DfInstallStep.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.SILENT_STATUS_CHECK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.SILENT_FILTER_MATCHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.SILENT_START_INSTALL_TASK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.DIRECT_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.DIRECT_STATUS_CHECK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.DIRECT_FILTER_MATCHED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.DIRECT_START_INSTALL_TASK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.EXECUTE_NEXT_TASK_FROM_NETWORK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.EXECUTE_NEXT_TASK_FROM_FOREGROUND.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.EXECUTE_NEXT_TASK_FROM_TASK_SUCCESS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.EXECUTE_NEXT_TASK_FROM_TASK_FAIL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.EXECUTE_NEXT_TASK_FROM_TASK_CANCEL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.INSTALL_TASK_START.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.CHECKOUT_INSTALLING_TASK_DONE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.CHECKOUT_INSTALL_MODULE_DONE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_DEFERRED_INSTALL_START.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_DEFERRED_INSTALL_START_SUCCESS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_DEFERRED_INSTALL_START_FAIL.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 1 to 20 cover exactly the steps that stepCategory maps to
            // "download_request", in the same order.
            steps[DfInstallStep.DIRECT_INSTALL_CANCEL_BY_USER.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_PENDING.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_REQUIRES_USER_CONFIRMATION.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_DOWNLOADING.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_DOWNLOADED.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_CANCELING.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_CANCELED.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_UNKNOWN.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_FAILED.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 21 to 29 cover the steps stepCategory maps to "download".
            steps[DfInstallStep.GP_INSTALL_ON_FAILURE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_INSTALLING.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_INSTALLED.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            steps[DfInstallStep.GP_INSTALL_INSTALLED_BUT_SESSIONID_IS_0.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 30 to 33 cover the steps stepCategory maps to "setup".
            steps[DfInstallStep.GP_INSTALL_INSTALLED_BUT_SESSIONID_IS_NULL.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        // The finished array goes into the final field only after every slot is set.
        $SwitchMap$app$core$DfInstallStep = steps;
        // Built the same way as the step table, with its own array sized by the trigger enum.
        int[] triggers = new int[NextTaskTrigger.values().length];
        try {
            triggers[NextTaskTrigger.NET_WORK_FILTER_NOTIFY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            triggers[NextTaskTrigger.BACKGROUND_FILTER_NOTIFY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            triggers[NextTaskTrigger.ON_SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            triggers[NextTaskTrigger.ON_FAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            triggers[NextTaskTrigger.ON_CANCEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Published once all five trigger slots are filled.
        $SwitchMap$app$core$NextTaskTrigger = triggers;
    }
}
