/*
 * Holds reporting settings for one event type, including a cap on batch size, and toString labels
 * it EventSetting.
 */
package app.core

data class ReportingConfig(
    val eventType: String,
    val reportingFrequency: RetentionPolicy,
    val maxEventBatchSize: Int,
) {
    override fun toString(): String =
        "EventSetting(eventType=$eventType, reportingFrequency=$reportingFrequency, maxEventBatchSize=$maxEventBatchSize)"
}
