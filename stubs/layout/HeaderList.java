// Stand-in for TTNet Retrofit's @HeaderList annotation (TTNet is not published): marks the parameter whose header list is sent with the request.
package layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderList {
}
