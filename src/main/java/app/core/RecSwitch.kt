/*
 * Holds one global int, starting at 0, that Java reads as a static field.
 */
package app.core

/**
 * Mode of the recommendation request features; RecRequestProvider sends them only in mode 2.
 */
object RecSwitch {
    @JvmField
    var mode = 0
}
