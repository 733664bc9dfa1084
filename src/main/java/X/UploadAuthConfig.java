/*
 * Four public mutable String fields with no defaults, so each stays null until set.
 */
package X;

/**
 * The storage credentials an upload auth key carries: the access key pair, the session token and
 * the space the files go to.
 */
public class UploadAuthConfig {
    public String topAccessKey;
    public String topSecretKey;
    public String topSessionToken;
    public String spaceName;
}
