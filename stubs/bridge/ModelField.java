// Stand-in for ByteDance xbridge's model-field annotation: maps a getter/setter of a param or result model to its JSON key.
package bridge;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModelField {
    boolean isGetter();

    String keyPath();

    boolean required();

    boolean isEnum() default false;

    Class<?> primitiveClassType() default Object.class;

    DefaultValue defaultValue() default @DefaultValue(type = DefaultType.NONE);

    Class<?> nestedClassType() default Object.class;
}
