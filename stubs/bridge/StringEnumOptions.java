// Stand-in for ByteDance xbridge's annotation listing the string values an enum model field may take.
package bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringEnumOptions {
    String[] option();
}
