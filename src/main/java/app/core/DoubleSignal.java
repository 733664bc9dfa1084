/*
 * PlayerEventSignal whose payload type is a ConsumerListener of Double, not a plain value.
 */
package app.core;

public final class DoubleSignal extends PlayerEventSignal<ConsumerListener<Double>> {
}
