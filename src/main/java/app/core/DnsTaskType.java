/*
 * Constants only; TASK_ANY and TASK_UNKNOWN sit beside the three concrete resolution kinds.
 */
package app.core;

/** Which resolution a DNS task stands for: HTTPDNS, the system resolver (proc), config, any, or unknown. */
public enum DnsTaskType {
    TASK_UNKNOWN,
    TASK_HTTPDNS,
    TASK_PROC,
    TASK_CONFIG,
    TASK_ANY
}
