/*
 * Declares the bridge method x.playNextAweme for concrete subclasses to implement. Its parameter
 * model requires one feedType string, and its result model has no fields. The constructor sets the
 * name and PRIVATE access, which getName and getVisibility return.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import bridge.MethodAccess;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXPlayNextAwemeMethodIDL extends IdlMethod<AbsXPlayNextAwemeMethodIDL.XPlayNextAwemeParamModel, AbsXPlayNextAwemeMethodIDL.XPlayNextAwemeResultModel> {

    public static final Map<String, Object> META_INFO = Collections.singletonMap("TicketID", "38498");

    @IdlParamModel
    public interface XPlayNextAwemeParamModel extends XBaseParamModel {
        /**
         * Marked required, and no allowed values are listed, so any string fits the declared
         * contract.
         */
        @ModelField(isGetter = true, keyPath = "feedType", required = true)
        String getFeedType();
    }

    @IdlResultModel
    public interface XPlayNextAwemeResultModel extends XBaseResultModel {
    }

    @Override // X.XMethodBase
    public final MethodAccess getVisibility() {
        return this.accessLevel;
    }

    @Override // X.XMethodBase
    public final String getName() {
        return this.name;
    }

    @MethodName(name = "x.playNextAweme")
    public final String name;

    public final MethodAccess accessLevel;

    public AbsXPlayNextAwemeMethodIDL() {
        this.name = "x.playNextAweme";
        this.accessLevel = MethodAccess.PRIVATE;
    }
}
