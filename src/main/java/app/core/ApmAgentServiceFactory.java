/*
 * Creates a new ApmAgentServiceImpl on every call to create.
 */
package app.core;

import com.bytedance.apm.impl.ApmAgentServiceImpl;

public final class ApmAgentServiceFactory implements ServiceCreator {
    @Override
    public final Object create() {
        return new ApmAgentServiceImpl();
    }
}
