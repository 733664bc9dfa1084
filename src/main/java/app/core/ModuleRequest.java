/*
 * Base class for an installable module. Subclasses give the name and may override its
 * dependencies, enablement, initialization and trigger events. Progress is held in the volatile
 * state and retryInfo fields and announced by adding DownloadEvent objects to the module's own
 * eventSink. onFail and onCancel put the state back to IDLE, while installWith leaves it
 * unchanged.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dynamic feature module the install manager can install: its name, the modules it needs first,
 * the user actions that trigger its install, its install state, and the registry its download
 * events are published on. A negative priority means none was given; the start fills in the
 * module's position.
 */
public abstract class ModuleRequest {
    public int priority = -1;
    public volatile ModuleState state = ModuleState.IDLE;
    public volatile TaskRetryInfo retryInfo;
    public volatile boolean splitInstalled;
    public int taskType;
    public final ItemRegistry eventSink = new ItemRegistry();

    public abstract String getName();

    /** The modules that must be installed before this one. */
    public List<ModuleRequest> getDependencies() {
        return Collections.emptyList();
    }

    /**
     * Only direct dependencies are listed, by getName. Their own dependencies are not followed,
     * and duplicates are kept.
     */
    public List<String> getDependentModules() {
        List<String> names = new ArrayList<>();
        for (ModuleRequest module : getDependencies()) {
            names.add(module.getName());
        }
        return names;
    }

    /** The split names this module's install brings in: its own and its dependencies'. */
    public List<String> getModuleNames() {
        // The module's own name comes first: a module "a" that depends on "b" and "c" gives ["a",
        // "b", "c"].
        List<String> names = new ArrayList<>();
        names.add(getName());
        names.addAll(getDependentModules());
        return names;
    }

    public boolean isEnabled() {
        return true;
    }

    public void initialize() {
    }

    /** The user actions that start this module's install; null when none do. */
    public List<FeedDiggEvent> getDiggEvents() {
        return null;
    }

    public boolean isInstalled() {
        // When splitInstalled is set, the answer is given without asking the installer. With no
        // installer set, the module counts as not installed.
        if (splitInstalled) {
            return true;
        }
        SplitDownloadController installer = ModuleInstallManager.installer;
        return installer != null && installer.isInstalled(this);
    }

    public void setRetryInfo(TaskRetryInfo retryInfo) {
        this.retryInfo = retryInfo;
    }

    /** The module is held instead of installed: it waits, and its listeners learn why. */
    public void installWith(TaskRetryInfo retryInfo, BaseAction action) {
        DownloadEvent event = new DownloadEvent(DownloadState.ON_WAITING);
        event.retryInfo = retryInfo;
        event.action = action;
        eventSink.add(event);
    }

    /** The install failed with the given code; the module can be asked for again. */
    public void onFail(TaskRetryInfo retryInfo, BaseAction reason) {
        state = ModuleState.IDLE;
        DownloadEvent event = new DownloadEvent(DownloadState.ON_FAILURE);
        event.retryInfo = retryInfo;
        event.action = reason;
        eventSink.add(event);
    }

    /** The install was cancelled (its listeners already heard ON_CANCEL); the module can be asked for again. */
    public void onCancel(TaskRetryInfo retryInfo, BaseAction reason) {
        // Unlike onFail, nothing is added to eventSink here.
        state = ModuleState.IDLE;
    }
}
