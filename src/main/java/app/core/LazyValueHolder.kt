/*
 * Computes the value once through Kotlin's lazy; value then casts it to Number, so a null or
 * non-numeric result throws when read.
 */
package app.core

/**
 * The push process's schedule-group promotion value (the cold-start AB value
 * "push_process_schedule_group_promotion", see PushProcessScheduleConfig), read once. The component
 * factory uses it as the start-up monitor's delay in ms; 0 or less leaves the monitor off.
 */
object LazyValueHolder {
    @JvmField
    val valueLazy: kotlin.Lazy<Any?> = lazy(PushProcessScheduleConfig())

    val value: Int
        get() = (valueLazy.value as Number).toInt()
}
