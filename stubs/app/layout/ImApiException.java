// Stand-in for the IM SaaS SDK's API exception: an IM API call answered with an error code (IMHostService.toErrorPair reads it).
package app.layout;

public class ImApiException extends Exception {
    public final int code;

    public ImApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
