/*
 * Runs one heartbeat cycle as a hand-written suspend state machine over HeartbeatContinuation,
 * whose label selects the step to resume and whose fields carry locals across suspensions. In
 * order, it deletes through the item repository and stops with a skipped result when that returns
 * false. It then reads all sessions and buckets them by region status, loads the current session,
 * obtains a SandboxRuntime from the remote service and saves a HeartbeatDataEvent built from all
 * of these. Finally it clears the session tracker and rewrites each migrated session as us. A
 * thrown error breaks out of the switch and is mapped to a ConfigFailure by its cause.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class RegionDataLoader implements DataSource<AbstractMarker, BaseHolder> {
    public final ItemRepository repository;
    public final SessionRepository remoteSource;
    public final ConfigRepository userCache;
    public final ConfigRepository deviceCache;
    public final CoroutineAction remoteService;
    /**
     * The tracker's size is sent as the session count, and the tracker is emptied after the
     * heartbeat is saved.
     */
    public final StringSet sessionTracker;

    public RegionDataLoader(
            ItemRepository repository,
            SessionRepository remoteSource,
            ConfigRepository userCache,
            ConfigRepository deviceCache,
            CoroutineAction remoteService,
            StringSet sessionTracker
    ) {
        this.repository = repository;
        this.remoteSource = remoteSource;
        this.userCache = userCache;
        this.deviceCache = deviceCache;
        this.remoteService = remoteService;
        this.sessionTracker = sessionTracker;
    }

    @Override
    public Object fetch(Continuation<? super Result3<AbstractMarker, BaseHolder>> continuation) {
        Object result;
        RegionDataLoader loader;
        boolean enabled;
        Date now;
        List sessions;
        List usUsers;
        List nonUsUsers;
        List migratedUsers;
        List params;
        TtpUser homeTtpUser;
        SandboxRuntime runtime;
        Iterator iterator;

        HeartbeatContinuation heartbeat;
        // A HeartbeatContinuation whose label has the sign bit set is a resumption of this call,
        // so the bit is cleared and its saved state reused. Any other continuation, or one without
        // the bit, gets a fresh HeartbeatContinuation starting at label 0.
        if (continuation instanceof HeartbeatContinuation) {
            heartbeat = (HeartbeatContinuation) continuation;
            int mask = heartbeat.label;
            if ((mask & Integer.MIN_VALUE) != 0) {
                heartbeat.label = mask - Integer.MIN_VALUE;
            } else {
                heartbeat = new HeartbeatContinuation(this, continuation);
            }
            result = heartbeat.result;
        } else {
            heartbeat = new HeartbeatContinuation(this, continuation);
            result = heartbeat.result;
        }

        // Each step sets label and saves its locals before calling a suspend function. When that
        // call returns COROUTINE_SUSPENDED, this method returns the marker and is called again
        // later with the value in heartbeat.result, landing in the next case.
        Object marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (heartbeat.label) {
            case 0:
                ResultUtils.throwOnFailure(result);
                try {
                    now = new Date();
                    // The delete call receives an event stamped with the same now that the saved
                    // HeartbeatDataEvent later uses.
                    HeartbeatEvent heartbeatEvent = new HeartbeatEvent(now);
                    ItemRepository itemRepository = this.repository;
                    heartbeat.label = 1;
                    heartbeat.loader = this;
                    heartbeat.now = now;
                    Object deleted = itemRepository.delete(heartbeatEvent, heartbeat);
                    if (deleted == marker) {
                        return marker;
                    }
                    result = deleted;
                } catch (Throwable error) {
                    result = new CoroutineFailure(error);
                    break;
                }
                // fall through
            case 1:
                // Locals are reloaded from the continuation in every case, because after a
                // resumption the Java locals of the earlier call are gone.
                now = (Date) heartbeat.now;
                loader = (RegionDataLoader) heartbeat.loader;
                try {
                    ResultUtils.throwOnFailure(result);
                    // The delete result is read as a Boolean; false ends the run as
                    // ConfigSuccess(HeartbeatSkippedState) with nothing sent or saved.
                    enabled = ((Boolean) result).booleanValue();
                    if (!enabled) {
                        result = HeartbeatSkippedState.INSTANCE;
                        return new ConfigSuccess(result);
                    }
                    SessionRepository sessionRepository = loader.remoteSource;
                    heartbeat.label = 2;
                    heartbeat.loader = loader;
                    heartbeat.now = now;
                    Object sessionsFetch = sessionRepository.getAllSessions(heartbeat);
                    if (sessionsFetch == marker) {
                        return marker;
                    }
                    result = sessionsFetch;
                } catch (Throwable error) {
                    result = new CoroutineFailure(error);
                    break;
                }
                // fall through
            case 2:
                now = (Date) heartbeat.now;
                loader = (RegionDataLoader) heartbeat.loader;
                try {
                    ResultUtils.throwOnFailure(result);
                    sessions = (List) result;
                    // Sessions are split by the lowercase name of regionStatus. Only "migrated",
                    // "us" and "nonus" are kept; sessions with a null status or any other name are
                    // left out of all three lists.
                    usUsers = new ArrayList();
                    nonUsUsers = new ArrayList();
                    migratedUsers = new ArrayList();

                    for (TtpUser session : (List<TtpUser>) sessions) {
                        MigrationRegion status = session.regionStatus;
                        if (status == null) continue;

                        String bucket = status.name();
                        if (bucket == null) continue;

                        bucket = bucket.toLowerCase(Locale.ROOT);
                        if (bucket == null) continue;

                        // Each hashCode case is followed by equals, so a different string with a
                        // colliding hash reaches break and is not added.
                        switch (bucket.hashCode()) {
                            case -1551507431:
                                if (!bucket.equals("migrated")) break;
                                migratedUsers.add(session);
                                break;
                            case 3742:
                                if (!bucket.equals("us")) break;
                                usUsers.add(session);
                                break;
                            case 105003563:
                                if (!bucket.equals("nonus")) break;
                                nonUsUsers.add(session);
                                break;
                            default:
                                break;
                        }
                    }

                    // Both caches must hold a value. A missing one throws a bare
                    // NullPointerException, which has no cause and so ends as the ED failure
                    // below. Only the user config is read further, for heartbeatGenericData.
                    ConfigRepository userProvider = loader.userCache;
                    GeneralConfig userConfig = (GeneralConfig) userProvider.get();
                    if (userConfig == null) {
                        throw new NullPointerException();
                    }
                    ConfigRepository deviceProvider = loader.deviceCache;
                    if (deviceProvider.get() == null) {
                        throw new NullPointerException();
                    }
                    List<ParamKey> paramKeys = userConfig.heartbeatGenericData;
                    // ParamKey.builder turns the configured keys into the parameter list that is
                    // later resolved into paramMap against the current session and the runtime.
                    params = ParamKey.builder.buildParams(paramKeys);

                    SessionRepository repository = loader.remoteSource;
                    heartbeat.label = 3;
                    heartbeat.loader = loader;
                    heartbeat.now = now;
                    // The three bucket lists and params are stored on the continuation because
                    // getSession may suspend.
                    heartbeat.usRegions = usUsers;
                    heartbeat.nonUsRegions = nonUsUsers;
                    heartbeat.migrated = migratedUsers;
                    heartbeat.paramList = params;
                    Object homeUserFetch = repository.getSession(heartbeat);
                    if (homeUserFetch == marker) {
                        return marker;
                    }
                    result = homeUserFetch;
                } catch (Throwable error) {
                    result = new CoroutineFailure(error);
                    break;
                }
                // fall through
            case 3:
                migratedUsers = (List) heartbeat.migrated;
                nonUsUsers = (List) heartbeat.nonUsRegions;
                usUsers = (List) heartbeat.usRegions;
                now = (Date) heartbeat.now;
                loader = (RegionDataLoader) heartbeat.loader;
                try {
                    ResultUtils.throwOnFailure(result);
                    params = (List) heartbeat.paramList;
                    homeTtpUser = (TtpUser) result;
                    // With no current session, the run ends as ConfigFailure(EB) before the remote
                    // service is called or anything is saved.
                    if (homeTtpUser == null) {
                        result = EmptySingletonEB.INSTANCE;
                        return new ConfigFailure(result);
                    }
                    CoroutineAction action = loader.remoteService;
                    heartbeat.label = 4;
                    heartbeat.loader = loader;
                    heartbeat.now = now;
                    heartbeat.usRegions = usUsers;
                    heartbeat.nonUsRegions = nonUsUsers;
                    heartbeat.migrated = migratedUsers;
                    heartbeat.paramList = params;
                    heartbeat.homeTtpUser = homeTtpUser;
                    // remoteService yields the SandboxRuntime that backs the five getters used to
                    // resolve the parameter map.
                    Object runtimeFetch = action.invoke(heartbeat);
                    if (runtimeFetch == marker) {
                        return marker;
                    }
                    result = runtimeFetch;
                } catch (Throwable error) {
                    result = new CoroutineFailure(error);
                    break;
                }
                // fall through
            case 4:
                homeTtpUser = (TtpUser) heartbeat.homeTtpUser;
                params = (List) heartbeat.paramList;
                migratedUsers = (List) heartbeat.migrated;
                nonUsUsers = (List) heartbeat.nonUsRegions;
                usUsers = (List) heartbeat.usRegions;
                now = (Date) heartbeat.now;
                loader = (RegionDataLoader) heartbeat.loader;
                try {
                    ResultUtils.throwOnFailure(result);
                    runtime = (SandboxRuntime) result;
                    // The count is the tracker's size at this point; the tracker is cleared only
                    // after the save below.
                    int sessionCount = loader.sessionTracker.size();

                    Map<String, String> paramMap = ParamKey.builder.buildParamMap(params, homeTtpUser,
                            new ConfigFlagsGetter(runtime),
                            new ConfigKindGetter(runtime),
                            new ConfigValueGetter(runtime),
                            new ConfigCountGetter(runtime),
                            new ConfigLabelGetter(runtime));
                    // Each saved event gets a fresh random UUID and the same now as the earlier
                    // delete.
                    UUID eventId = UUID.randomUUID();
                    String userId = homeTtpUser.userId;
                    String region = homeTtpUser.region;
                    String deviceId = homeTtpUser.deviceId;
                    String clientId = homeTtpUser.clientIdentifier;
                    HeartbeatPayload heartbeatData = new HeartbeatPayload(
                            userId,
                            deviceId,
                            region,
                            usUsers,
                            nonUsUsers,
                            migratedUsers,
                            null,
                            paramMap,
                            clientId,
                            sessionCount);

                    HeartbeatDataEvent heartbeatEvent = new HeartbeatDataEvent(eventId, now, heartbeatData);
                    ItemRepository itemRepository = loader.repository;
                    heartbeat.label = 5;
                    heartbeat.loader = loader;
                    // From here on, only the migrated list and loader are needed, so the now slot
                    // is reused to hold migratedUsers and the other slots are set to null.
                    heartbeat.now = migratedUsers;
                    heartbeat.usRegions = null;
                    heartbeat.nonUsRegions = null;
                    heartbeat.migrated = null;
                    heartbeat.paramList = null;
                    heartbeat.homeTtpUser = null;
                    Object saved = itemRepository.save(heartbeatEvent, heartbeat);
                    if (saved == marker) {
                        return marker;
                    }
                } catch (Throwable error) {
                    result = new CoroutineFailure(error);
                    break;
                }
                // fall through
            case 5:
                // In this state, heartbeat.now holds the migrated list, not a Date.
                migratedUsers = (List) heartbeat.now;
                loader = (RegionDataLoader) heartbeat.loader;
                try {
                    ResultUtils.throwOnFailure(result);
                    // The tracker is cleared after the save and before the migrated sessions are
                    // updated, so a failure during the updates still leaves it empty.
                    loader.sessionTracker.clear();
                    iterator = migratedUsers.iterator();
                    // The iterator itself goes into the now slot, so the loop in state 6 resumes
                    // from the same position after updateSession suspends.
                    heartbeat.now = iterator;
                } catch (Throwable error) {
                    result = new CoroutineFailure(error);
                    break;
                }
                // fall through
            case 6:
                iterator = (Iterator) heartbeat.now;
                loader = (RegionDataLoader) heartbeat.loader;
                try {
                    ResultUtils.throwOnFailure(result);

                    while (iterator.hasNext()) {
                        TtpUser session = (TtpUser) iterator.next();
                        // The status is set to us in memory before updateSession is called;
                        // migrated sessions are updated one at a time, in list order.
                        session.regionStatus = MigrationRegion.us;
                        SessionRepository repository = loader.remoteSource;
                        heartbeat.label = 6;
                        heartbeat.loader = loader;
                        heartbeat.now = iterator;
                        Object updated = repository.updateSession(session, heartbeat);

                        if (updated == marker) {
                            return marker;
                        }
                    }

                    // This point is reached only when every migrated session has been updated;
                    // with none migrated, it follows the save directly.
                    result = HeartbeatCompletedState.INSTANCE;
                    return new ConfigSuccess(result);
                } catch (Throwable error) {
                    result = new CoroutineFailure(error);
                    break;
                }
            default:
                // Any label other than 0 to 6 is an invalid resume.
                throw new IllegalStateException("");
        }

        // Failures are mapped by getCause(), not by the thrown type: connection timeout or failure
        // gives EC, SessionListReadException gives E8, CurrentSessionReadException gives E9, ConfigLoadError gives
        // InvalidConfiguration with its artefact type, and anything else gives ED.
        Object failureResult = result;
        Throwable error = ResultException.exceptionOf(failureResult);
        if (error != null) {
            Throwable cause = error.getCause();
            if (cause instanceof ConnectTimeout || cause instanceof ConnectionFailure) {
                result = EmptySingletonEC.INSTANCE;
                return new ConfigFailure(result);
            }

            if (cause instanceof SessionListReadException) {
                result = SessionListReadFailure.INSTANCE;
                return new ConfigFailure(result);
            }

            if (cause instanceof CurrentSessionReadException) {
                result = CurrentUserReadFailure.INSTANCE;
                return new ConfigFailure(result);
            }

            if (cause instanceof ConfigLoadError) {
                // configCause is the same cause already tested above, cast to read its artefact
                // type.
                Throwable configCause = error.getCause();
                ArtefactType artefactType = ((ConfigLoadError) configCause).artefactType;
                result = new InvalidConfiguration(artefactType);
                return new ConfigFailure(result);
            }

            result = EmptySingletonED.INSTANCE;
            return new ConfigFailure(result);
        }
        return failureResult;
    }
}
