/*
 * Answers journey queries from volatile flags and a copy-on-write set of steps. It also keeps a
 * lock-guarded list of pending videos that getPendingAwemes drains on each read. Instances come
 * from the registry or from a lazily built shared fallback.
 */
package com.ss.android.ugc.aweme.journey;

import X.JourneyStep;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The new-user journey: the steps it runs, whether it (or its guide) is on screen, and the videos
 * it picked up for the feed to insert once it ends. getPendingAwemes hands them over once.
 */
public final class NewUserJourneyService implements INewUserJourneyService {
    /**
     * A registered service wins. Otherwise one shared instance is created lazily, with a second
     * null check under the lock.
     */
    public static INewUserJourneyService getInstance() {
        Object service = ServiceRegistry.getService(INewUserJourneyService.class, false);
        if (service != null) {
            return (INewUserJourneyService) service;
        }
        // The fallback lives in a static field of ServiceRegistry and locks on the interface's
        // class object. The inner check stops two threads that both saw null from each building an
        // instance.
        if (ServiceRegistry.newUserJourneyService == null) {
            synchronized (INewUserJourneyService.class) {
                if (ServiceRegistry.newUserJourneyService == null) {
                    ServiceRegistry.newUserJourneyService = new NewUserJourneyService();
                }
            }
        }
        return ServiceRegistry.newUserJourneyService;
    }

    /**
     * Alias of getInstance.
     */
    public static INewUserJourneyService get() {
        return getInstance();
    }

    /**
     * Copy-on-write, so isStepEnabled reads it without any lock, and adding a step that is already
     * present has no effect.
     */
    public final Set<JourneyStep> enabledSteps = new CopyOnWriteArraySet<>();
    /**
     * A plain list guarded by this object's monitor in getPendingAwemes. Anything that adds to it
     * needs the same lock, or the copy-and-clear hand-off can lose or repeat videos.
     */
    public final List<Aweme> pendingAwemes = new ArrayList<>();
    /**
     * Volatile, so a write on one thread is seen by readers on other threads without locking.
     */
    public volatile boolean journeyActive;
    public volatile boolean guideShowing;

    @Override
    public boolean isJourneyActive() {
        return journeyActive;
    }

    @Override
    public boolean isGuideShowing() {
        return guideShowing;
    }

    @Override
    public boolean isStepEnabled(JourneyStep step) {
        return enabledSteps.contains(step);
    }

    @Override
    public synchronized List<Aweme> getPendingAwemes() {
        // When nothing is waiting, an immutable empty list comes back and the field is not
        // touched.
        if (pendingAwemes.isEmpty()) {
            return Collections.emptyList();
        }
        // The copy and the clear happen together under the monitor, so the caller gets the videos
        // exactly once. For example, three pending videos come back as one list of three, the
        // field is left with zero, and the next call returns empty.
        List<Aweme> result = new ArrayList<>(pendingAwemes);
        pendingAwemes.clear();
        return result;
    }
}
