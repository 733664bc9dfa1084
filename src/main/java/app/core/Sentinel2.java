/*
 * A list head subtype that adds nothing to ListHead.
 */
package app.core;

public final class Sentinel2 extends ListHead {}
