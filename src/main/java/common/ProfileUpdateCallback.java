/*
 * Both outcomes are abstract, so an implementer must handle failure too.
 */
package common;

/**
 * One-shot result of a profile refresh: the account service calls one of these and forgets it.
 */
public interface ProfileUpdateCallback {
    void onSuccess();

    void onFailed();
}
