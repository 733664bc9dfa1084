package app.core;

import kotlin.Unit;

/** Manages stored [SignedArtefact] entries keyed by [NamedPair]. */
public interface RecordStore {
    /** Stores a [SignedArtefact] for the given key. */
    Object save(SignedArtefact payload, NamedPair type, ContinuationCallback2<? super Unit> continuation);

    /** Loads the [SignedArtefact] for the given key. */
    Object load(NamedPair type, ContinuationCallback2<? super SignedArtefact> continuation) throws ConnectionResetException;

    /** Deletes the entry for the given key. */
    Object delete(NamedPair type, ContinuationCallback2<? super Unit> continuation) throws ConnectionTimeoutException;

    /** Returns a boolean check result for the given key. */
    Object isValid(NamedPair type, ContinuationCallback2<? super Boolean> continuation) throws ServerErrorException;
}
