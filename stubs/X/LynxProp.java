// Stand-in for the Lynx engine's prop annotation: marks the setter of a node's prop, with the prop's name and default value.
package X;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LynxProp {
    String name();

    int defaultInt() default 0;

    boolean defaultBoolean() default false;
}
