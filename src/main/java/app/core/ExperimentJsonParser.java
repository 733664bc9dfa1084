/*
 * A pluggable deserializer that turns JSON text into an object of the given reflective type.
 */
package app.core;

import java.lang.reflect.Type;

public interface ExperimentJsonParser {
    <T> T parseObject(String json, Type type);
}
