// Stand-in for ByteDance's region SDK TriggerMessage slot: the session keeps them; the SDK core calls no member here.
package app.core;

public interface TriggerMessage {
}
