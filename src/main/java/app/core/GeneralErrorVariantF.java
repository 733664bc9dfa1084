package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantF extends RequestError {
   public static final GeneralErrorVariantF INSTANCE = new GeneralErrorVariantF();

   public GeneralErrorVariantF() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
