/*
 * Declares a member-less marker annotation; with no @Retention it keeps the default class-file
 * retention.
 */
package app.core;

public @interface EncodingAnnotation {
}
