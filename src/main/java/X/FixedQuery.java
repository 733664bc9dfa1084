/*
 * Kept at runtime and allowed only on methods, so its name=value strings can be read by
 * reflection.
 */
package X;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Fixed query parameters of an API method, each written "name=value". */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FixedQuery {
    String[] value();
}
