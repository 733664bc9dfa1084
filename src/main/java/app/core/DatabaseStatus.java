/*
 * Lists two database states, compromisedDb and noDbFileFound, that carry no data.
 */
package app.core;

public enum DatabaseStatus {
   
   compromisedDb,
   noDbFileFound;
}
