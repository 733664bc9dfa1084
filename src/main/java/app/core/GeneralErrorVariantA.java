package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantA extends RequestError {
   public static final GeneralErrorVariantA INSTANCE = new GeneralErrorVariantA();

   public GeneralErrorVariantA() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
