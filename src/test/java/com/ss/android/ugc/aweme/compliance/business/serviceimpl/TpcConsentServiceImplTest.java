/*
 * Tests the third-party consent service: the accepted flag, the reason and the passed flag live in
 * the ConsentStore Keva repo; listeners hear an accept; requestConsent shows a dialog only under a
 * Hungarian default locale; a pending dialog can be dismissed from elsewhere; the consent activity
 * closes once consent is passed; and the region follows the default locale. setUp clears the repo
 * and any pending dialog, and tearDown restores the locale because several tests change it.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.ConsentStore;
import X.Region;
import X.ServiceRegistry;

import android.app.Dialog;
import android.content.Intent;

import app.core.AppHolder;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService;
import com.ss.android.ugc.aweme.compliance.common.ui.ComplianceConsentDialogActivity;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TpcConsentServiceImplTest {
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // Points AppHolder at the Robolectric application before any service is built.
        AppHolder.application = RuntimeEnvironment.getApplication();
        ConsentStore.keva.clear();
        // Clearing pendingDialog keeps a dialog left by an earlier test from being answered or
        // dismissed here.
        ConsentStore.pendingDialog = null;
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /** The consent choice is stored and read back through the registered service; a reset asks for it again. */
    @Test
    public void acceptedConsentIsStoredAndAResetAsksAgain() {
        ITpcConsentService service = ServiceRegistry.getService(ITpcConsentService.class, false);
        assertTrue(service instanceof TpcConsentServiceImpl);
        List<String> told = new ArrayList<>();
        // The listener adds one entry per accept, so the size check below shows it ran exactly
        // once.
        service.addConsentListener(() -> told.add("accepted"));
        assertTrue(service.needsConsent());

        service.acceptConsent();

        assertTrue(service.hasPassedConsent());
        assertFalse(service.needsConsent());
        assertEquals(1, told.size());
        // The flag is checked on the raw repo key, so the choice is persisted and not only held in
        // the service.
        assertTrue(ConsentStore.keva.getBoolean("is_consent_accepted", false));

        // resetConsent clears the passed state and also stores the reason 4 under consent_reason.
        service.resetConsent(4);
        assertFalse(service.hasPassedConsent());
        assertTrue(service.needsConsent());
        assertEquals(4, ConsentStore.keva.getInt("consent_reason", 0));
    }

    /** Outside Hungary nothing is asked; in Hungary the dialog asks, and confirming accepts and answers true. */
    @Test
    public void onlyHungaryIsAskedAndConfirmingAccepts() {
        TpcConsentServiceImpl service = new TpcConsentServiceImpl();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // Under the US locale requestConsent returns false, shows no dialog and never calls the
        // callback, as the answer list later shows.
        Locale.setDefault(Locale.US);
        assertFalse(service.requestConsent(activity, true, a -> { answers.add(a); return Unit.INSTANCE; }));
        assertNull(ShadowDialog.getLatestDialog());

        Locale.setDefault(new Locale("hu", "HU"));
        // Under hu_HU the call returns true and leaves a dialog showing; the answer waits until
        // the dialog is confirmed.
        assertTrue(service.requestConsent(activity, true, a -> { answers.add(a); return Unit.INSTANCE; }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the view with id dd9 confirms, and idling the main looper runs queued work
        // before the checks.
        dialog.findViewById(R.id.dd9).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(true), answers);
        assertTrue(service.hasPassedConsent());
        // Confirming also clears the pending dialog reference.
        assertNull(ConsentStore.pendingDialog);
        // Passed once: a later request is answered at once, with no dialog.
        assertTrue(service.requestConsent(activity, true, a -> { answers.add(a); return Unit.INSTANCE; }));
        assertEquals(List.of(true, true), answers);
    }

    /** A pending request dismissed from another screen is answered false, once. */
    @Test
    public void dismissingAPendingRequestAnswersFalseOnce() {
        Locale.setDefault(new Locale("hu", "HU"));
        TpcConsentServiceImpl service = new TpcConsentServiceImpl();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        service.requestConsent(activity, true, a -> { answers.add(a); return Unit.INSTANCE; });

        // A list holding a single false shows that the dismissal answers once and does not also
        // confirm.
        service.dismissPendingConsent(activity);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(false), answers);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(service.hasPassedConsent());
    }

    /** The consent activity shows the dialog while consent is not passed and closes once it is confirmed. */
    @Test
    public void consentActivityClosesAfterConfirm() {
        // setUp cleared the repo, so consent is not passed and the activity shows the dialog.
        ComplianceConsentDialogActivity activity = Robolectric.buildActivity(ComplianceConsentDialogActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dd9).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        // have_passed_consent is a separate key from the is_consent_accepted flag checked in the
        // first test, and confirming from the activity sets it.
        assertTrue(ConsentStore.keva.getBoolean("have_passed_consent", false));
        // Once passed, the activity closes at once.
        assertTrue(Robolectric.buildActivity(ComplianceConsentDialogActivity.class).setup().get().isFinishing());
    }

    /** Opening the consent page starts the consent activity in a new task from the application. */
    @Test
    public void openConsentActivityStartsTheConsentPage() {
        // The call passes no activity, so the start goes out from the application, and Android
        // then needs the new-task flag checked below.
        new TpcConsentServiceImpl().openConsentActivity();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComplianceConsentDialogActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The consent rules follow the region: US, then the EU member states, then KR; everything else is ROW. */
    @Test
    public void regionPicksTheConsentRules() {
        TpcConsentServiceImpl service = new TpcConsentServiceImpl();
        Locale.setDefault(Locale.US);
        assertEquals(Region.US, service.getRegion());
        // Germany is an EU member state and so maps to EU, while isHungaryRegion stays false
        // there; Brazil falls in none of the named regions.
        Locale.setDefault(Locale.GERMANY);
        assertEquals(Region.EU, service.getRegion());
        assertFalse(service.isHungaryRegion());
        Locale.setDefault(Locale.KOREA);
        assertEquals(Region.KR, service.getRegion());
        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals(Region.ROW, service.getRegion());
    }
}
