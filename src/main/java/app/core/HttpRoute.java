/*
 * Annotation describing an HTTP route: a required method, an optional path, and a body flag that
 * defaults to false.
 */
package app.core;

public @interface HttpRoute {
    boolean hasBody() default false;

    String method();

    String path() default "";
}
