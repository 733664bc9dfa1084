// Stand-in for TTNet's default process service.
package app.core;

public final class DefaultServiceImpl implements ServiceInstance {
    public static final DefaultServiceImpl instance = new DefaultServiceImpl();
}
