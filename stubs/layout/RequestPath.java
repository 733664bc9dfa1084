// Stand-in for TTNet Retrofit's relative-path annotation (TTNet is not published): the path a request goes to.
package layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequestPath {
    String value();
}
