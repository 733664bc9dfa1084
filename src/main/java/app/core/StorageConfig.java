/*
 * Annotation naming a storage key; multi-process support is off unless set.
 */
package app.core;

public @interface StorageConfig {
    String storageKey();

    boolean supportMultiProcess() default false;
}
