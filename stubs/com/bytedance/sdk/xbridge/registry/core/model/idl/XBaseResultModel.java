// Stand-in for ByteDance xbridge's base of IDL ResultModel interfaces.
package com.bytedance.sdk.xbridge.registry.core.model.idl;

public interface XBaseResultModel {
}
