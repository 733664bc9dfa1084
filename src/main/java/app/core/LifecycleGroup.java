/*
 * Groups three lifecycle stages behind one Lifecycle and forwards every call to them in the order
 * they were added: PauseDetector, DelayedTaskStage, EventStage. start and release reach the
 * children only until their flags are set. stop clears both flags, and reset also clears the tag
 * and calls the radar transmitter when one is present.
 */
package app.core;

import com.ss.android.ugc.playerkit.radar.IRadarTransmitter;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleGroup implements Lifecycle {
    public final List<Lifecycle> children;
    public final String name;
    public String tag;
    public int index = -1;
    /**
     * Guard flags for release and start; each is set after its fan-out, so repeated calls do
     * nothing until stop or reset clears it.
     */
    public boolean released;
    public boolean started;

    public LifecycleGroup(String service) {
        this.name = service;
        this.children = new ArrayList<Lifecycle>();
        // Each stage receives this group, and their order here is the order of every forwarded
        // call.
        this.children.add(new PauseDetector(this));
        this.children.add(new DelayedTaskStage(this));
        this.children.add(new EventStage(this));
    }

    @Override
    public final void reset() {
        this.started = false;
        this.released = false;
        this.tag = null;
        // The transmitter may be absent, so it is null-checked before the call.
        IRadarTransmitter transmitter = AppContextHolder.radarTransmitter();
        if (transmitter != null) {
            transmitter.L();
        }

        for (Lifecycle child : this.children) {
            child.reset();
        }
    }

    @Override
    public final void onCreate() {
        for (Lifecycle child : this.children) {
            child.onCreate();
        }

    }

    @Override
    public final void start() {
        // Children start only once; a second start without a stop or reset only sets the flag
        // again.
        if (!this.started) {
            for (Lifecycle child : this.children) {
                child.start();
            }
        }

        this.started = true;
    }

    @Override
    public final void onResume() {
        for (Lifecycle child : this.children) {
            child.onResume();
        }

    }

    @Override
    public final void onPause() {
        for (Lifecycle child : this.children) {
            child.onPause();
        }

    }

    @Override
    public final void onStop() {
        String currentTag = this.tag;

        for (Lifecycle child : this.children) {
            child.onStop();
        }

    }

    @Override
    public final void stop() {
        // Clearing released here means a later release reaches the children again.
        this.started = false;
        this.released = false;
        for (Lifecycle child : this.children) {
            child.stop();
        }

    }

    @Override
    public final void onRelease() {
        for (Lifecycle child : this.children) {
            child.onRelease();
        }

    }

    @Override
    public final void release() {
        if (!this.released) {
            for (Lifecycle child : this.children) {
                child.release();
            }
        }

        this.released = true;
    }

    @Override
    public final void onDetach() {
        for (Lifecycle child : this.children) {
            child.onDetach();
        }

    }
}
