/*
 * Uploads one sample event to the server as a suspending call. handle builds a JSON payload from
 * the event and caps its size with the sampling endpoint's maxPayloadSizeInBytes. It runs the
 * upload through DataQueryRunner. Error replies and failures are logged and rethrown as
 * ErrorCodeState. findSamplingConfig supplies the endpoint config, which may be absent.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.jvm.internal.Reflection;

import android.content.Context;

import kotlin.Unit;

import org.json.JSONObject;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class SampleSender implements EventHandler {
   public final String tag;
   public final DataQueryRunner executor;
   public final SampleApi eventBuilder;
   public final Context context;
   public final CurrentConfigHolder settings;

   public SampleSender(DataQueryRunner executor, SampleApi eventBuilder, Context context, CurrentConfigHolder settings) {
      this.executor = executor;
      this.eventBuilder = eventBuilder;
      this.context = context;
      this.settings = settings;
      // The simple name of the Kotlin class serves as the log tag for failures.
      this.tag = Reflection.getOrCreateKotlinClass(SampleSender.class).getSimpleName();
   }

   /**
    * Returns the first ServerConfig for Endpoint.SAMPLING, or null if none exists. The current
    * config must be a GeneralConfigImpl.
    */
   public final ServerConfig findSamplingConfig() {
      GeneralConfig generalConfig = this.settings.get();
      Object match = null;
      for (Object candidate : ((GeneralConfigImpl) generalConfig).serverConfigs) {
         if (((ServerConfig) candidate).endpoint == Endpoint.SAMPLING) {
            match = candidate;
            break;
         }
      }

      return (ServerConfig) match;
   }

   @Override
   public Object handle(SampleData data, Continuation<? super Unit> $completion) {
      try {
         RetrofitSamplePutContinuation $continuation;
         resume: {
            if ($completion instanceof RetrofitSamplePutContinuation) {
               $continuation = (RetrofitSamplePutContinuation) $completion;
               int label = $continuation.label;
               if ((label & 0x80000000) != 0) {
                  $continuation.label = label - Integer.MIN_VALUE;
                  break resume;
               }
            }

            $continuation = new RetrofitSamplePutContinuation(this, (Continuation) $completion);
         }

         Object $result = $continuation.result;
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         int label = $continuation.label;
         SampleSender sender;
         Object outcome;
         done: {
            Throwable failure;
            failed: {
               if (label != 0) {
                  if (label != 1) {
                     throw new IllegalStateException("");
                  }

                  sender = (SampleSender) $continuation.L$0;
                  try {
                     ResultKt.throwOnFailure($result);
                  } catch (Throwable e) {
                     failure = e;
                     break failed;
                  }
               } else {
                  ResultKt.throwOnFailure($result);
                  try {
                     ServerConfig config = this.findSamplingConfig();
                     SampleEvent it = data.data;
                     JSONObject json = new JSONObject();
                     json.put("$schema", "http://example.com/schemas/events/event.schema.json");
                     json.put("operatingSystem", "android");
                     json.put("id", it.id);
                     json.put("kind", it.type);
                     json.put("timestamp", DateUtils.formatMillis$default(it.timestamp, null, null, 3, null));
                     json.put("sent", false);
                     // metadata becomes a Map, so JSONObject stores it as a nested object.
                     json.put("metadata", it.metadata.toMap());
                     String payload = json.toString();
                     // The JSON text is sent with a text/plain media type.
                     BaseRequestBody body = BaseRequestBody.create(ContentMediaType.get("text/plain"), payload);
                     Integer maxPayloadSize;
                     int limit;
                     if (config != null && (maxPayloadSize = config.maxPayloadSizeInBytes) != null) {
                        limit = maxPayloadSize;
                     } else {
                        // The limit defaults to 65536 bytes when there is no sampling config or it
                        // sets no limit.
                        limit = 65536;
                     }

                     BaseRequestBody truncated = ByteArrayTruncator.truncate(body, limit);
                     // The untruncated body is used whenever the truncator returns null.
                     BaseRequestBody requestBody = truncated != null ? truncated : body;
                     SampleRequest request = SampleRequest.of(data.id, requestBody, null);
                     DataQueryRunner runner = this.executor;
                     // The lambda receives config, request and data, so the actual upload runs
                     // inside queryData.
                     RetrofitSamplePutRequestLambda task = new RetrofitSamplePutRequestLambda(this, config, request, data, null);
                     $continuation.L$0 = this;
                     $continuation.label = 1;
                     $result = runner.queryData(task, $continuation);
                     if ($result == suspended) {
                        return suspended;
                     }
                  } catch (Throwable e) {
                     failure = e;
                     // sender is set before leaving, so the logging below always has a tag.
                     sender = this;
                     break failed;
                  }

                  sender = this;
               }

               try {
                  HttpResponse response = (HttpResponse) $result;
                  // An BufferedHttpResponse reply is turned into an exception so it reaches the same
                  // logging path as thrown failures.
                  if (response instanceof BufferedHttpResponse) {
                     TTPErrorCode code = ((BufferedHttpResponse) response).details.errorCode;
                     throw new ErrorCodeState(code);
                  }

                  // Any reply that is not a BufferedHttpResponse counts as success.
                  outcome = Unit.INSTANCE;
                  break done;
               } catch (Throwable e) {
                  failure = e;
               }
            }

            outcome = new ResultFailure(failure);
         }

         Throwable error = Result.exceptionOrNull(outcome);
         if (error != null) {
            ErrorCodeState state;
            // An ErrorCodeState from an error reply keeps its code. Any other failure becomes
            // ErrorCodeState(Unknown), and the original stays the logged cause.
            if (error instanceof ErrorCodeState) {
               state = (ErrorCodeState) error;
            } else {
               TTPErrorCode code = TTPErrorCode.Unknown;
               state = new ErrorCodeState(code);
            }

            String message = "Error while sending sample to server. " + state.errorCode.name() + ". " + error.getMessage();
            String senderTag = sender.tag;
            Logger.backend.error(message, senderTag, error);
            throw state;
         }

         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
