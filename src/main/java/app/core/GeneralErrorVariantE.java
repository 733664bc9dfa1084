package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantE extends RequestError {
   public static final GeneralErrorVariantE INSTANCE = new GeneralErrorVariantE();

   public GeneralErrorVariantE() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
