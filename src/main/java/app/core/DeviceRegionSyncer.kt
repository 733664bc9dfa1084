/*
 * Loads the current user context and merges it with any stored session into a TtpUser. It persists
 * that user and records activation events when the device id or region differs from the stored
 * session. fetch drives the flow: remoteSource.load, then notifier.findSession, then
 * buildUserInfo. buildUserInfo reads the activation status and the GeneralConfig to derive the
 * active flag and migration region, then updates or saves the session. The comparisons in fetch
 * use the session read before buildUserInfo wrote the new one, and any Throwable along the way
 * becomes a failure marker wrapped in ConfigFailure.
 */
package app.core

import java.util.Date
import java.util.UUID

class DeviceRegionSyncer(
    private val repository: ItemRepository,
    private val notifier: SessionRepository,
    private val remoteSource: UserContextSource,
    private val deviceIdProvider: ActivationStatusSource,
    private val sessionHolder: ConfigRepository,
) : DataSource<TtpUser, AbstractHolder> {

    /**
     * Any Throwable from loading, lookup, building or event recording becomes a failure marker.
     * Types not listed map to OtherFailureMarker.
     */
    override suspend fun fetch(): Result3<TtpUser, AbstractHolder> {
        val user = try {
            val remote = remoteSource.load()
            val existing = notifier.findSession(remote.userId)
            val finalUser = buildUserInfo(existing, remote)

            // The stored session is the one read before buildUserInfo overwrote it, so this
            // compares the old device id with the new one.
            if (existing != null && existing.deviceId != finalUser.deviceId) {
                recordEvent(remote, SessionError.deviceIdChanged)
            }
            // A region change is recorded only when the stored and new user ids also agree.
            if (existing != null && existing.userId == finalUser.userId && existing.region != finalUser.region) {
                recordEvent(remote, SessionError.userRegionChanged)
            }

            finalUser
        } catch (e: Throwable) {
            val failure = when (e) {
                is SessionListReadException, is CurrentSessionReadException -> SessionReadFailureMarker
                is ActivationStateReadException -> ActivationStateReadFailureMarker
                is ConfigLoadError -> ConfigLoadFailureMarker
                is SessionFindException -> SessionFindFailureMarker
                is SessionSaveException -> SessionSaveFailureMarker
                is SessionUpdateException -> SessionUpdateFailureMarker
                is UserContextLoadException -> UserContextLoadFailureMarker
                else -> OtherFailureMarker
            }
            return ConfigFailure(failure)
        }

        return ConfigSuccess(user)
    }

    suspend fun recordEvent(context: UserContext, error: SessionError) {
        val metadata = Metadata(
            context.region,
            context.userId,
            context.deviceId,
            context.userAction,
            error
        )
        // Each event gets a fresh random UUID and the current time.
        val event = ActivationEvent(UUID.randomUUID(), Date(), metadata)
        if (!repository.delete(event)) return
        repository.save(event)
    }

    suspend fun buildUserInfo(
        user: TtpUser?,
        context: UserContext
    ): TtpUser {
        // Active and PreActive both count as an active token; any other status gives isActive
        // false.
        val activationStatus = deviceIdProvider.fetch()
        val isTokenActive =
            activationStatus == ActivationStatus.Active || activationStatus == ActivationStatus.PreActive

        // A config that is not a GeneralConfig throws a ClassCastException here, which fetch maps
        // to OtherFailureMarker.
        val config = sessionHolder.get() as GeneralConfig

        // exRegions keeps the stored region only when it lies outside config.usRegions; with no
        // stored user it starts empty.
        val exRegions = if (user != null && !config.usRegions.containsIgnoreCase(user.region, true)) {
            mutableListOf(user.region)
        } else {
            mutableListOf()
        }

        // Missing ids and region become empty strings, the timestamp is now, and the client
        // identifier is carried over from the stored user or freshly generated, so it stays the
        // same across syncs of one user.
        var info =
            TtpUser(
                context.userId ?: "",
                context.deviceId ?: "",
                context.region ?: "",
                System.currentTimeMillis(),
                user?.clientIdentifier ?: UUID.randomUUID().toString(),
                exRegions,
                null,
                isActive = isTokenActive,
            )

        // Example: a stored region "eu" that is not in usRegions and a new region that is give
        // exRegions ["eu"], so the result is migrated unless regionStatus is already us; a new
        // region outside usRegions gives nonUs.
        val regionStatus = if (config.usRegions.containsIgnoreCase(info.region, true)) {
            if (info.exRegions.isNotEmpty() && info.regionStatus != MigrationRegion.us) {
                MigrationRegion.migrated
            } else {
                MigrationRegion.us
            }
        } else {
            MigrationRegion.nonUs
        }

        info = info.copy(
            regionStatus = regionStatus
        )

        // An existing session is updated and a missing one is saved, in both cases with the
        // computed regionStatus.
        if (user != null) {
            notifier.updateSession(info)
        } else {
            notifier.saveSession(info)
        }

        return info
    }

}
