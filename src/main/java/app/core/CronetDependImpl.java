/*
 * Stateless singleton with no members; instance is created when the class loads.
 */
package app.core;

/**
 * The app's Cronet dependency, handed to TTNetInit.setCronetDepend. No Cronet engine ships with this app, so TTNet
 * asks it nothing.
 */
public final class CronetDependImpl {
    public static final CronetDependImpl instance = new CronetDependImpl();
}
