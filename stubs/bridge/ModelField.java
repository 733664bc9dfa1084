// Stand-in for ByteDance xbridge's model-field annotation: maps a getter/setter of a param or result model to its JSON key.
package bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModelField {
    boolean isGetter();

    String keyPath();

    boolean required();

    boolean isEnum() default false;

    Class<?> primitiveClassType() default Object.class;

    Class<?> nestedClassType() default Object.class;
}
