// Stand-in for the controller of ByteDance's Fresco fork (Fresco's DraweeController): what a drawee view loads its image through.
package app.core;

public interface DraweeController {
}
