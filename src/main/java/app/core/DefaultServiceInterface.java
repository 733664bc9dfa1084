/*
 * Concrete ServiceInterface implementation with an empty body, adding no members.
 */
package app.core;

public class DefaultServiceInterface implements ServiceInterface {
}
