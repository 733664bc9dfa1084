package app.core;

/**
 * Holds one Holder reference, written by set and read by get.
 */
public interface   DataProvider2 {
   
   void set( Holder holder);
   Holder get();
}
