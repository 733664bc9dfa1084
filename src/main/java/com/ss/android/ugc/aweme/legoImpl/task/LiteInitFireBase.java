/*
 * A background task that starts the sandbox TPSW service once consent allows it. The service is
 * always initialised with the context. If consent has already passed, it is started right away
 * with the server device id. Otherwise one FirebaseInitCallback and two listeners are built and
 * stored in the fields. They are registered with the consent and account services, so a later
 * consent or login can start the service. run wraps this in a catch that reports exceptions as a
 * monitor event, while initWithConsent repeats the steps without it.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.FeatureChecker;
import X.FirebaseAccountListener;
import X.FirebaseConsentListener;
import X.FirebaseInitCallback;
import X.LegoTask;
import X.MonitorReporter;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import X.ServiceRegistry;

import android.content.Context;
import android.util.Log;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl;
import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;
import com.ss.android.ugc.aweme.compliance.sandbox.tpsw.RoWSandboxTpswService;

import org.json.JSONObject;

public final class LiteInitFireBase implements LegoTask {
   /**
    * Set only on the deferred path. It stays at its earlier value when consent had already passed
    * or a guard returned early.
    */
   public FirebaseConsentListener consentListener;
   /**
    * Registered as a login listener on the account service. It holds the same callback as
    * consentListener.
    */
   public FirebaseAccountListener accountListener;

   /**
    * Has no catch, so any exception from a lookup, init or registration reaches the caller.
    */
   public final void initWithConsent(Context context) {
      // Returns with no side effects when the feature check fails or the context is null.
      if (!FeatureChecker.isEnabled(context)) {
         return;
      }
      if (context == null) {
         return;
      }
      // Read once and passed to both listeners, so a later start uses this value, not a fresh one.
      String serverDeviceId = AppLog.getServerDeviceId();
      SandboxTpswService sandboxService = RoWSandboxTpswService.getInstance();
      // init runs on every path past the guards, before consent is known; only start waits for
      // consent.
      sandboxService.init(context);
      ITpcConsentService consentService = TpcConsentServiceImpl.getInstance();
      IAccountService accountService = ServiceRegistry.getService(IAccountService.class, false);
      if (consentService.hasPassedConsent()) {
         sandboxService.start(context, serverDeviceId);
         return;
      }
      // no consent yet: start later from the consent or account listeners
      FirebaseInitCallback callback = new FirebaseInitCallback(this, accountService, consentService, 10);
      FirebaseConsentListener newConsentListener = new FirebaseConsentListener(sandboxService, serverDeviceId, context, callback);
      FirebaseAccountListener newAccountListener = new FirebaseAccountListener(sandboxService, serverDeviceId, context, callback);
      this.consentListener = newConsentListener;
      this.accountListener = newAccountListener;
      // Both listeners are registered, and each holds the same callback, which also holds this
      // task and both services.
      consentService.addConsentListener(newConsentListener);
      accountService.addLoginListener(newAccountListener);
   }

   @Override
   public final TaskType type() {
      return TaskType.BACKGROUND;
   }

   @Override
   public final StartUpType startUpType() {
      return StartUpType.ALL;
   }

   @Override
   public final int targetProcess() {
      return 1;
   }

   @Override
   public final int priority() {
      return 3;
   }

   @Override
   public final boolean serialExecute() {
      return false;
   }

   @Override
   public final String key() {
      return this.keyString();
   }

   @Override
   public final TriggerType triggerType() {
      return TriggerTypes.of(this);
   }

   @Override
   public final String keyString() {
      return "LiteInitFireBase";
   }

   @Override
   public final void run(Context context) {
      try {
         // Any Exception from lookups, init, start or listener registration is caught here and
         // reported, not thrown to the task runner.
         try {
            if (!FeatureChecker.isEnabled(context)) {
               return;
            }

            if (context == null) {
               return;
            }

            String serverDeviceId = AppLog.getServerDeviceId();
            SandboxTpswService sandboxService = RoWSandboxTpswService.getInstance();
            sandboxService.init(context);
            ITpcConsentService consentService = TpcConsentServiceImpl.getInstance();
            IAccountService accountService = ServiceRegistry.getService(IAccountService.class, false);
            if (consentService.hasPassedConsent()) {
               sandboxService.start(context, serverDeviceId);
               return;
            }

            FirebaseInitCallback callback = new FirebaseInitCallback(this, accountService, consentService, 10);
            FirebaseConsentListener newConsentListener = new FirebaseConsentListener(sandboxService, serverDeviceId, context, callback);
            FirebaseAccountListener newAccountListener = new FirebaseAccountListener(sandboxService, serverDeviceId, context, callback);
            this.consentListener = newConsentListener;
            this.accountListener = newAccountListener;
            consentService.addConsentListener(newConsentListener);
            accountService.addLoginListener(newAccountListener);
         } catch (Exception e) {
            // The report holds only the stack trace, under the key stacktrace, sent as the event
            // lite_init_firebase_failed.
            JSONObject object = new JSONObject();
            object.put("stacktrace", Log.getStackTraceString(e));
            MonitorReporter.report("lite_init_firebase_failed", null, null, object);
         }
      } catch (Throwable thrown) {
         // rethrows the checked JSONException of put unchanged
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Casts the Throwable to an inferred type parameter, so the compiler treats a checked exception
    * as unchecked. It never returns normally, and the RuntimeException return type lets callers
    * write throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
