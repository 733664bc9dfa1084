package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import X.AccessLevel;
import X.MethodName;
import X.ParamField;
import X.ParamModelAnno;
import X.ResultModelAnno;
import X.XMethodBase;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Bridge method "x.playNextAweme". It has no result fields, so success alone is the answer.
 */
public abstract class AbsXPlayNextAwemeMethodIDL extends XMethodBase<AbsXPlayNextAwemeMethodIDL.XPlayNextAwemeParamModel, AbsXPlayNextAwemeMethodIDL.XPlayNextAwemeResultModel> {

    public static final Map<String, Object> META_INFO = Collections.singletonMap("TicketID", "38498");

    @ParamModelAnno
    public interface XPlayNextAwemeParamModel extends XBaseParamModel {
        /**
         * Required. A call without "feedType" does not satisfy the parameter model.
         */
        @ParamField(isGetter = true, keyPath = "feedType", required = true)
        String getFeedType();
    }

    @ResultModelAnno
    public interface XPlayNextAwemeResultModel extends XBaseResultModel {
    }

    @Override // X.XMethodBase
    public final AccessLevel getAccessLevel() {
        return this.accessLevel;
    }

    @Override // X.XMethodBase
    public final String getName() {
        return this.name;
    }

    @MethodName(name = "x.playNextAweme")
    public final String name;

    public final AccessLevel accessLevel;

    public AbsXPlayNextAwemeMethodIDL() {
        this.name = "x.playNextAweme";
        this.accessLevel = AccessLevel.PRIVATE;
    }
}
