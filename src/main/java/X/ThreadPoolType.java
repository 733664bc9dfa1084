/*
 * Two pool kinds; any type other than SCHEDULED becomes a fixed pool.
 */
package X;

/**
 * Kind of pool a ThreadPoolFactory makes.
 */
public enum ThreadPoolType {
    FIXED,
    SCHEDULED
}
