// Stand-in for the hierarchy builder of ByteDance's Fresco fork (Fresco's GenericDraweeHierarchyBuilder): the settings a drawee view applies to its hierarchy.
package app.core;

public class GenericHierarchyBuilder {
    public boolean enabled;
}
