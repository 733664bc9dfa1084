// Stand-in for ByteDance xbridge's base of IDL nested bean interfaces (objects inside a param or result model).
package com.bytedance.sdk.xbridge.registry.core.model.idl;

public interface XBaseModel {
}
