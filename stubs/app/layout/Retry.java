// Stand-in for TTNet Retrofit's @Retry: the number of times TTNet's client re-sends a failed call of the annotated method.
package app.layout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Retry {
    int value();
}
