package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantB extends RequestError {
   public static final GeneralErrorVariantB INSTANCE = new GeneralErrorVariantB();

   public GeneralErrorVariantB() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
