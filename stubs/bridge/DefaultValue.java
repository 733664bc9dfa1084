// Stand-in for ByteDance xbridge's default-value annotation: the value a model field takes when its key is absent.
package bridge;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultValue {
    DefaultType type();

    boolean boolValue() default false;

    int intValue() default 0;

    String stringValue() default "";
}
