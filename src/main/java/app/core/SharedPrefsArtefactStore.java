package app.core;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;

/**
 * Keeps one serialized SignedArtefact per artefact type in SharedPreferences. The key combines the
 * type with the current key group, so a record written under one group cannot be found after the
 * group changes.
 */
public final class SharedPrefsArtefactStore implements RecordStore {

    public final SharedPreferences preferences;
    public final String tag;
    /**
     * This is invoked on every operation and never cached, so a changed group applies to the very
     * next call.
     */
    public final Function0<String> keyGroupSupplier;

    public SharedPrefsArtefactStore(final SharedPreferences sharedPreferences, final Function0<String> keyGroupSupplier) {
        preferences = sharedPreferences;
        this.keyGroupSupplier = keyGroupSupplier;
        tag = ClassRefs.of(SharedPrefsArtefactStore.class).getTag();
    }

    /**
     * Check for the presence of a record related to the given [artefactType].
     * @param artefactType A [NamedPair] representing the related artefact.
     * @throws ServerErrorException Thrown if the operation cannot be completed successfully.
     */
    @Override
    public Object isValid(final NamedPair artefactType, final ContinuationCallback2<? super Boolean> callback2) throws ServerErrorException {
        Object result;
        try {
            // On success the result stays a Boolean. Anything thrown while building the key or
            // calling the supplier becomes a FailureResult2 and is rethrown below as
            // ServerErrorException.
            result = preferences.contains(ArtefactKeys.keyFor(artefactType, keyGroupSupplier.invoke()));
        } catch (Throwable e) {
            result = new FailureResult2(e);
        }
        final Throwable hasExceptionOrNull;
        if ((hasExceptionOrNull = ResultBox.exceptionOf(result)) == null) {
            return result;
        }
        LoggerFacade.DELEGATE.error("Error while validating config existence: " + artefactType.first, tag, hasExceptionOrNull);
        throw new ServerErrorException(hasExceptionOrNull, artefactType);
    }

    /**
     * Delete related record from the store.
     * @param settingName A [NamedPair] representing the related artefact.
     * @throws ConnectionTimeoutException Thrown if the record cannot be deleted.
     */
    @Override
    public Object delete(final NamedPair settingName, final ContinuationCallback2<? super Unit> continuation) throws ConnectionTimeoutException {
        Object result;
        try {
            // commit() writes synchronously and reports failure only through its return value.
            // Turning false into an exception makes the caller get a ConnectionTimeoutException
            // instead of a silent no-op.
            final boolean committed = preferences.edit().remove(ArtefactKeys.keyFor(settingName, keyGroupSupplier.invoke())).commit();
            if (!committed) {
                throw new IllegalStateException("SharedPreferences commit failed while deleting artefact for type: " + settingName.first);
            }
            result = committed;
        } catch (Throwable e) {
            result = new FailureResult2(e);
        }
        final Throwable hasExceptionOrNull;
        if ((hasExceptionOrNull = ResultBox.exceptionOf(result)) == null) {
            return Unit.INSTANCE;
        }
        LoggerFacade.DELEGATE.error("Error while deleting for artefact type: " + settingName.first, tag, hasExceptionOrNull);
        throw new ConnectionTimeoutException(hasExceptionOrNull, settingName);
    }

    /**
     * Return the last persisted record associated with the given [settingType] in the Store.
     * @param settingType A [NamedPair] representing the related artefact.
     * @return [SignedArtefact] The persisted record.
     * @throws ConnectionResetException Exception thrown if retrieval is not successful.
     */
    @Override
    public Object load(final NamedPair settingType, final ContinuationCallback2<? super SignedArtefact> continuation) throws ConnectionResetException {
        Object o;
        try {
            LoggerDefaults.log(Logging.LOGGER, "Try to get config:" + settingType + " in sharedPrefs; experimentGroup: " + keyGroupSupplier.invoke(),
                    tag, null, 4, null);
            // A missing key yields null. It is mapped to NullPointerException so the message below
            // can tell "nothing stored" apart from a parse error.
            final String stored = preferences.getString(ArtefactKeys.keyFor(settingType, keyGroupSupplier.invoke()), null);
            final SignedArtefactParser parser = SignedArtefact.PARSER;
            if (stored == null) {
                throw new NullPointerException();
            }
            o = parser.parse(stored);
        } catch (Throwable e) {
            o = new FailureResult2(e);
        }
        final Throwable hasExceptionOrNull;
        if ((hasExceptionOrNull = ResultBox.exceptionOf(o)) == null) {
            return o;
        }
        String s;
        // These branches only choose the log message; every one of them ends in
        // ConnectionResetException.
        if (hasExceptionOrNull instanceof NullPointerException) {
            s = "No stored configuration for type: " + settingType.first;
        } else if (hasExceptionOrNull instanceof JSONException) {
            s = "Error while parsing local artefact for type: " + settingType.first;
        } else {
            s = "Error while reading local artefact for type:  " + settingType.first;
        }
        LoggerFacade.DELEGATE.error(s, tag, hasExceptionOrNull);
        throw new ConnectionResetException(hasExceptionOrNull, settingType);
    }

    /**
     * Persist the given [signedData] to the store.
     * @param signedData The [SignedArtefact] to persist.
     * @param artefactType [NamedPair] which relates to this artefact.
     * @throws ClientErrorException Thrown if any kind of error occurs during the set operation.
     */
    @Override
    public Object save(final SignedArtefact signedData, final NamedPair artefactType, final ContinuationCallback2<? super Unit> callback2) {
        // ClientErrorException is checked but not declared here, so it is rethrown unchecked
        try {
            Object o;
            try {
                LoggerDefaults.log(Logging.LOGGER, "Try to set config:" + artefactType + " in sharedPrefs", tag, null, 4, null);
                final String serialized = signedData.serialize();
                // commit() is used rather than apply(), so a failed write surfaces here as
                // ClientErrorException instead of being lost.
                final boolean committed = preferences.edit().putString(ArtefactKeys.keyFor(artefactType, keyGroupSupplier.invoke()), serialized).commit();
                if (!committed) {
                    throw new IllegalStateException("SharedPreferences commit failed while persisting artefact for type: " + artefactType.first);
                }
                o = committed;
            } catch (Throwable error) {
                o = new FailureResult2(error);
            }
            final Throwable e;
            if ((e = ResultBox.exceptionOf(o)) == null) {
                return Unit.INSTANCE;
            }
            LoggerFacade.DELEGATE.error("Error while persisting artefact for type: " + artefactType.first, tag, e);
            throw new ClientErrorException(e, artefactType);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable propagates as it is. The
     * RuntimeException return type only lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
