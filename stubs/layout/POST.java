// Stand-in for TTNet Retrofit's @POST annotation (TTNet is not published): marks a request as a POST.
package layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
}
