/*
 * Sends one feed_response_from_ttnet event that describes a network feed response: its state,
 * status code, error message, exception class name and body size.
 */
package app.core;

public final class FeedResponseReporter {

   public static final int DEFAULT_CODE = 0;

   public static void reportFeedResponse(String ttnetState, int statusCode, String errorMessage,
        Exception exception, long bodySize) {
        // A null exception is reported as "success"; otherwise its simple class name, such as
        // IOException, is used.
        String exceptionName;
        if (exception != null) {
            exceptionName = exception.getClass().getSimpleName();
        } else {
            exceptionName = "success";
        }
        ReportBuilder reportBuilder = new ReportBuilder();
        reportBuilder.putString("state", ttnetState);
        reportBuilder.putInt(statusCode, "success");
        reportBuilder.putString("err_msg", errorMessage);
        reportBuilder.putString("exception", exceptionName);
        reportBuilder.putLong(bodySize, "feed_body_size");
        EventLogger.track("feed_response_from_ttnet", reportBuilder.params);
    }
}
