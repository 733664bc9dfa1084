package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantG extends RequestError {
   public static final GeneralErrorVariantG INSTANCE = new GeneralErrorVariantG();

   public GeneralErrorVariantG() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
