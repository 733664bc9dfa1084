/*
 * Lifecycle event names, grouped by the prefix before the underscore: header, timeout, cleanup,
 * activation steps, configuration loading and application, telemetry sending, and activation
 * failure.
 */
package app.core;

public enum LifecycleEvent {
    Header_Action,
    TimeOut_Action,
    CleanUp_Clean,
    CleanUp_Telemetry,
    Activation_Cold,
    Activation_Hot,
    Activation_StartSeviceActivation,
    Activation_StartSeviceHeartBeat,
    Activation_StartKotlinOrbuCodeRuntime,
    Activation_StartNativeOrbuCodeRuntime,
    Activation_KotlinOrbuCodeRuntimeProcessPredefinedFlow,
    Activation_NativeOrbuCodeRuntimeProcessPredefinedFlow,
    Configuration_Applied,
    Configuration_LoadConfigFromLocalStorage,
    Configuration_LoadConfigFromCloud,
    Telemetry_SentEvent,
    Error_FailToActivate
}
