package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantD extends RequestError {
   public static final GeneralErrorVariantD INSTANCE = new GeneralErrorVariantD();

   public GeneralErrorVariantD() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
