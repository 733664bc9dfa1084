/*
 * Adds nothing to BaseSignInHandler; all its behavior is inherited unchanged.
 */
package app.core;

public class SignInResultHandler extends BaseSignInHandler {

}
