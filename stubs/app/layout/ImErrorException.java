// Stand-in for the IM SaaS SDK's error: an IM request failed with a code and message (IMHostService.toErrorPair reads them).
package app.layout;

public class ImErrorException extends Exception {
    public final int code;
    public final String message;

    public ImErrorException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
