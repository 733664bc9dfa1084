/*
 * Kept at runtime so reflection can read value() from an annotated class; it may be placed only on
 * types.
 */
package com.bytedance.ies.abmock.settings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the remote settings key whose value a class holds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SettingsKey {
    String value();
}
