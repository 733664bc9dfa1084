/*
 * Runs one crash log sync as a single resumable suspend body. The label field records where the
 * body is waiting, and the L$ slots hold its live locals between suspensions. When the config
 * store holds the crashLogs key, the body lists folders under the base path and merges them with
 * the folder paths the status store already knows. It fetches and reports each folder's status,
 * then does the same for files found under the configured file names. Deleted folders and created
 * files are gathered in pending, uploaded, and marked synced one by one. Any Throwable is mapped
 * to an error state and emitted as a ConfigFailure.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import coroutines.BaseContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ttp.orbu.sdk.constants.TTPErrorCode;
import kotlin.coroutines.Continuation;

/**
 * Coroutine body of the crash log processing use case: lists folders and files, reports their
 * changes to the collector, uploads the pending entries and maps failures to error states.
 */
@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.crashlog.CrashLogProcessUseCase$invoke$2", f = "CrashLogProcessUseCase.kt", l = {60,
        63, 72, 77, 85, 90, 93, 99, 101, 106, 117, 120, 125, 130, 137, 142, 149, 151, 156, 168, 177, 181, 186, 191, 194,
        200, 246, 255}, m = "invokeSuspend")
public final class CrashLogProcessCoroutine extends SuspendLambda implements Function2 {
    // First saved slot. At every resume point it holds the ChallengeSolver, so each case can
    // reload solver from it after a suspension. It is cleared only before the no-changes emit, the
    // sendEvents call and the final failure emit; after those points the solver is no longer read
    // from this slot.
    public Object L$0;
    // Second saved slot, whose meaning depends on the phase. In the folder phase (labels 1 to 10)
    // it holds the CrashLogBaseParams. From the file listing on (labels 11 to 25) it holds the
    // events sink, because nothing after listFiles reads params.
    public Object L$1;
    // Third slot. It holds the events sink during the folder phase and the merged folder path list
    // during the file phase (labels 11 to 19). While URLs are requested and uploaded (labels 21
    // and 22) it holds the pending list, and in the synced loop (labels 23 to 25) it holds the
    // upload iterator.
    public Object L$2;
    // Fourth slot. It holds the raw folder listing at label 2, the merged folder path list for
    // labels 3 to 10, and the pending list for labels 11 to 19. In the upload loop it holds the
    // entry being marked (label 23), null (label 24) or Unit (label 25).
    public Object L$3;
    // Fifth slot. It holds the pending list during the folder steps (labels 3 to 10), the raw file
    // listing at label 12, and the merged file path list for labels 13 to 19. It is nulled before
    // listFiles, and from then on L$3 carries pending.
    public Object L$4;
    // Sixth slot. It holds the folder iterator for labels 3 to 10 and the file iterator for labels
    // 13 to 19. Because the iterator itself is saved rather than an index, a resumed case
    // continues the walk right after the last path it fetched, with no path fetched twice.
    public Object L$5;
    // Seventh slot. It holds the FileStatus just passed to setStatus (labels 8 and 17), so the
    // modified event can still be built after a resume. Before each delay it holds Unit. It is
    // nulled before each getStatus and each modified emit, once the entry has been used.
    public Object L$6;
    // Resume point. 0 starts the body, 1 to 28 each name the single call the body is waiting on,
    // and any other value throws IllegalStateException. Every suspending call sets it just before
    // the call, so the next invokeSuspend jumps straight to the case that handles that call's
    // result.
    public int label;
    // The EventSink that receives every success and failure event. create stores the lambda
    // argument here before the first run. Each suspension writes the current sink back here so it
    // survives the resume. It is cleared just before the final failure emit, which then uses the
    // local copy.
    public Object collector;
    // Gives access to the config fetcher, the status store, the file names, the configuration
    // provider and the uploader, and provides requestUploadUrls and sendEvents. The body only
    // reads it and calls through it; it is never reassigned.
    public final ChallengeSolver useCase;
    // Supplies basePath, the root given to both the folder query and listFiles. It is read in case
    // 0 and kept in L$1 only through the folder phase.
    public final CrashLogBaseParams request;

    // Binds the use case and request only. The sink is not passed here: create assigns collector
    // after construction, and case 0 reads it from there.
    public CrashLogProcessCoroutine(ChallengeSolver useCase, CrashLogBaseParams request, Continuation<? super CrashLogProcessCoroutine> completion) {
        // Arity 2 matches Function2: invoke receives the sink value and the completion
        // continuation.
        super(2, (Continuation) completion);
        this.useCase = useCase;
        this.request = request;
    }

