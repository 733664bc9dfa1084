// Stand-in for TTNet Retrofit's @MaxLength annotation (TTNet is not published): marks the int parameter that limits
// the length of the response body read.
package layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MaxLength {
}
