/*
 * Each provider answers three lookups: its trigger business name, a field's definition by name,
 * and whether a field name is known.
 */
package com.bytedance.pumbaa.core.event.config;

import X.FieldDefine;

/**
 * Describes the fields one trigger business adds to a Pumbaa event: where each value comes from,
 * its type, and the JSON path it is written under.
 */
public interface PumbaaFieldDefineProvider {
    String triggerBiz();

    FieldDefine getFieldDefine(String fieldName);

    boolean contains(String fieldName);
}
