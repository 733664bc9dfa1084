// Stand-in for ByteDance xbridge's IDL method base: a named bridge method with a visibility, typed by its param and result models.
package bridge;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

public abstract class IdlMethod<P extends XBaseParamModel, R extends XBaseResultModel> {
    public abstract String getName();

    public abstract MethodAccess getVisibility();
}
