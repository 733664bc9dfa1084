// Stand-in for the IM SaaS SDK's network API error: the server answered with a non-zero status code (IMHostService.toErrorPair reads it).
package app.layout;

public class ApiErrorException extends Exception {
    public final int errorCode;

    public ApiErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
