package com.ss.android.ugc.aweme.ad.dislike;

import X.BaseIdlBridgeMethod;
import X.BridgeAccessType;
import X.BridgeIntEnum;
import X.BridgeMethodName;
import X.BridgeParamField;
import X.BridgeParamModel;
import X.BridgeResultModel;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Subclasses supply the handling. The bridge name "submitAdDislike" appears both in the annotation
 * and in the field returned by getName, so the two must match.
 */
public abstract class AbsSubmitAdDislikeMethodIDL extends BaseIdlBridgeMethod<AbsSubmitAdDislikeMethodIDL.SubmitAdDislikeParamModel, AbsSubmitAdDislikeMethodIDL.SubmitAdDislikeResultModel> {
   public static final Map<String, Object> ticketInfo = Collections.singletonMap("TicketID", "40355");
   @BridgeMethodName(
      name = "submitAdDislike"
   )
   public final String name = "submitAdDislike";
   public final BridgeAccessType accessType;

   /**
    * Every instance has PRIVATE access; nothing changes it after construction.
    */
   public AbsSubmitAdDislikeMethodIDL() {
      BridgeAccessType access = BridgeAccessType.PRIVATE;
      this.accessType = access;
   }

   @Override
   public final BridgeAccessType getAccessType() {
      return this.accessType;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @BridgeParamModel
   public interface SubmitAdDislikeParamModel extends XBaseParamModel {
      @BridgeParamField(
         isGetter = true,
         keyPath = "dislikeReasons",
         required = false
      )
      String getDislikeReasons();

      @BridgeParamField(
         isGetter = true,
         keyPath = "otherReasons",
         required = false
      )
      String getOtherReasons();

      @BridgeParamField(
         isGetter = true,
         keyPath = "refer",
         required = false
      )
      String getRefer();
   }

   @BridgeResultModel
   public interface SubmitAdDislikeResultModel extends XBaseResultModel {
      @BridgeIntEnum(
         option = {1, 0, -1, -2}
      )
      @BridgeParamField(
         isEnum = true,
         isGetter = true,
         keyPath = "code",
         required = true
      )
      Number getCode();

      @BridgeIntEnum(
         option = {1, 0, -1, -2}
      )
      @BridgeParamField(
         isEnum = true,
         isGetter = false,
         keyPath = "code",
         required = true
      )
      void setCode(Number code);
   }
}
