// Stand-in for ByteDance xbridge's method-name annotation on an IDL method's name field.
package bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MethodName {
    String name();
}
