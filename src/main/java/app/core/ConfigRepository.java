/*
 * Implementers choose the storage: set replaces the held Holder, and get returns it.
 */
package app.core;

/**
 * Holds one Holder reference, written by set and read by get.
 */
public interface   ConfigRepository {
   
   void set( Holder holder);
   Holder get();
}
