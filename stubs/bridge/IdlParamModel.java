// Stand-in for ByteDance xbridge's marker on an IDL method's ParamModel interface.
package bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IdlParamModel {
}
