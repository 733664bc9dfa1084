package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantC extends RequestError {
   public static final GeneralErrorVariantC INSTANCE = new GeneralErrorVariantC();

   public GeneralErrorVariantC() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
