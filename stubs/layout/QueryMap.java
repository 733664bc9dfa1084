// Stand-in for TTNet Retrofit's @QueryMap annotation (TTNet is not published): marks the parameter whose map entries go into the query string.
package layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface QueryMap {
}
