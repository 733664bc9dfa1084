/*
 * Declares the bridge method submitAdDislike for IdlMethod. Concrete subclasses supply the
 * handling, while this class fixes the name, marks the method PRIVATE and defines the annotated
 * parameter and result models. The parameter model reads three optional strings at the keys
 * dislikeReasons, otherReasons and refer. The result model reads and writes a required enumerated
 * code limited to 1, 0, -1 and -2.
 */
package com.ss.android.ugc.aweme.ad.dislike;

import bridge.IdlMethod;
import bridge.MethodAccess;
import bridge.EnumOptions;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsSubmitAdDislikeMethodIDL extends IdlMethod<AbsSubmitAdDislikeMethodIDL.SubmitAdDislikeParamModel, AbsSubmitAdDislikeMethodIDL.SubmitAdDislikeResultModel> {
   public static final Map<String, Object> ticketInfo = Collections.singletonMap("TicketID", "40355");
   @MethodName(
      name = "submitAdDislike"
   )
   public final String name = "submitAdDislike";
   /**
    * Set once in the constructor to MethodAccess.PRIVATE and returned unchanged by getVisibility.
    */
   public final MethodAccess accessType;

   public AbsSubmitAdDislikeMethodIDL() {
      MethodAccess access = MethodAccess.PRIVATE;
      this.accessType = access;
   }

   @Override
   public final MethodAccess getVisibility() {
      return this.accessType;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @IdlParamModel
   public interface SubmitAdDislikeParamModel extends XBaseParamModel {
      /**
       * All three parameter keys are declared with required set to false.
       */
      @ModelField(
         isGetter = true,
         keyPath = "dislikeReasons",
         required = false
      )
      String getDislikeReasons();

      @ModelField(
         isGetter = true,
         keyPath = "otherReasons",
         required = false
      )
      String getOtherReasons();

      @ModelField(
         isGetter = true,
         keyPath = "refer",
         required = false
      )
      String getRefer();
   }

   @IdlResultModel
   public interface SubmitAdDislikeResultModel extends XBaseResultModel {
      @EnumOptions(
         option = {1, 0, -1, -2}
      )
      @ModelField(
         isEnum = true,
         isGetter = true,
         keyPath = "code",
         required = true
      )
      Number getCode();

      /**
       * The setter carries the same key and options as getCode, with isGetter false, so both map
       * to the single code field.
       */
      @EnumOptions(
         option = {1, 0, -1, -2}
      )
      @ModelField(
         isEnum = true,
         isGetter = false,
         keyPath = "code",
         required = true
      )
      void setCode(Number code);
   }
}
