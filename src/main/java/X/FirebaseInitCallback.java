/*
 * Kotlin Function0 returning Unit that takes the task's current consent and login listeners off
 * the consent and account services, each only when the task field is non-null.
 */
package X;

import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService;
import com.ss.android.ugc.aweme.legoImpl.task.LiteInitFireBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the consent or login listener of LiteInitFireBase started the sandbox service: both
 * listeners of the task's latest pair are taken off the services they were added to, so the
 * service starts once. index is the number of the decompiled lambda this class stands for.
 */
public final class FirebaseInitCallback implements Function0<Unit> {
    public final LiteInitFireBase task;
    public final IAccountService accountService;
    public final ITpcConsentService consentService;
    public final int index;

    public FirebaseInitCallback(LiteInitFireBase task, IAccountService accountService, ITpcConsentService consentService, int index) {
        this.task = task;
        this.accountService = accountService;
        this.consentService = consentService;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        // The fields are read when invoke runs, so the listeners removed are the ones the task
        // holds then, not when this callback was made.
        if (task.consentListener != null) {
            consentService.removeConsentListener(task.consentListener);
        }
        if (task.accountListener != null) {
            accountService.removeLoginListener(task.accountListener);
        }
        // Unit.INSTANCE is the value Kotlin expects from a Function0<Unit>.
        return Unit.INSTANCE;
    }
}
