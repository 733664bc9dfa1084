/*
 * Fetches a challenge from the server as a suspending call. process times a network query run
 * through DataQueryRunner and turns a success body into ChallengeData through parseResponse. It
 * turns error replies and thrown failures into ChallengeFetchException, and logs them before
 * throwing. getVersion reads the API version path parameter for the challenge endpoint from the
 * current config.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import ttp.orbu.sdk.app.framework.network.request.challenge.ChallengeMetadata;
import ttp.orbu.sdk.app.framework.network.request.challenge.ChallengeResponse;
import ttp.orbu.sdk.constants.TTPErrorCode;
import kotlin.coroutines.Continuation;

public final class ChallengeFetcher implements Processor {
   public final String tag;
   public final String endpoint;
   public final ChallengeApi parser;
   public final DataQueryRunner executor;
   public final CurrentConfigHolder settings;

   public ChallengeFetcher(CurrentConfigHolder settings, DataQueryRunner executor, ChallengeApi parser, String endpoint, String tag) {
      this.settings = settings;
      this.executor = executor;
      this.parser = parser;
      this.endpoint = endpoint;
      this.tag = tag;
   }

   /**
    * settings.get() must return a GeneralConfigImpl, or the cast throws ClassCastException. A null
    * version parameter falls back to "v1".
    */
   public final String getVersion() {
      GeneralConfig generalConfig = this.settings.get();
      GeneralConfigImpl config = (GeneralConfigImpl) generalConfig;
      String version = new ServerConfigListStore(config).get(Endpoint.CHALLENGE).apiVersionPathParameter;
      return version == null ? "v1" : version;
   }

   /**
    * An unknown challenge id throws ChallengeFetchException(Exception). When challengeMetadata is
    * missing, the seed id, token, date and leading-zero count are all null. Extras are always
    * empty.
    */
   public final ChallengeData parseResponse(ChallengeResponse response) {
      try {
         ChallengeType challengeType = ChallengeType.Companion.fromUuid(response.challengeId);
         if (challengeType == null) {
            TTPErrorCode code = TTPErrorCode.Exception;
            throw new ChallengeFetchException(code);
         }

         ChallengeMetadata metadata = response.challengeMetadata;
         // Every metadata field is read null-safely, so a response without metadata yields nulls
         // instead of a NullPointerException.
         Integer seedId = metadata != null ? Integer.valueOf(metadata.seedId) : null;
         ChallengeMetadata tokenMetadata = response.challengeMetadata;
         String token = tokenMetadata != null ? tokenMetadata.token : null;
         ChallengeMetadata timestampMetadata = response.challengeMetadata;
         String serverTimestamp;
         Date date;
         if (timestampMetadata != null && (serverTimestamp = timestampMetadata.serverTimestamp) != null) {
            // The timestamp is parsed with Locale.US, so the result does not depend on the device
            // locale.
            date = DateUtils.parseCompactDate(serverTimestamp, Locale.US);
         } else {
            date = null;
         }

         ChallengeMetadata zerosMetadata = response.challengeMetadata;
         Integer requestedLeadingZeros = zerosMetadata != null ? Integer.valueOf(zerosMetadata.requestedLeadingZeros) : null;
         Map extras = MapsKt.emptyMap();
         return new ChallengeData(challengeType, seedId, token, date, requestedLeadingZeros, extras);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object process(LogDirectory directory, Continuation<? super ChallengeData> $completion) {
      try {
         Object target = directory;
         ExternalChallengeGetContinuation $continuation;
         resume: {
            // A set sign bit in label marks a resume of this same call. The bit is cleared and the
            // saved continuation is reused; otherwise a fresh continuation wraps $completion.
            if ($completion instanceof ExternalChallengeGetContinuation) {
               $continuation = (ExternalChallengeGetContinuation) $completion;
               int label = $continuation.label;
               if ((label & 0x80000000) != 0) {
                  $continuation.label = label - Integer.MIN_VALUE;
                  break resume;
               }
            }

            $continuation = new ExternalChallengeGetContinuation(this, (Continuation) $completion);
         }

         Object $result = $continuation.result;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         int label = $continuation.label;
         Object outcome;
         done: {
            Throwable failure;
            failed: {
               Long startTime;
               ChallengeFetcher fetcher;
               if (label != 0) {
                  if (label != 1) {
                     // Only labels 0 and 1 exist, so any other value means the machine was resumed
                     // in an invalid state.
                     throw new IllegalStateException("");
                  }

                  startTime = (Long) $continuation.L$2;
                  fetcher = (ChallengeFetcher) $continuation.L$1;
                  target = $continuation.L$0;
                  try {
                     // Rethrows a failure delivered through resumption, and routes it into the
                     // shared failure path.
                     ResultKt.throwOnFailure($result);
                  } catch (Throwable e) {
                     failure = e;
                     break failed;
                  }
               } else {
                  ResultKt.throwOnFailure($result);
                  try {
                     // The start time is taken before the query, so the recorded timing covers the
                     // whole network round trip.
                     startTime = PerfTimingReporter.instance.getNanoTime();
                     DataQueryRunner runner = this.executor;
                     GetExternalChallengeContinuation request = new GetExternalChallengeContinuation(this, directory, null);
                     $continuation.L$0 = directory;
                     $continuation.L$1 = this;
                     // State must be stored before queryData runs, because a suspension returns at
                     // once and the call later resumes at label 1.
                     $continuation.L$2 = startTime;
                     $continuation.label = 1;
                     $result = runner.queryData(request, $continuation);
                     if ($result == suspended) {
                        return suspended;
                     }

                     fetcher = this;
                  } catch (Throwable e) {
                     failure = e;
                     break failed;
                  }
               }

               try {
                  HttpResponse response = (HttpResponse) $result;
                  // Timing is recorded for success and error replies alike, before the reply type
                  // is examined.
                  PerfTimingReporter.instance.recordTiming("challengeAPI.networkRequest.target:" + target, startTime, true, ChallengeLog.TAG);
                  if (response instanceof HttpSuccessResponse) {
                     // On success the body is cast to ChallengeResponse, so a body of another type
                     // fails here and is handled as a failure.
                     outcome = fetcher.parseResponse((ChallengeResponse) ((HttpSuccessResponse) response).body);
                     LogUtils.logWarn(LogManager.logger, "challengeAPI data from server: " + outcome, ChallengeLog.TAG, null, 4, null);
                     break done;
                  }

                  // An error reply becomes ChallengeFetchException with the server's code, and is then
                  // logged below.
                  if (response instanceof BufferedHttpResponse) {
                     TTPErrorCode code = ((BufferedHttpResponse) response).details.errorCode;
                     throw new ChallengeFetchException(code);
                  }

                  // Any HttpResponse type other than the two handled above ends up as a failure.
                  throw new NoWhenBranchMatchedException();
               } catch (Throwable e) {
                  failure = e;
               }
            }

            // Failures from the request, the resume and the reply handling all become
            // ResultFailure, so they share one error path below.
            outcome = new ResultFailure(failure);
         }

         // outcome is either ChallengeData, which is returned, or a ResultFailure, whose cause is
         // mapped below.
         Throwable error = Result.exceptionOrNull(outcome);
         if (error == null) {
            return outcome;
         }

         ErrorCodeException exception;
         // An ChallengeFetchException is rethrown as is. Anything else becomes
         // ChallengeFetchException(Unknown).
         if (error instanceof ChallengeFetchException) {
            exception = (ErrorCodeException) error;
         } else {
            TTPErrorCode code = TTPErrorCode.Unknown;
            exception = new ChallengeFetchException(code);
         }

         // The log keeps the original error as its cause, while the caller receives the mapped
         // exception.
         String message = "Error while retrieving cloud configuration. " + exception.errorCode.name() + ". " + error.getMessage();
         String logTag = ChallengeLog.TAG;
         Logger.backend.error(message, logTag, error);
         throw exception;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
