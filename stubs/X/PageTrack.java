// Stand-in for ByteDance's page-tracking annotation: marks a fragment whose page views the tracking SDK records (no SDK here).
package X;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PageTrack {
}
