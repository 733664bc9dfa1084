package app.core;

public final class ServiceLocator {


    /**
     * The process-wide ServiceManager that ServiceFacade uses for every lookup.
     */
    public static final ServiceManager instance = new ServiceManager();
}
