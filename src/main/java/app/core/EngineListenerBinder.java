/*
 * At engine configuration, reads int option 59 (default 0) and passes it to the engine as option
 * 664. Only when that value is 1 does it attach the listener to the engine.
 */
package app.core;

import com.ss.ttvideoengine.TTVideoEngine;

public final class EngineListenerBinder extends BasePlayerComponent {
    /**
     * Built once per component, so each configureEngine run with the option on attaches the same
     * listener object.
     */
    public final PlayerEngineListener listener = new PlayerEngineListener(this);

    public EngineListenerBinder(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final void configureEngine() {
        TTVideoEngine engine = context.getEngine();
        if (engine == null) {
            return;
        }
        int intValue = context.getIntOptions().get(59, 0);
        engine.LILIIL(664, intValue);
        if (1 == intValue) {
            engine.L.LLLLLLLLLL = this.listener;
        }
    }
}
