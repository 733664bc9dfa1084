/*
 * Final class with no fields or methods; RequestTrace keeps one static instance of it.
 */
package app.core;

public final class EmptyMarker3 {

}
