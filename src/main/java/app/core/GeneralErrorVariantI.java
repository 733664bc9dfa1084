package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantI extends RequestError {
   public static final GeneralErrorVariantI INSTANCE = new GeneralErrorVariantI();

   public GeneralErrorVariantI() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
