/*
 * A Scene whose constructor and lifecycle calls each hand a task naming this scene to the executor
 * on MainHandlerHolder.INSTANCE, then return without waiting for it. The renderer is picked once
 * from params.sceneType and answers getRenderInfo directly on the caller's thread. state is
 * volatile, so every thread reads its latest value. stopAll moves the state from STARTED to
 * STOPPED and sends one StopStrategyTask per strategy to StrategyDispatcher's executor.
 */
package app.core;

import java.util.Objects;

/**
 * Scene whose lifecycle calls are not run inline; each one is queued as a task on the main handler
 * executor.
 */
public final class MainThreadStrategyScene implements Scene {

    public final StrategyContext context;
    public final SceneRenderer renderer;
    public StrategyManager layers;
    public SceneCallback callback;
    public volatile SceneState state;

    public MainThreadStrategyScene(SceneParams params) {
        context = new StrategyContext();
        state = SceneState.INIT;

        String msg = String.format("create StrategyScene:@%s, sceneParams:%s", hashCode(), params);
        context.params = params;
        context.stateData = new StateData();
        // "GRID" gets DefaultHandleProvider, and every other sceneType gets AltHandleProvider. A
        // null sceneType throws NullPointerException from the string switch.
        switch (params.sceneType) {
            case "GRID":
                renderer = new DefaultHandleProvider();
                break;
            default:
                renderer = new AltHandleProvider();
        }
        // Queued only after context, state and renderer are all assigned, because the task may run
        // on another thread.
        MainHandlerHolder.INSTANCE.executor.execute(new StartSceneTask(this));
    }

    @Override
    public void start() {
        // The lifecycle methods only queue work and never change state themselves. Any state
        // change is left to the queued task.
        MainHandlerHolder.INSTANCE.executor.execute(new PauseSceneTask(this));
    }

    @Override
    public void resume() {
        MainHandlerHolder.INSTANCE.executor.execute(new ResumeSceneTask(this));
    }

    @Override
    public void stop() {
        MainHandlerHolder.INSTANCE.executor.execute(new StopSceneTask(this));
    }

    @Override
    public RenderInfo getRenderInfo() {
        return renderer.getInfo();
    }

    @Override
    public String toString() {
        return "StrategyScene@" + hashCode();
    }

    /**
     * Acts only from STARTED. It queues one StopStrategyTask per strategy and sets STOPPED right
     * away, without waiting for those tasks to run.
     */
    public void stopAll() {
        if (state == SceneState.STARTED) {
            Objects.toString(state);
            // layers must already be set when stopAll runs in STARTED, because its strategies list
            // is read directly.
            for (PlayerStrategy2 ps : layers.strategies) {
                StrategyDispatcher dispatcher = StrategyDispatcher.getInstance();
                dispatcher.executor.execute(new StopStrategyTask(dispatcher, ps));
            }
            // This is set after the loop, so other threads still read STARTED while the stop tasks
            // are being queued.
            state = SceneState.STOPPED;
        } else {
            Objects.toString(state);
        }
    }
}
