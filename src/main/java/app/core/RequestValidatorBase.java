/*
 * Base rule that only evaluates HTTP requests. evaluate passes a Request.Http to the subclass's
 * validateHttp and returns CompareResult2.Undefined for every other request kind.
 */
package app.core;

import java.util.List;

import ttp.orbu.sdk.requestvalidator.Request;

public abstract class RequestValidatorBase extends RuleDefinition {
   public RequestValidatorBase(OrbuMatchType matchType, List<MatchChain> chains) {
      super(matchType, chains);
   }

   @Override
   public CompareResult2 evaluate(ValueReader host, ValidationRequestContext context) {
      Request request = context.request;
      CompareResult2 result;
      if (request instanceof Request.Http) {
         result = validateHttp(host, (Request.Http) request);
      } else {
         result = CompareResult2.Undefined;
      }

      return result;
   }

   public abstract CompareResult2 validateHttp(ValueReader host, Request.Http request);
}
