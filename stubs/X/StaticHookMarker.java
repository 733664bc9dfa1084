// Stand-in for ByteDance Helios' static-hook marker annotation (Helios is not in this build): marks a method whose body
// is wrapped in Helios pre/post hooks.
package X;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface StaticHookMarker {
}
