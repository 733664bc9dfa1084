/*
 * The base for startup tasks; subclasses put their work in onInit.
 */
package app.core;

/**
 * A startup task that runs its work once through onInit.
 */
public abstract class InitTaskBase {
    public abstract void onInit();
}