    // Runs the body from the point stored in label. Labeled blocks act as jump targets: each case
    // reloads its locals from the slots, then breaks to a block, and the code just after that
    // block continues the work. Normal paths reach done, which makes Unit the outcome. Every
    // Throwable caught in the tries reaches failed and ends as a ConfigFailure emit. A call that
    // returns the suspended marker makes the method return that marker at once, with label and the
    // slots already set for the resume.
    @Override
    public final Object invokeSuspend(Object $result) {
        // Holds the value of the last call. On entry that is the resumed value; after that it is
        // each listing, known-path, status or URL result from a call that completes without
        // suspending. Case 27 relies on it still being the resumed value when it reaches
        // emitResult.
        Object result = $result;
        // Marker a suspending call returns when it will resume later instead of giving a value
        // now; every call result is compared against it by identity.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        EventSink sink;
        // Break target for a path that already has its error state in result, namely case 27 after
        // sendEvents resumes. The code after this block wraps that state in a ConfigFailure and
        // emits it.
        emitResult: {
            Object outcome;
            // Ends with outcome set: Unit from done or a ResultFailure from failed. The tail after
            // this block decides from the outcome whether anything must be reported.
            finish: {
                // Sink to report a failure on. Each try sets it before doing any work, so every
                // catch sees the sink of the current run. The local sink is not yet assigned at
                // the start of case 0, so it cannot serve that purpose.
                EventSink failedSink = null;
                Throwable error;
                // Target of every catch. Its tail wraps the caught Throwable in a ResultFailure so
                // the mapping below can turn it into a state.
                failed: {
                    // Each of these five blocks is followed by a plain return of the suspended
                    // marker. Breaking to one hands control back while label already names the
                    // pending delay or emit, so the next invokeSuspend resumes just past it.
                    suspendAfterFolderDelay: {
                        suspendAfterFileDelay: {
                            done: {
                                suspendAfterSync: {
                                    suspendAfterUploadDelay: {
                                        Iterator uploadIterator;
                                        EventSink events;
                                        ChallengeSolver solver;
                                        // nextUpload leads to the top of the synced loop. Case 25
                                        // and the shared delay after the switch break here to take
                                        // the next pending entry.
                                        nextUpload: {
                                            ArrayList pending;
                                            // startUploads is left once the upload call has
                                            // completed; its tail builds the iterator over
                                            // pending.
                                            startUploads: {
                                                // uploadPending is left once the upload URLs are in
                                                // result; its tail builds and sends the upload
                                                // request.
                                                uploadPending: {
                                                    Iterator fileIterator;
                                                    List filePaths;
                                                    List folderPaths;
                                                    FileStatus modifiedFile = null;
                                                    int fileStep;
                                                    // fileLoop is left with fileStep and fileIterator
                                                    // ready for the file phase loop.
                                                    fileLoop: {
                                                        Collection listedFiles;
                                                        // filesKnown is left with the known file paths in
                                                        // result, ready to be merged with listedFiles.
                                                        filesKnown: {
                                                            // filesListed is left with the listFiles result in
                                                            // result.
                                                            filesListed: {
                                                                Iterator folderIterator;
                                                                CrashLogBaseParams params;
                                                                FileStatus modifiedFolder = null;
                                                                int folderStep;
                                                                // folderLoop is left with folderStep and
                                                                // folderIterator ready; folderStep picks the first
                                                                // action of the folder phase loop.
                                                                folderLoop: {
                                                                    Collection listedFolders;
                                                                    // foldersKnown is left with the known folder paths
                                                                    // in result.
                                                                    foldersKnown: {
                                                                        // foldersListed is left with the folder query result
                                                                        // in result.
                                                                        foldersListed: {
                                                                            // resumeFile is the target of cases 15, 16 and 19,
                                                                            // which continue with the next file fetch.
                                                                            resumeFile: {
                                                                                // resumeUpload is the target of cases 20 and 26,
                                                                                // which only need to finish.
                                                                                resumeUpload: {
                                                                                    // Dispatch on the resume point. Each case restores
                                                                                    // exactly the slots that its suspending step wrote,
                                                                                    // under that phase's layout, so a change to what a
                                                                                    // step saves must be matched in its case.
                                                                                    switch (this.label) {
                                                                                        case 0:
                                                                                            // This check sits outside the try, so anything it
                                                                                            // throws escapes the coroutine instead of becoming
                                                                                            // an error event.
                                                                                            ResultUtils.throwOnFailure($result);
                                                                                            // events and sink both start as the collector.
                                                                                            // events carries the normal reports and sink carries
                                                                                            // the final failure; both are saved so every resume
                                                                                            // can rebuild them.
                                                                                            events = (EventSink) this.collector;
                                                                                            solver = this.useCase;
                                                                                            params = this.request;
                                                                                            try {
                                                                                                failedSink = events;
                                                                                                // The feature is processed only when the config
                                                                                                // store holds crashLogs. Otherwise the run reports
                                                                                                // one success wrapping DefaultCodec.INSTANCE and
                                                                                                // finishes without listing anything.
                                                                                                if (solver.configStore.containsKey("crashLogs")) {
                                                                                                    ListFetcher fetcher = solver.config;
                                                                                                    String basePath = params.basePath;
                                                                                                    this.collector = events;
                                                                                                    this.L$0 = solver;
                                                                                                    this.L$1 = params;
                                                                                                    this.L$2 = events;
                                                                                                    this.label = 1;
                                                                                                    // Lists the folders under basePath with label 1
                                                                                                    // already set. A suspension resumes in case 1, and a
                                                                                                    // direct result goes to foldersListed; both paths
                                                                                                    // read the listing from result.
                                                                                                    result = ListQueryHelper.query(fetcher, basePath, null, this, 2, null);
                                                                                                    if (result == suspended) {
                                                                                                        return suspended;
                                                                                                    }
                                                                                                    sink = events;
                                                                                                    break foldersListed;
                                                                                                }
                                                                                                // Path taken when the feature key is absent: a
                                                                                                // success event wrapping DefaultCodec.INSTANCE,
                                                                                                // emitted with label 26 so that a resume goes
                                                                                                // straight to the finish.
                                                                                                DefaultCodec codec = DefaultCodec.INSTANCE;
                                                                                                ConfigSuccess success = new ConfigSuccess<>(codec);
                                                                                                this.collector = events;
                                                                                                this.label = 26;
                                                                                                if (events.emit(success, this) == suspended) {
                                                                                                    return suspended;
                                                                                                }
                                                                                                sink = events;
                                                                                                break done;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the folder query. The listing is in
                                                                                        // result and goes to foldersListed, just as a direct
                                                                                        // return does.
                                                                                        case 1:
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                break foldersListed;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after knownFolderPaths. L$3 still holds
                                                                                        // the raw listing, which the foldersKnown tail
                                                                                        // merges with the known paths now in result.
                                                                                        case 2:
                                                                                            listedFolders = (Collection) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                break foldersKnown;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after getStatus for a folder. Step 0 then
                                                                                        // classifies the status that is now in result.
                                                                                        case 3:
                                                                                            folderIterator = (Iterator) this.L$5;
                                                                                            pending = (ArrayList) this.L$4;
                                                                                            folderPaths = (List) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                folderStep = 0;
                                                                                                break folderLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the not-created failure for a folder
                                                                                        // was emitted. The delay that always follows that
                                                                                        // report is started here, and only after it does the
                                                                                        // walk go on to the next folder.
                                                                                        case 4:
                                                                                            folderIterator = (Iterator) this.L$5;
                                                                                            pending = (ArrayList) this.L$4;
                                                                                            folderPaths = (List) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                Unit unit = Unit.INSTANCE;
                                                                                                this.collector = sink;
                                                                                                this.L$0 = solver;
                                                                                                this.L$1 = params;
                                                                                                this.L$2 = events;
                                                                                                this.L$3 = folderPaths;
                                                                                                this.L$4 = pending;
                                                                                                this.L$5 = folderIterator;
                                                                                                this.L$6 = unit;
                                                                                                this.label = 5;
                                                                                                // If this delay suspends, control returns through
                                                                                                // suspendAfterFolderDelay, and case 5 later takes
                                                                                                // over with the same slots.
                                                                                                if (DelayUtils.delay(1L, this) == suspended) {
                                                                                                    break suspendAfterFolderDelay;
                                                                                                }
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                            // The delay finished without suspending, so step 4
                                                                                            // fetches the next folder, or lists files when no
                                                                                            // folders remain.
                                                                                            folderStep = 4;
                                                                                            break folderLoop;
                                                                                        // Resumed after the delay that follows a not-created
                                                                                        // folder; the walk continues with step 4.
                                                                                        case 5:
                                                                                            folderIterator = (Iterator) this.L$5;
                                                                                            pending = (ArrayList) this.L$4;
                                                                                            folderPaths = (List) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                folderStep = 4;
                                                                                                break folderLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after an unchanged folder was reported.
                                                                                        // Step 3 then adds the delay an unchanged folder
                                                                                        // gets before the next fetch.
                                                                                        case 6:
                                                                                            folderIterator = (Iterator) this.L$5;
                                                                                            pending = (ArrayList) this.L$4;
                                                                                            folderPaths = (List) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                folderStep = 3;
                                                                                                break folderLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the delay for an unchanged folder;
                                                                                        // step 4 moves to the next folder.
                                                                                        case 7:
                                                                                            folderIterator = (Iterator) this.L$5;
                                                                                            pending = (ArrayList) this.L$4;
                                                                                            folderPaths = (List) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                folderStep = 4;
                                                                                                break folderLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after setStatus for a modified or created
                                                                                        // folder. L$6 carries that entry, so step 1 can
                                                                                        // build the modified event for it.
                                                                                        case 8:
                                                                                            modifiedFolder = (FileStatus) this.L$6;
                                                                                            folderIterator = (Iterator) this.L$5;
                                                                                            pending = (ArrayList) this.L$4;
                                                                                            folderPaths = (List) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                folderStep = 1;
                                                                                                break folderLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the folder's modified event; step 2
                                                                                        // runs the delay that follows it.
                                                                                        case 9:
                                                                                            folderIterator = (Iterator) this.L$5;
                                                                                            pending = (ArrayList) this.L$4;
                                                                                            folderPaths = (List) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                folderStep = 2;
                                                                                                break folderLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the delay that follows a modified
                                                                                        // folder; step 4 moves on to the next folder.
                                                                                        case 10:
                                                                                            folderIterator = (Iterator) this.L$5;
                                                                                            pending = (ArrayList) this.L$4;
                                                                                            folderPaths = (List) this.L$3;
                                                                                            events = (EventSink) this.L$2;
                                                                                            params = (CrashLogBaseParams) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                folderStep = 4;
                                                                                                break folderLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after listFiles. From here on the slots
                                                                                        // shift: solver, events, folder paths and pending
                                                                                        // sit in L$0 to L$3, and params is no longer
                                                                                        // restored because nothing later reads it.
                                                                                        case 11:
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                break filesListed;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after knownFilePaths, with the raw file
                                                                                        // listing in L$4 for the merge in the filesKnown
                                                                                        // tail.
                                                                                        case 12:
                                                                                            listedFiles = (Collection) this.L$4;
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                break filesKnown;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after getStatus for a file. Step 0 then
                                                                                        // classifies the status in result.
                                                                                        case 13:
                                                                                            fileIterator = (Iterator) this.L$5;
                                                                                            filePaths = (List) this.L$4;
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                fileStep = 0;
                                                                                                break fileLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the not-created failure for a file.
                                                                                        // The matching delay runs here with label 15; if it
                                                                                        // completes at once, step 3 fetches the next file.
                                                                                        case 14:
                                                                                            fileIterator = (Iterator) this.L$5;
                                                                                            filePaths = (List) this.L$4;
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                Unit unit = Unit.INSTANCE;
                                                                                                this.collector = sink;
                                                                                                this.L$0 = solver;
                                                                                                this.L$1 = events;
                                                                                                this.L$2 = folderPaths;
                                                                                                this.L$3 = pending;
                                                                                                this.L$4 = filePaths;
                                                                                                this.L$5 = fileIterator;
                                                                                                this.L$6 = unit;
                                                                                                this.label = 15;
                                                                                                if (DelayUtils.delay(1L, this) == suspended) {
                                                                                                    break suspendAfterFileDelay;
                                                                                                }
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                            fileStep = 3;
                                                                                            break fileLoop;
                                                                                        // Resumed after the not-created file delay.
                                                                                        // resumeFile leads to step 3, and the resumed value
                                                                                        // is checked in that shared tail rather than here.
                                                                                        case 15:
                                                                                            fileIterator = (Iterator) this.L$5;
                                                                                            filePaths = (List) this.L$4;
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            break resumeFile;
                                                                                        // Resumed after an unchanged file was reported. It
                                                                                        // also continues at step 3 through resumeFile.
                                                                                        case 16:
                                                                                            fileIterator = (Iterator) this.L$5;
                                                                                            filePaths = (List) this.L$4;
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            break resumeFile;
                                                                                        // Resumed after setStatus for a modified or deleted
                                                                                        // file. The entry from L$6 becomes modifiedFile for
                                                                                        // step 1.
                                                                                        case 17:
                                                                                            modifiedFile = (FileStatus) this.L$6;
                                                                                            fileIterator = (Iterator) this.L$5;
                                                                                            filePaths = (List) this.L$4;
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                fileStep = 1;
                                                                                                break fileLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the file's modified event; step 2
                                                                                        // runs the delay.
                                                                                        case 18:
                                                                                            fileIterator = (Iterator) this.L$5;
                                                                                            filePaths = (List) this.L$4;
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                fileStep = 2;
                                                                                                break fileLoop;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the delay that follows a modified
                                                                                        // file; resumeFile leads to step 3.
                                                                                        case 19:
                                                                                            fileIterator = (Iterator) this.L$5;
                                                                                            filePaths = (List) this.L$4;
                                                                                            pending = (ArrayList) this.L$3;
                                                                                            folderPaths = (List) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            break resumeFile;
                                                                                        // Resumed after NoChangesEvent. Nothing is left to
                                                                                        // do, so resumeUpload leads to done. Only the sink
                                                                                        // is restored, because every other slot was cleared
                                                                                        // before that emit.
                                                                                        case 20:
                                                                                            sink = (EventSink) this.collector;
                                                                                            break resumeUpload;
                                                                                        // Resumed after requestUploadUrls. The URL map in
                                                                                        // result is used in the uploadPending tail.
                                                                                        case 21:
                                                                                            pending = (ArrayList) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                break uploadPending;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the upload. The startUploads tail
                                                                                        // then builds the iterator over pending.
                                                                                        case 22:
                                                                                            pending = (ArrayList) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                break startUploads;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after setStatus for an uploaded entry. The
                                                                                        // entry is still in L$3 and is reported as synced
                                                                                        // here, doing the same work as the loop further
                                                                                        // down.
                                                                                        case 23:
                                                                                            {
                                                                                                FileStatus syncedEntry = (FileStatus) this.L$3;
                                                                                                uploadIterator = (Iterator) this.L$2;
                                                                                                events = (EventSink) this.L$1;
                                                                                                solver = (ChallengeSolver) this.L$0;
                                                                                                sink = (EventSink) this.collector;
                                                                                                try {
                                                                                                    failedSink = sink;
                                                                                                    ResultUtils.throwOnFailure($result);
                                                                                                    SyncedEntryEvent syncedEvent = new SyncedEntryEvent(syncedEntry);
                                                                                                    ConfigSuccess success = new ConfigSuccess<>(syncedEvent);
                                                                                                    this.collector = sink;
                                                                                                    this.L$0 = solver;
                                                                                                    this.L$1 = events;
                                                                                                    this.L$2 = uploadIterator;
                                                                                                    // The entry is dropped from the slot because case 24
                                                                                                    // needs only the iterator.
                                                                                                    this.L$3 = null;
                                                                                                    this.label = 24;
                                                                                                    if (events.emit(success, this) == suspended) {
                                                                                                        break suspendAfterSync;
                                                                                                    }
                                                                                                    // The emit finished at once. The plain break leaves
                                                                                                    // the switch and reaches the shared delay after it.
                                                                                                    break;
                                                                                                } catch (Throwable caught) {
                                                                                                    error = caught;
                                                                                                    break failed;
                                                                                                }
                                                                                            }
                                                                                        // Resumed after the synced event. The plain break
                                                                                        // likewise leads to the shared delay.
                                                                                        case 24:
                                                                                            uploadIterator = (Iterator) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                break;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the delay between uploads;
                                                                                        // nextUpload takes the next pending entry.
                                                                                        case 25:
                                                                                            uploadIterator = (Iterator) this.L$2;
                                                                                            events = (EventSink) this.L$1;
                                                                                            solver = (ChallengeSolver) this.L$0;
                                                                                            sink = (EventSink) this.collector;
                                                                                            try {
                                                                                                failedSink = sink;
                                                                                                ResultUtils.throwOnFailure($result);
                                                                                                break nextUpload;
                                                                                            } catch (Throwable caught) {
                                                                                                error = caught;
                                                                                                break failed;
                                                                                            }
                                                                                        // Resumed after the DefaultCodec success. Like case
                                                                                        // 20, it only finishes.
                                                                                        case 26:
                                                                                            sink = (EventSink) this.collector;
                                                                                            break resumeUpload;
                                                                                        // Resumed after sendEvents. The returned error state
                                                                                        // is already in result, because result started as
                                                                                        // the resumed value, so emitResult reports it
                                                                                        // directly.
                                                                                        case 27:
                                                                                            sink = (EventSink) this.collector;
                                                                                            ResultUtils.throwOnFailure($result);
                                                                                            break emitResult;
                                                                                        // Resumed after the final failure emit; the run ends
                                                                                        // here.
                                                                                        case 28:
                                                                                            ResultUtils.throwOnFailure($result);
                                                                                            return Unit.INSTANCE;
                                                                                        // Any other label means invokeSuspend was entered in
                                                                                        // a state the body never sets.
                                                                                        default:
                                                                                            throw new IllegalStateException("");
                                                                                    }
                                                                                    // Shared delay after each synced emit, reached from
                                                                                    // cases 23 and 24. Label 25 resumes at nextUpload,
                                                                                    // and a direct return jumps there as well, so every
                                                                                    // path waits between uploads.
                                                                                    try {
                                                                                        Unit unit = Unit.INSTANCE;
                                                                                        this.collector = sink;
                                                                                        this.L$0 = solver;
                                                                                        this.L$1 = events;
                                                                                        this.L$2 = uploadIterator;
                                                                                        this.L$3 = unit;
                                                                                        this.label = 25;
                                                                                        if (DelayUtils.delay(1L, this) == suspended) {
                                                                                            break suspendAfterUploadDelay;
                                                                                        }
                                                                                        break nextUpload;
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                        break failed;
                                                                                    }
                                                                                }
                                                                                // Tail of resumeUpload. Cases 20 and 26 check the
                                                                                // resumed value here, then finish through done.
                                                                                try {
                                                                                    failedSink = sink;
                                                                                    ResultUtils.throwOnFailure($result);
                                                                                    break done;
                                                                                } catch (Throwable caught) {
                                                                                    error = caught;
                                                                                    break failed;
                                                                                }
                                                                            }
                                                                            // Tail of resumeFile. Cases 15, 16 and 19 check the
                                                                            // resumed value here, then move on with step 3,
                                                                            // which fetches the next file.
                                                                            try {
                                                                                failedSink = sink;
                                                                                ResultUtils.throwOnFailure($result);
                                                                                fileStep = 3;
                                                                                break fileLoop;
                                                                            } catch (Throwable caught) {
                                                                                error = caught;
                                                                                break failed;
                                                                            }
                                                                        }
                                                                        // Tail of foldersListed. The listing must outlive
                                                                        // the knownFolderPaths call, because it is merged
                                                                        // afterwards, so it is saved in L$3 before label 2
                                                                        // is set.
                                                                        try {
                                                                            List folders = (List) result;
                                                                            listedFolders = folders;
                                                                            StatusRepository store = solver.challengeStore;
                                                                            this.collector = sink;
                                                                            this.L$0 = solver;
                                                                            this.L$1 = params;
                                                                            this.L$2 = events;
                                                                            this.L$3 = listedFolders;
                                                                            this.label = 2;
                                                                            // Asks the status store which folder paths it
                                                                            // already knows for this listing; the answer is
                                                                            // merged with the listing in the foldersKnown tail.
                                                                            result = store.knownFolderPaths(folders, this);
                                                                            if (result == suspended) {
                                                                                return suspended;
                                                                            }
                                                                        } catch (Throwable caught) {
                                                                            error = caught;
                                                                            break failed;
                                                                        }
                                                                    }
                                                                    try {
                                                                        // Combines the known paths and the listing through
                                                                        // ListUtils.plus. The next line needs the result to
                                                                        // be an ArrayList; any other list type throws
                                                                        // ClassCastException, which the mapping below
                                                                        // reports as NoChallengeState.
                                                                        folderPaths = ListUtils.plus((List) result, listedFolders);
                                                                        ArrayList paths = (ArrayList) folderPaths;
                                                                        // Initial capacity is the folder path count times
                                                                        // the number of file names: 3 folder paths and 2
                                                                        // names give 6. This only presizes pending, which
                                                                        // can still grow past it; with zero folders it
                                                                        // starts at 0.
                                                                        int capacity = paths.size() * solver.fileNames.size();
                                                                        pending = new ArrayList<>(capacity);
                                                                        folderIterator = paths.iterator();
                                                                        // Step 4 is the fetch step, so the loop starts by
                                                                        // fetching the first folder status. With no folders
                                                                        // it goes straight to the file listing.
                                                                        folderStep = 4;
                                                                    } catch (Throwable caught) {
                                                                        error = caught;
                                                                        break failed;
                                                                    }
                                                                }
                                                                // Folder phase: folderStep 0 handles a fetched status, 1 reports a modified
                                                                // folder, 2 and 3 wait, anything else fetches the next folder status.
                                                                folderPhase: while (true) {
                                                                    folderModified: {
                                                                        folderModifiedEmitted: {
                                                                            folderDelayed: {
                                                                                folderUnchanged: {
                                                                                    try {
                                                                                        folderSteps: while (true) {
                                                                                            foldersDone: {
                                                                                                // Each step either suspends, with label and the
                                                                                                // slots set so the matching case resumes it, or
                                                                                                // completes directly, sets the next step and loops
                                                                                                // again.
                                                                                                switch (folderStep) {
                                                                                                    case 0:
                                                                                                        {
                                                                                                            // The getStatus result is read as a FileStatus. Its
                                                                                                            // state decides which event is sent and whether the
                                                                                                            // folder joins pending.
                                                                                                            FileStatus entry = (FileStatus) result;
                                                                                                            ChangeType state = entry.state;
                                                                                                            switch (state) {
                                                                                                                // A missing folder is reported as a failure event
                                                                                                                // instead of a thrown error, so the walk carries on
                                                                                                                // with the other folders.
                                                                                                                case NOT_CREATED:
                                                                                                                    {
                                                                                                                        String path = entry.path;
                                                                                                                        // The folder phase passes true to getStatus,
                                                                                                                        // setStatus and this error; the file phase passes
                                                                                                                        // false throughout.
                                                                                                                        EntryNotCreatedError notCreated = new EntryNotCreatedError(path, true);
                                                                                                                        ConfigFailure failure = new ConfigFailure<>(notCreated);
                                                                                                                        this.collector = sink;
                                                                                                                        this.L$0 = solver;
                                                                                                                        this.L$1 = params;
                                                                                                                        this.L$2 = events;
                                                                                                                        this.L$3 = folderPaths;
                                                                                                                        this.L$4 = pending;
                                                                                                                        this.L$5 = folderIterator;
                                                                                                                        this.label = 4;
                                                                                                                        if (events.emit(failure, this) == suspended) {
                                                                                                                            return suspended;
                                                                                                                        }
                                                                                                                        Unit unit = Unit.INSTANCE;
                                                                                                                        this.collector = sink;
                                                                                                                        this.L$0 = solver;
                                                                                                                        this.L$1 = params;
                                                                                                                        this.L$2 = events;
                                                                                                                        this.L$3 = folderPaths;
                                                                                                                        this.L$4 = pending;
                                                                                                                        this.L$5 = folderIterator;
                                                                                                                        this.L$6 = unit;
                                                                                                                        this.label = 5;
                                                                                                                        // A delay always follows the not-created report. If
                                                                                                                        // it suspends, case 5 picks up and continues with
                                                                                                                        // step 4.
                                                                                                                        if (DelayUtils.delay(1L, this) == suspended) {
                                                                                                                            break suspendAfterFolderDelay;
                                                                                                                        }
                                                                                                                        // Fetches the next folder inline. A direct result
                                                                                                                        // goes back to step 0; with no folders left, the
                                                                                                                        // folder phase ends at foldersDone.
                                                                                                                        if (folderIterator.hasNext()) {
                                                                                                                            String nextPath = (String) folderIterator.next();
                                                                                                                            StatusRepository store = solver.challengeStore;
                                                                                                                            this.collector = sink;
                                                                                                                            this.L$0 = solver;
                                                                                                                            this.L$1 = params;
                                                                                                                            this.L$2 = events;
                                                                                                                            this.L$3 = folderPaths;
                                                                                                                            this.L$4 = pending;
                                                                                                                            this.L$5 = folderIterator;
                                                                                                                            this.L$6 = null;
                                                                                                                            this.label = 3;
                                                                                                                            result = store.getStatus(nextPath, true, this);
                                                                                                                            if (result == suspended) {
                                                                                                                                return suspended;
                                                                                                                            }
                                                                                                                            folderStep = 0;
                                                                                                                            continue;
                                                                                                                        }
                                                                                                                        break foldersDone;
                                                                                                                    }
                                                                                                                // An unchanged folder is only reported and never
                                                                                                                // joins pending. The break leads to step 3, which
                                                                                                                // adds a delay before the next folder.
                                                                                                                case UNCHANGED:
                                                                                                                    {
                                                                                                                        UnchangedEntryEvent unchanged = new UnchangedEntryEvent(entry);
                                                                                                                        ConfigSuccess success = new ConfigSuccess<>(unchanged);
                                                                                                                        this.collector = sink;
                                                                                                                        this.L$0 = solver;
                                                                                                                        this.L$1 = params;
                                                                                                                        this.L$2 = events;
                                                                                                                        this.L$3 = folderPaths;
                                                                                                                        this.L$4 = pending;
                                                                                                                        this.L$5 = folderIterator;
                                                                                                                        this.label = 6;
                                                                                                                        if (events.emit(success, this) == suspended) {
                                                                                                                            return suspended;
                                                                                                                        }
                                                                                                                        break folderUnchanged;
                                                                                                                    }
                                                                                                                // Modified and created folders have their status
                                                                                                                // stored first. The entry is saved in L$6 so that
                                                                                                                // case 8 can still build the event after a resume.
                                                                                                                case MODIFIED:
                                                                                                                case CREATED:
                                                                                                                    {
                                                                                                                        StatusRepository store = solver.challengeStore;
                                                                                                                        String path = entry.path;
                                                                                                                        this.collector = sink;
                                                                                                                        this.L$0 = solver;
                                                                                                                        this.L$1 = params;
                                                                                                                        this.L$2 = events;
                                                                                                                        this.L$3 = folderPaths;
                                                                                                                        this.L$4 = pending;
                                                                                                                        this.L$5 = folderIterator;
                                                                                                                        this.L$6 = entry;
                                                                                                                        this.label = 8;
                                                                                                                        // If setStatus returns directly, the folderModified
                                                                                                                        // tail sets step 1 to emit the modified event.
                                                                                                                        if (store.setStatus(path, true, this) == suspended) {
                                                                                                                            return suspended;
                                                                                                                        }
                                                                                                                        modifiedFolder = entry;
                                                                                                                        break folderModified;
                                                                                                                    }
                                                                                                                // A deleted folder is queued in pending with no
                                                                                                                // event yet; its synced event is sent after the
                                                                                                                // upload.
                                                                                                                case DELETED:
                                                                                                                    {
                                                                                                                        pending.add(entry);
                                                                                                                        folderStep = 4;
                                                                                                                        continue;
                                                                                                                    }
                                                                                                                // Any other state is skipped silently and the walk
                                                                                                                // fetches the next folder.
                                                                                                                default:
                                                                                                                    folderStep = 4;
                                                                                                                    continue;
                                                                                                            }
                                                                                                        }
                                                                                                    // Reports the stored folder as modified. On a direct
                                                                                                    // return, the folderModifiedEmitted tail sets step
                                                                                                    // 2. Trace for one modified folder: step 0, then
                                                                                                    // setStatus with label 8, step 1, emit with label 9,
                                                                                                    // step 2, delay with label 10, then step 4.
                                                                                                    case 1:
                                                                                                        {
                                                                                                            ModifiedEntryEvent modified = new ModifiedEntryEvent(modifiedFolder);
                                                                                                            ConfigSuccess success = new ConfigSuccess<>(modified);
                                                                                                            this.collector = sink;
                                                                                                            this.L$0 = solver;
                                                                                                            this.L$1 = params;
                                                                                                            this.L$2 = events;
                                                                                                            this.L$3 = folderPaths;
                                                                                                            this.L$4 = pending;
                                                                                                            this.L$5 = folderIterator;
                                                                                                            this.L$6 = null;
                                                                                                            this.label = 9;
                                                                                                            if (events.emit(success, this) == suspended) {
                                                                                                                return suspended;
                                                                                                            }
                                                                                                            break folderModifiedEmitted;
                                                                                                        }
                                                                                                    // Delay after a modified folder; the folderDelayed
                                                                                                    // tail then sets step 4.
                                                                                                    case 2:
                                                                                                        {
                                                                                                            Unit unit = Unit.INSTANCE;
                                                                                                            this.collector = sink;
                                                                                                            this.L$0 = solver;
                                                                                                            this.L$1 = params;
                                                                                                            this.L$2 = events;
                                                                                                            this.L$3 = folderPaths;
                                                                                                            this.L$4 = pending;
                                                                                                            this.L$5 = folderIterator;
                                                                                                            this.L$6 = unit;
                                                                                                            this.label = 10;
                                                                                                            if (DelayUtils.delay(1L, this) == suspended) {
                                                                                                                return suspended;
                                                                                                            }
                                                                                                            break folderDelayed;
                                                                                                        }
                                                                                                    // Delay after an unchanged folder. Leaving
                                                                                                    // folderSteps reaches the tail that sets step 4,
                                                                                                    // which fetches the next folder.
                                                                                                    case 3:
                                                                                                        {
                                                                                                            Unit unit = Unit.INSTANCE;
                                                                                                            this.collector = sink;
                                                                                                            this.L$0 = solver;
                                                                                                            this.L$1 = params;
                                                                                                            this.L$2 = events;
                                                                                                            this.L$3 = folderPaths;
                                                                                                            this.L$4 = pending;
                                                                                                            this.L$5 = folderIterator;
                                                                                                            this.L$6 = unit;
                                                                                                            this.label = 7;
                                                                                                            if (DelayUtils.delay(1L, this) == suspended) {
                                                                                                                return suspended;
                                                                                                            }
                                                                                                            break folderSteps;
                                                                                                        }
                                                                                                    // Fetch step: takes the next folder path and
                                                                                                    // requests its status with label 3. A result
                                                                                                    // returned at once goes back to step 0.
                                                                                                    default:
                                                                                                        if (folderIterator.hasNext()) {
                                                                                                            String path = (String) folderIterator.next();
                                                                                                            StatusRepository store = solver.challengeStore;
                                                                                                            this.collector = sink;
                                                                                                            this.L$0 = solver;
                                                                                                            this.L$1 = params;
                                                                                                            this.L$2 = events;
                                                                                                            this.L$3 = folderPaths;
                                                                                                            this.L$4 = pending;
                                                                                                            this.L$5 = folderIterator;
                                                                                                            this.L$6 = null;
                                                                                                            this.label = 3;
                                                                                                            result = store.getStatus(path, true, this);
                                                                                                            if (result == suspended) {
                                                                                                                // On suspension, the plain break leaves the switch
                                                                                                                // and reaches the return of the marker just below
                                                                                                                // it.
                                                                                                                break;
                                                                                                            }
                                                                                                            folderStep = 0;
                                                                                                            continue;
                                                                                                        }
                                                                                                        break foldersDone;
                                                                                                }
                                                                                                // Reached only through the suspended break in the
                                                                                                // fetch step.
                                                                                                return suspended;
                                                                                            }
                                                                                            // The folder phase is done, so the files under
                                                                                            // basePath are listed for the configured file names.
                                                                                            // Slots L$4 to L$6 are cleared because the file
                                                                                            // phase refills them under its own layout.
                                                                                            ListFetcher fetcher = solver.config;
                                                                                            String basePath = params.basePath;
                                                                                            List<String> names = solver.fileNames;
                                                                                            this.collector = sink;
                                                                                            this.L$0 = solver;
                                                                                            this.L$1 = events;
                                                                                            this.L$2 = folderPaths;
                                                                                            this.L$3 = pending;
                                                                                            this.L$4 = null;
                                                                                            this.L$5 = null;
                                                                                            this.L$6 = null;
                                                                                            this.label = 11;
                                                                                            result = fetcher.listFiles(basePath, names, this);
                                                                                            if (result == suspended) {
                                                                                                return suspended;
                                                                                            }
                                                                                            // A direct listing result leaves the folder phase
                                                                                            // for the filesListed tail, the same place case 11
                                                                                            // reaches.
                                                                                            break folderPhase;
                                                                                        }
                                                                                    } catch (Throwable caught) {
                                                                                        error = caught;
                                                                                        break failed;
                                                                                    }
                                                                                    // Reached after the unchanged-folder delay completes
                                                                                    // at once; step 4 moves to the next folder.
                                                                                    folderStep = 4;
                                                                                    continue;
                                                                                }
                                                                                // Reached after an unchanged folder was reported
                                                                                // without suspending; step 3 runs its delay.
                                                                                folderStep = 3;
                                                                                continue;
                                                                            }
                                                                            // Reached after the delay that follows a modified
                                                                            // folder.
                                                                            folderStep = 4;
                                                                            continue;
                                                                        }
                                                                        // Reached after the modified event is emitted
                                                                        // without suspending.
                                                                        folderStep = 2;
                                                                        continue;
                                                                    }
                                                                    // Reached after setStatus for a modified or created
                                                                    // folder; step 1 reads modifiedFolder.
                                                                    folderStep = 1;
                                                                }
                                                            }
                                                            // Tail of filesListed. The raw listing is saved in
                                                            // L$4 before knownFilePaths, because case 12 still
                                                            // needs it for the merge.
                                                            try {
                                                                List files = (List) result;
                                                                listedFiles = files;
                                                                StatusRepository store = solver.challengeStore;
                                                                this.collector = sink;
                                                                this.L$0 = solver;
                                                                this.L$1 = events;
                                                                this.L$2 = folderPaths;
                                                                this.L$3 = pending;
                                                                this.L$4 = listedFiles;
                                                                this.label = 12;
                                                                // Asks the store for the file paths it already
                                                                // knows; the answer is merged with the listing in
                                                                // the filesKnown tail.
                                                                result = store.knownFilePaths(files, this);
                                                                if (result == suspended) {
                                                                    return suspended;
                                                                }
                                                            } catch (Throwable caught) {
                                                                error = caught;
                                                                break failed;
                                                            }
                                                        }
                                                        try {
                                                            // Same merge as for folders. The iterator is taken
                                                            // through an ArrayList cast, so the same
                                                            // ClassCastException rule applies.
                                                            filePaths = ListUtils.plus((List) result, listedFiles);
                                                            fileIterator = ((ArrayList) filePaths).iterator();
                                                            // Step 3 is the fetch step for files, so the phase
                                                            // begins by fetching the first file status.
                                                            fileStep = 3;
                                                        } catch (Throwable caught) {
                                                            error = caught;
                                                            break failed;
                                                        }
                                                    }
                                                    // File phase: fileStep 0 handles a fetched status, 1 reports a modified
                                                    // file, 2 waits, anything else fetches the next file status.
                                                    filePhase: while (true) {
                                                        fileFetched: {
                                                            try {
                                                                fileSteps: while (true) {
                                                                    filesDone: {
                                                                        // Unlike the folder steps, there is no separate
                                                                        // delay step for unchanged entries, which is why
                                                                        // step 3 can serve as the fetch step here.
                                                                        switch (fileStep) {
                                                                            case 0:
                                                                                {
                                                                                    FileStatus entry = (FileStatus) result;
                                                                                    ChangeType state = entry.state;
                                                                                    switch (state) {
                                                                                        // A missing file gets the same kind of failure event
                                                                                        // as a missing folder, built with false.
                                                                                        case NOT_CREATED:
                                                                                            {
                                                                                                String path = entry.path;
                                                                                                EntryNotCreatedError notCreated = new EntryNotCreatedError(path, false);
                                                                                                ConfigFailure failure = new ConfigFailure<>(notCreated);
                                                                                                this.collector = sink;
                                                                                                this.L$0 = solver;
                                                                                                this.L$1 = events;
                                                                                                this.L$2 = folderPaths;
                                                                                                this.L$3 = pending;
                                                                                                this.L$4 = filePaths;
                                                                                                this.L$5 = fileIterator;
                                                                                                this.label = 14;
                                                                                                if (events.emit(failure, this) == suspended) {
                                                                                                    return suspended;
                                                                                                }
                                                                                                Unit unit = Unit.INSTANCE;
                                                                                                this.collector = sink;
                                                                                                this.L$0 = solver;
                                                                                                this.L$1 = events;
                                                                                                this.L$2 = folderPaths;
                                                                                                this.L$3 = pending;
                                                                                                this.L$4 = filePaths;
                                                                                                this.L$5 = fileIterator;
                                                                                                this.L$6 = unit;
                                                                                                this.label = 15;
                                                                                                if (DelayUtils.delay(1L, this) == suspended) {
                                                                                                    break suspendAfterFileDelay;
                                                                                                }
                                                                                                // Fetches the next file inline. A direct result
                                                                                                // leaves through fileFetched, whose tail sets step
                                                                                                // 0; with no files left, the phase ends at
                                                                                                // filesDone.
                                                                                                if (fileIterator.hasNext()) {
                                                                                                    String nextPath = (String) fileIterator.next();
                                                                                                    StatusRepository store = solver.challengeStore;
                                                                                                    this.collector = sink;
                                                                                                    this.L$0 = solver;
                                                                                                    this.L$1 = events;
                                                                                                    this.L$2 = folderPaths;
                                                                                                    this.L$3 = pending;
                                                                                                    this.L$4 = filePaths;
                                                                                                    this.L$5 = fileIterator;
                                                                                                    this.L$6 = null;
                                                                                                    this.label = 13;
                                                                                                    result = store.getStatus(nextPath, false, this);
                                                                                                    if (result == suspended) {
                                                                                                        return suspended;
                                                                                                    }
                                                                                                    // The fileFetched tail resets fileStep to 0 so this
                                                                                                    // result is classified.
                                                                                                    break fileFetched;
                                                                                                }
                                                                                                break filesDone;
                                                                                            }
                                                                                        // An unchanged file is reported without the delay
                                                                                        // that folders get, then step 3 fetches the next
                                                                                        // file.
                                                                                        case UNCHANGED:
                                                                                            {
                                                                                                UnchangedEntryEvent unchanged = new UnchangedEntryEvent(entry);
                                                                                                ConfigSuccess success = new ConfigSuccess<>(unchanged);
                                                                                                this.collector = sink;
                                                                                                this.L$0 = solver;
                                                                                                this.L$1 = events;
                                                                                                this.L$2 = folderPaths;
                                                                                                this.L$3 = pending;
                                                                                                this.L$4 = filePaths;
                                                                                                this.L$5 = fileIterator;
                                                                                                this.label = 16;
                                                                                                if (events.emit(success, this) == suspended) {
                                                                                                    return suspended;
                                                                                                }
                                                                                                fileStep = 3;
                                                                                                continue;
                                                                                            }
                                                                                        // Modified and deleted files both get setStatus and
                                                                                        // a modified event. In the folder phase, by
                                                                                        // contrast, deleted entries go to pending.
                                                                                        case MODIFIED:
                                                                                        case DELETED:
                                                                                            {
                                                                                                StatusRepository store = solver.challengeStore;
                                                                                                String path = entry.path;
                                                                                                this.collector = sink;
                                                                                                this.L$0 = solver;
                                                                                                this.L$1 = events;
                                                                                                this.L$2 = folderPaths;
                                                                                                this.L$3 = pending;
                                                                                                this.L$4 = filePaths;
                                                                                                this.L$5 = fileIterator;
                                                                                                this.L$6 = entry;
                                                                                                this.label = 17;
                                                                                                if (store.setStatus(path, false, this) == suspended) {
                                                                                                    return suspended;
                                                                                                }
                                                                                                modifiedFile = entry;
                                                                                                fileStep = 1;
                                                                                                continue;
                                                                                            }
                                                                                        // Created files are queued for upload, while created
                                                                                        // folders get setStatus and a modified event.
                                                                                        case CREATED:
                                                                                            {
                                                                                                pending.add(entry);
                                                                                                fileStep = 3;
                                                                                                continue;
                                                                                            }
                                                                                        default:
                                                                                            fileStep = 3;
                                                                                            continue;
                                                                                    }
                                                                                }
                                                                            // Reports the file saved in modifiedFile; step 2
                                                                            // follows.
                                                                            case 1:
                                                                                {
                                                                                    ModifiedEntryEvent modified = new ModifiedEntryEvent(modifiedFile);
                                                                                    ConfigSuccess success = new ConfigSuccess<>(modified);
                                                                                    this.collector = sink;
                                                                                    this.L$0 = solver;
                                                                                    this.L$1 = events;
                                                                                    this.L$2 = folderPaths;
                                                                                    this.L$3 = pending;
                                                                                    this.L$4 = filePaths;
                                                                                    this.L$5 = fileIterator;
                                                                                    this.L$6 = null;
                                                                                    this.label = 18;
                                                                                    if (events.emit(success, this) == suspended) {
                                                                                        return suspended;
                                                                                    }
                                                                                    fileStep = 2;
                                                                                    continue;
                                                                                }
                                                                            // Delay after a modified file; step 3 follows.
                                                                            case 2:
                                                                                {
                                                                                    Unit unit = Unit.INSTANCE;
                                                                                    this.collector = sink;
                                                                                    this.L$0 = solver;
                                                                                    this.L$1 = events;
                                                                                    this.L$2 = folderPaths;
                                                                                    this.L$3 = pending;
                                                                                    this.L$4 = filePaths;
                                                                                    this.L$5 = fileIterator;
                                                                                    this.L$6 = unit;
                                                                                    this.label = 19;
                                                                                    if (DelayUtils.delay(1L, this) == suspended) {
                                                                                        return suspended;
                                                                                    }
                                                                                    fileStep = 3;
                                                                                    continue;
                                                                                }
                                                                            // Fetch step for files. Label 13 resumes in case 13,
                                                                            // which goes to step 0.
                                                                            default:
                                                                                if (fileIterator.hasNext()) {
                                                                                    String path = (String) fileIterator.next();
                                                                                    StatusRepository store = solver.challengeStore;
                                                                                    this.collector = sink;
                                                                                    this.L$0 = solver;
                                                                                    this.L$1 = events;
                                                                                    this.L$2 = folderPaths;
                                                                                    this.L$3 = pending;
                                                                                    this.L$4 = filePaths;
                                                                                    this.L$5 = fileIterator;
                                                                                    this.L$6 = null;
                                                                                    this.label = 13;
                                                                                    result = store.getStatus(path, false, this);
                                                                                    if (result == suspended) {
                                                                                        break;
                                                                                    }
                                                                                    // Leaving fileSteps reaches the tail that sets step
                                                                                    // 0 for the status just fetched.
                                                                                    break fileSteps;
                                                                                }
                                                                                break filesDone;
                                                                        }
                                                                        // Reached only by the break after a suspended
                                                                        // getStatus.
                                                                        return suspended;
                                                                    }
                                                                    // Both merged lists empty, for example no folders
                                                                    // and no files anywhere, gives NoChangesEvent. Every
                                                                    // slot except the sink is cleared, since case 20
                                                                    // needs nothing else.
                                                                    if (folderPaths.isEmpty() && filePaths.isEmpty()) {
                                                                        NoChangesEvent noChanges = NoChangesEvent.INSTANCE;
                                                                        ConfigSuccess success = new ConfigSuccess<>(noChanges);
                                                                        this.collector = sink;
                                                                        this.L$0 = null;
                                                                        this.L$1 = null;
                                                                        this.L$2 = null;
                                                                        this.L$3 = null;
                                                                        this.L$4 = null;
                                                                        this.L$5 = null;
                                                                        this.L$6 = null;
                                                                        this.label = 20;
                                                                        if (events.emit(success, this) == suspended) {
                                                                            return suspended;
                                                                        }
                                                                        break done;
                                                                    }
                                                                    // With entries pending, upload URLs are requested
                                                                    // for the configured upload target. With none, the
                                                                    // run ends quietly after the per-entry events
                                                                    // already sent.
                                                                    if (!pending.isEmpty()) {
                                                                        // The upload target is reached through the
                                                                        // SdkConfigurationImpl type. A configuration of
                                                                        // another type throws ClassCastException, which is
                                                                        // reported as NoChallengeState.
                                                                        SdkConfiguration configuration = solver.configProvider.get();
                                                                        UploadTarget target = ((SdkConfigurationImpl) configuration).crashLogConfig.uploadTarget;
                                                                        this.collector = sink;
                                                                        this.L$0 = solver;
                                                                        this.L$1 = events;
                                                                        this.L$2 = pending;
                                                                        this.L$3 = null;
                                                                        this.L$4 = null;
                                                                        this.L$5 = null;
                                                                        this.L$6 = null;
                                                                        this.label = 21;
                                                                        // A direct URL result leaves the file phase for the
                                                                        // uploadPending tail, the same place case 21
                                                                        // reaches.
                                                                        result = solver.requestUploadUrls(target, this);
                                                                        if (result == suspended) {
                                                                            return suspended;
                                                                        }
                                                                        break filePhase;
                                                                    }
                                                                    // Entries were listed, but none were queued in
                                                                    // pending, so there is nothing to upload.
                                                                    break done;
                                                                }
                                                            } catch (Throwable caught) {
                                                                error = caught;
                                                                break failed;
                                                            }
                                                            // Reached when fileSteps is left after a direct
                                                            // getStatus; step 0 classifies the result.
                                                            fileStep = 0;
                                                            continue;
                                                        }
                                                        // Reached from fileFetched after the inline fetch
                                                        // that follows a not-created file.
                                                        fileStep = 0;
                                                    }
                                                }
                                                try {
                                                    // The URL map and the pending entries together form
                                                    // a single upload request.
                                                    Map urls = (Map) result;
                                                    EntryUploader uploader = solver.uploader;
                                                    UploadRequest uploadRequest = new UploadRequest(urls, pending);
                                                    this.collector = sink;
                                                    this.L$0 = solver;
                                                    this.L$1 = events;
                                                    this.L$2 = pending;
                                                    this.label = 22;
                                                    // setStatus runs only after this call, so if the
                                                    // upload throws, no entry is marked synced.
                                                    if (uploader.upload(uploadRequest, this) == suspended) {
                                                        return suspended;
                                                    }
                                                } catch (Throwable caught) {
                                                    error = caught;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                // The iterator is saved in L$2 from here on, in
                                                // place of pending.
                                                uploadIterator = pending.iterator();
                                            } catch (Throwable caught) {
                                                error = caught;
                                                break failed;
                                            }
                                        }
                                        try {
                                            Object delayResult;
                                            // Marks each pending entry synced in order: setStatus,
                                            // then a SyncedEntryEvent, then a delay. Each step can
                                            // suspend, and it resumes in case 23, 24 or 25
                                            // respectively.
                                            do {
                                                // Every entry is done, so the run ends through done.
                                                if (!uploadIterator.hasNext()) {
                                                    break done;
                                                }
                                                FileStatus entry = (FileStatus) uploadIterator.next();
                                                StatusRepository store = solver.challengeStore;
                                                String path = entry.path;
                                                boolean isFolder = entry.isFolder;
                                                this.collector = sink;
                                                this.L$0 = solver;
                                                this.L$1 = events;
                                                this.L$2 = uploadIterator;
                                                this.L$3 = entry;
                                                this.label = 23;
                                                // Each entry's own isFolder flag is used, because
                                                // pending holds both folders and files.
                                                if (store.setStatus(path, isFolder, this) == suspended) {
                                                    return suspended;
                                                }
                                                // Sent after setStatus returns directly; case 23
                                                // builds the same event after a resume.
                                                SyncedEntryEvent synced = new SyncedEntryEvent(entry);
                                                ConfigSuccess success = new ConfigSuccess<>(synced);
                                                this.collector = sink;
                                                this.L$0 = solver;
                                                this.L$1 = events;
                                                this.L$2 = uploadIterator;
                                                this.L$3 = null;
                                                this.label = 24;
                                                if (events.emit(success, this) == suspended) {
                                                    break suspendAfterSync;
                                                }
                                                Unit unit = Unit.INSTANCE;
                                                this.collector = sink;
                                                this.L$0 = solver;
                                                this.L$1 = events;
                                                this.L$2 = uploadIterator;
                                                this.L$3 = unit;
                                                this.label = 25;
                                                // The loop repeats only while the delay completes at
                                                // once. A suspended delay leaves the loop for the
                                                // return below, and case 25 later re-enters at
                                                // nextUpload.
                                                delayResult = DelayUtils.delay(1L, this);
                                            } while (delayResult != suspended);
                                        } catch (Throwable caught) {
                                            error = caught;
                                            break failed;
                                        }
                                    }
                                    // Reached when the delay between uploads suspends.
                                    try {
                                        return suspended;
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break failed;
                                    }
                                }
                                // Reached when the synced emit suspends.
                                try {
                                    return suspended;
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                            }
                            // Normal end: Unit becomes the outcome, so the tail emits nothing
                            // more.
                            try {
                                outcome = Unit.INSTANCE;
                                break finish;
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                        }
                        // Reached when a file delay suspends.
                        try {
                            return suspended;
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    // Reached when a folder delay suspends.
                    try {
                        return suspended;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                // Failure tail. The sink saved by the failing try receives the report, and the
                // error is wrapped in a ResultFailure so exceptionOrNull can return it.
                sink = failedSink;
                outcome = new ResultFailure(error);
            }
            // Read from the field because the local solver is out of scope here; it is needed only
            // for sendEvents.
            ChallengeSolver solver = this.useCase;
            // A null cause ends the run with Unit and no failure event.
            Throwable cause = StateManagerHelpers.exceptionOrNull(outcome);
            if (cause == null) {
                return Unit.INSTANCE;
            }
            // Map the failure to the error state reported to the collector.
            if (cause instanceof ClassCastException) {
                // The checks run in order and the first match wins. A ClassCastException from any
                // cast in the body, including the casts on resumed values, maps to
                // NoChallengeState.
                result = NoChallengeState.INSTANCE;
            } else if (cause instanceof DrawNotCreatedException) {
                // The error state names the feature key that was being processed.
                result = new CannotReadFeatureAvailability("crashLogs");
            } else if (cause instanceof RemotePushInteraction2) {
                RemotePushInteraction2 pushError = (RemotePushInteraction2) cause;
                String message = pushError.message;
                boolean retry = pushError.retry;
                // The message and the retry flag are passed through unchanged.
                result = new CantDetectLocationChanges(message, retry);
            } else if (cause instanceof BadRequestException) {
                // BadRequestException maps to NoCrashlogState.
                result = NoCrashlogState.INSTANCE;
            } else if (cause instanceof InvalidCredentialsException) {
                // InvalidCredentialsException maps to NoNetworkState.
                result = NoNetworkState.INSTANCE;
            } else if (cause instanceof RemotePush) {
                RemotePush pushError = (RemotePush) cause;
                String message = pushError.message;
                boolean retry = pushError.retry;
                // Same shape as the RemotePushInteraction2 branch, but it produces
                // UpdateFileChangesError.
                result = new UpdateFileChangesError(message, retry);
            } else if (cause instanceof ParseException) {
                String message = ((GeckoFailure) cause).message;
                // The message is read through GeckoFailure and carried into CannotListAllFolder.
                result = new CannotListAllFolder(message);
            } else if (cause instanceof NetworkException) {
                String message = ((GeckoFailure) cause).message;
                // NetworkException carries its message, read the same way, into
                // CannotListAllFiles.
                result = new CannotListAllFiles(message);
            } else if (cause instanceof ConfigLoadError) {
                ConfigType type = ((ConfigLoadError) cause).type;
                // Keeps the config type that failed to load.
                result = new ConfigNotAvailable(type);
            } else if (cause instanceof HashMismatchException) {
                TTPErrorCode errorCode = ((SdkException) cause).errorCode;
                // Passes the SDK error code through.
                result = new GetChallengeError(errorCode);
            } else if (cause instanceof TimeOrPlaceNotValidException) {
                ChallengeError challengeError = ((ErrorWithMessage) cause).error;
                // Wraps the challenge error carried by the exception.
                result = new ChallengeResolveError(challengeError);
            } else if (cause instanceof ErrorCodeResult) {
                // The only branch that can suspend: sendEvents turns the error code result into
                // the state to report. Label 27 resumes with that state in result.
                ErrorCodeResult codeResult = (ErrorCodeResult) cause;
                this.collector = sink;
                this.L$0 = null;
                this.L$1 = null;
                this.L$2 = null;
                this.L$3 = null;
                this.L$4 = null;
                this.L$5 = null;
                this.L$6 = null;
                this.label = 27;
                result = solver.sendEvents(codeResult, this);
                if (result == suspended) {
                    // On a direct return, result already holds the state, so the branch falls
                    // through to the emit.
                    return suspended;
                }
            } else if (cause instanceof FieldErrorException) {
                // FieldErrorException maps to NoValidationState.
                result = NoValidationState.INSTANCE;
            } else {
                // Every other Throwable maps to NoUpdateState.
                result = NoUpdateState.INSTANCE;
            }
        }
        // Every mapped state is delivered wrapped in a ConfigFailure.
        ConfigFailure failureEvent = new ConfigFailure<>(result);
        // All slots are cleared because case 28 reads none of them.
        this.collector = null;
        this.L$0 = null;
        this.L$1 = null;
        this.L$2 = null;
        this.L$3 = null;
        this.L$4 = null;
        this.L$5 = null;
        this.L$6 = null;
        this.label = 28;
        // The run ends after this emit; if it suspends, it resumes in case 28.
        if (sink.emit(failureEvent, this) == suspended) {
            return suspended;
        }
        // End after a failure report that completed without suspending.
        return Unit.INSTANCE;
    }

    // Builds a fresh coroutine for one run with the same use case and request, and stores the
    // lambda argument as collector so that case 0 reads it as the sink.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ChallengeSolver solver = this.useCase;
        CrashLogBaseParams params = this.request;
        CrashLogProcessCoroutine coroutine = new CrashLogProcessCoroutine(solver, params, (Continuation) completion);
        coroutine.collector = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    // Starts a run: create builds the instance, then invokeSuspend is called with Unit, which case
    // 0 checks before it begins. The result is either Unit or the suspended marker.
    @Override
    public Object invoke(Object value, Object completion) {
        return ((BaseContinuation) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
