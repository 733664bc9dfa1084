package app.core;

/**
 * Shared singleton request error whose outcome is RequestOutcome.GENERAL_ERROR, set in the
 * constructor.
 */
public final class GeneralErrorVariantH extends RequestError {
   public static final GeneralErrorVariantH INSTANCE = new GeneralErrorVariantH();

   public GeneralErrorVariantH() {
      super(RequestOutcome.GENERAL_ERROR);
   }
}
