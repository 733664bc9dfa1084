/*
 * Supplies the challenge fields that a request needs, and maps crash-log send failures onto
 * follow-up states. solve fetches a challenge through networkCall only for HashCash, and gets the
 * answer from validator. It returns challenge_id, challenge_result and challenge_seed_id.
 * sendEvents passes each failed file status to challengeStore.setStatus and then chooses a
 * FixService result. execute wraps a CrashLogProcessCoroutine in a LambdaFlow.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import ttp.orbu.sdk.constants.TTPErrorCode;
import kotlin.coroutines.Continuation;

public final class ChallengeSolver implements RequestExecutor {
   public final List<String> ids;
   public final Clock clock;
   public final ConfigRepository seedStore;
   public final Processor networkCall;
   public final ChallengeTokenProvider validator;
   public final StatusRepository challengeStore;
   public final KeyChecker dataStore;
   public final ListFetcher config;

   public ChallengeSolver(StatusRepository challengeStore, KeyChecker dataStore, ConfigRepository seedStore, Processor networkCall, ChallengeTokenProvider validator, Clock clock, ListFetcher config, List<String> ids) {
      this.challengeStore = challengeStore;
      this.dataStore = dataStore;
      this.seedStore = seedStore;
      this.networkCall = networkCall;
      this.validator = validator;
      this.clock = clock;
      this.config = config;
      this.ids = ids;
   }

   @Override
   public Object execute(Object data, Continuation frame) {
      CrashLogBaseParams params = (CrashLogBaseParams) data;
      CrashLogProcessCoroutine task = new CrashLogProcessCoroutine(this, params, null);
      return new LambdaFlow<>(task);
   }

   /**
    * Label 0 is the first entry. Label 1 resumes after networkCall.process and label 2 after
    * validator.fetch. The one field challenge holds the solver at label 1 and the ChallengeData at
    * label 2.
    */
   public final Object solve(ChallengeType challengeType, Continuation<? super Map<String, String>> $completion) {
      try {
         CrashLogResolveChallengeContinuation $continuation;
         resume: {
            if ($completion instanceof CrashLogResolveChallengeContinuation) {
               $continuation = (CrashLogResolveChallengeContinuation) $completion;
               int label = $continuation.label;
               if ((label & 0x80000000) != 0) {
                  $continuation.label = label - Integer.MIN_VALUE;
                  break resume;
               }
            }

            $continuation = new CrashLogResolveChallengeContinuation(this, (Continuation) $completion);
         }

         Object $result = $continuation.result;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         int label = $continuation.label;
         ChallengeData data;
         solved: {
            ChallengeSolver solver;
            if (label != 0) {
               if (label != 1) {
                  if (label != 2) {
                     throw new IllegalStateException("");
                  }

                  data = (ChallengeData) $continuation.challenge;
                  ResultKt.throwOnFailure($result);
                  break solved;
               }

               solver = (ChallengeSolver) $continuation.challenge;
               ResultKt.throwOnFailure($result);
            } else {
               ResultKt.throwOnFailure($result);
               // Challenge types other than HashCash make no network call and contribute no
               // fields.
               if (challengeType != ChallengeType.HashCash) {
                  return MapsKt.emptyMap();
               }

               Processor processor = networkCall;
               LogDirectory directory = LogDirectory.Sample;
               $continuation.challenge = this;
               $continuation.label = 1;
               $result = processor.process(directory, $continuation);
               if ($result == suspended) {
                  return suspended;
               }

               solver = this;
            }

            data = (ChallengeData) $result;
            // A fetched challenge of type None also yields an empty map, and the validator is not
            // called.
            if (data.challengeType == ChallengeType.None) {
               return MapsKt.emptyMap();
            }

            // seedId is checked before the token fetch because the final map calls toString on it.
            if (data.seedId == null) {
               throw new FieldErrorException("seedId", "Seed Id cannot be null");
            }

            ChallengeTokenProvider tokenProvider = solver.validator;
            $continuation.challenge = data;
            $continuation.label = 2;
            // The fetch result, or the value passed in on resumption at label 2, becomes
            // challenge_result unchanged.
            $result = tokenProvider.fetch(data, $continuation);
            if ($result == suspended) {
               return suspended;
            }
         }

         // Example: a seedId of 42 gives {challenge_id: the type's uuid, challenge_result: the
         // fetched answer, challenge_seed_id: "42"}.
         String challengeId = data.challengeType.uuid;
         Pair idPair = new Pair<>("challenge_id", challengeId);
         Pair resultPair = new Pair<>("challenge_result", $result);
         String seedId = data.seedId.toString();
         return MapsKt.mapOf(idPair, resultPair, new Pair<>("challenge_seed_id", seedId));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Ten error codes mark the status of every file in failedResult.statuses. Five codes give up at
    * once with ImpossibleToSendCrashLogEvent and leave the statuses untouched. After the loop, a
    * FileDeltaUpdateException failure maps to UpdateFileChangesErrorAfterInvalidCrashlogService. Any
    * other failure maps to NoUpdateState, and success maps to InvalidCrashlogService.
    */
   public final Object sendEvents(ErrorCodeResult failedResult, Continuation<? super FixService> $completion) {
      // The loop and the final mapping read the error code from event, which is restored from the
      // continuation on resume.
      ErrorCodeEvent event = failedResult;
      CrashLogProcessErrorContinuation $continuation;
      resume: {
         if ($completion instanceof CrashLogProcessErrorContinuation) {
            $continuation = (CrashLogProcessErrorContinuation) $completion;
            int label = $continuation.label;
            if ((label & 0x80000000) != 0) {
               $continuation.label = label - Integer.MIN_VALUE;
               break resume;
            }
         }

         $continuation = new CrashLogProcessErrorContinuation(this, (Continuation) $completion);
      }

      Object $result = $continuation.result;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int label = $continuation.label;
      Object outcome;
      done: {
         Throwable failure;
         failed: {
            Iterator iterator;
            ChallengeSolver solver;
            // Label 1 restores the iterator, the solver and the event that were saved before the
            // last setStatus suspension.
            if (label != 0) {
               if (label != 1) {
                  throw new IllegalStateException("");
               }

               iterator = (Iterator) $continuation.error;
               solver = (ChallengeSolver) $continuation.logEntry;
               event = (ErrorCodeEvent) $continuation.state;
               try {
                  ResultKt.throwOnFailure($result);
               } catch (Throwable e) {
                  failure = e;
                  break failed;
               }
            } else {
               ResultKt.throwOnFailure($result);
               TTPErrorCode errorCode = failedResult.errorCode;
               switch (errorCode) {
                  case NotModified:
                  case Forbidden:
                  case NotFound:
                  case InterceptorException:
                  case Unknown:
                  case IOException:
                  case Exception:
                  case RequestSizeLargerThanAllowed:
                  case UnknownHostException:
                  case BadRequest:
                     try {
                        // Failing to get the iterator skips the loop and goes straight to the
                        // failure mapping.
                        iterator = failedResult.statuses.iterator();
                        solver = this;
                        break;
                     } catch (Throwable e) {
                        failure = e;
                        break failed;
                     }
                  case Unauthorized:
                  case RequestThrottledInternally:
                  case InternalServer:
                  case RateLimitExceeded:
                  case Unavailable:
                     {
                        TTPErrorCode code = failedResult.errorCode;
                        // These codes return before any status is touched.
                        return new ImpossibleToSendCrashLogEvent(code);
                     }
                  default:
                     // A code outside both groups throws, with no catch here, so the exception
                     // reaches the caller.
                     throw new NoWhenBranchMatchedException();
               }
            }

            try {
               while (iterator.hasNext()) {
                  FileStatus status = (FileStatus) iterator.next();
                  StatusRepository repository = solver.challengeStore;
                  String path = status.path;
                  boolean folder = status.folder;
                  // State is saved on every pass, because setStatus may suspend. The loop then
                  // resumes at label 1 and continues with the same iterator.
                  $continuation.state = event;
                  $continuation.logEntry = solver;
                  $continuation.error = iterator;
                  $continuation.label = 1;
                  // The setStatus result is used only to detect suspension.
                  if (repository.setStatus(path, folder, $continuation) == suspended) {
                     return suspended;
                  }
               }

               outcome = Unit.INSTANCE;
               break done;
            } catch (Throwable e) {
               failure = e;
            }
         }

         outcome = new ResultFailure(failure);
      }

      // Example: with errorCode NotFound, a FileDeltaUpdateException from setStatus yields
      // UpdateFileChangesErrorAfterInvalidCrashlogService(NotFound). A completed loop yields
      // InvalidCrashlogService(NotFound).
      Throwable error = Result.exceptionOrNull(outcome);
      if (error != null) {
         if (error instanceof FileDeltaUpdateException) {
            TTPErrorCode code = event.errorCode;
            return new UpdateFileChangesErrorAfterInvalidCrashlogService(code);
         }

         return NoUpdateState.INSTANCE;
      }

      TTPErrorCode code = event.errorCode;
      return new InvalidCrashlogService(code);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
