/*
 * Abstract base joining the BinderStub2 stub with IdService, plus a zero default flag.
 */
package app.core;

public abstract class AbstractIdServiceStub extends BinderStub2 implements IdService {
    public static final int DEFAULT_FLAG = 0;
}
