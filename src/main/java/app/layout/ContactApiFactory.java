/*
 * One instance is made when the class loads, and the private constructor keeps it the only one.
 */
package app.layout;

/**
 * Companion of IMSaasContactApi: the shared instance its DEFAULT constant names.
 */
public final class ContactApiFactory {
    public static final ContactApiFactory DEFAULT = new ContactApiFactory();

    private ContactApiFactory() {
    }
}
