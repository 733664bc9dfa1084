/*
 * Shows a blocking consent dialog before an action may go ahead, and records the user's agreement.
 * show() runs the action at once if the stored flag is set. Otherwise it builds one dialog for the
 * resolved legal region, with text and a confirm listener chosen for that region, and displays it
 * through showDialog(), which also sizes and dims the window. Confirming calls acceptConsent(),
 * which reports the event, stores the flag, dismisses and clears the dialog, and starts a
 * background policy request. One static field holds the dialog for all callers.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.ies.ugc.appcontext.ActivityStack;
import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;
import com.tiktok.lite.go.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import bolts.Task;
import kotlin.text.StringsKt;

public final class ConsentDialog {
    public static final ConsentDialog INSTANCE;

    /**
     * Persistent store for the is_consent_accepted flag; isConsentAccepted reads it and
     * acceptConsent writes it.
     */
    public static final Keva consentStore;

    /**
     * One dialog shared across calls. show() drops it when it belongs to another activity, and
     * acceptConsent() clears it after dismissing.
     */
    public static AlertDialog dialog;


    static {
        // Runs once, on first use of the class: it opens the store and registers a background
        // listener with the activity stack.
        INSTANCE = new ConsentDialog();
        consentStore = KevaImpl.getRepo("tpc_consent", 0);
        ActivityStack.addAppBackGroundListener(new DialogDismissCallback());
    }

    /**
     * If consent is stored, onAccept runs now; otherwise it runs later, from the confirm listener.
     * A call made while the dialog is already showing does nothing, and its onAccept is not kept.
     * When a dialog from the same activity is reused, its listener still holds the onAccept of the
     * call that built it.
     */
    public static void show(Activity activity, final Function0 onAccept) {

        if (isConsentAccepted()) {
            onAccept.invoke();
        } else if (dialog == null || !dialog.isShowing()) {
            // A dialog created for a different activity is discarded, so a new one is built
            // against this activity.
            if (dialog != null && dialog.getOwnerActivity() != activity) {
                dialog = null;
            }

            // Any region without a case here throws, so each new LegalRegion value needs its own
            // branch.
            LegalRegion region = RegionResolver.resolveRegion();

            switch (region) {


                case US_ROW:
                    // The dialog is built only when none exists, so the show event is reported
                    // once per built dialog. Later calls from the same activity just show the
                    // same instance again.
                    if (dialog == null) {

                        // The dialog is not cancelable, so back presses and outside taps leave it
                        // open.
                        AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setCancelable(false);
                        View view = LayoutInflater.from(activity).inflate(R.layout.af9, null);
                        TextView messageView = (TextView) view.findViewById(R.id.dvp);

                        if (messageView != null) {
                            messageView.setMovementMethod(LinkMovementMethod.getInstance());
                            // A null text colour leaves the base colour alone, and both links get
                            // R.color.rh in bold. This case reads the colour from the
                            // application's resources, while the other cases read it from the
                            // activity's.
                            SpannableString consentText = buildShortConsentText(null, AppHolder.application.getResources().getColor(R.color.rh), true);

                            messageView.setText(consentText);
                            // A transparent highlight means tapping a link leaves no coloured
                            // selection behind.
                            messageView.setHighlightColor(0);
                        }
                        final View btnConfirm = view.findViewById(R.id.dd9);
                        if (btnConfirm != null) {
                            btnConfirm.setOnClickListener(new UsRowConsentClickListener(onAccept));
                        }
                        dialog = builder.setView(view).create();
                        dialog.setOwnerActivity(activity);
                        // reportShow skips the event once its name is in the shown-events set, so
                        // a dialog rebuilt for another activity does not send it again while that
                        // entry remains.
                        ConsentEventReporter.reportShow();
                    }
                    showDialog();
                    break;
                case HUNGARY:
                    if (dialog == null) {

                        AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setCancelable(false);

                        View view = LayoutInflater.from(activity).inflate(R.layout.af9, null);
                        TextView messageView = (TextView) view.findViewById(R.id.dvp);

                        if (messageView != null) {
                            messageView.setMovementMethod(LinkMovementMethod.getInstance());
                            // Extended text with five links, built from two formatted lines.
                            SpannableString consentText = buildExtendedConsentText(null, activity.getResources().getColor(R.color.rh), true);

                            messageView.setText(consentText);
                            messageView.setHighlightColor(0);
                        }
                        View btnConfirm = view.findViewById(R.id.dd9);
                        if (btnConfirm != null) {
                            btnConfirm.setOnClickListener(new HungaryConsentClickListener(onAccept));
                        }
                        dialog = builder.setView(view).create();
                        dialog.setOwnerActivity(activity);
                        ConsentEventReporter.reportShow();
                    }
                    showDialog();
                    break;
                case EU_COOKIES:
                    if (dialog == null) {
                        AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setCancelable(false);
                        View view = LayoutInflater.from(activity).inflate(R.layout.af9, null);
                        TextView messageView = (TextView) view.findViewById(R.id.dvp);
                        if (messageView != null) {
                            messageView.setMovementMethod(LinkMovementMethod.getInstance());
                            SpannableString consentText = buildFullConsentText(null, activity.getResources().getColor(R.color.rh), true);
                            messageView.setText(consentText);
                            messageView.setHighlightColor(0);

                        }
                        View btnConfirm = view.findViewById(R.id.dd9);
                        if (btnConfirm != null) {
                            btnConfirm.setOnClickListener(new EuCookiesConsentClickListener(onAccept));
                        }
                        dialog = builder.setView(view).create();
                        dialog.setOwnerActivity(activity);
                        ConsentEventReporter.reportShow();

                    }

                    showDialog();
                    break;
                default:
                    throw new UnknownLazyModeException();
            }
        }

    }


    /**
     * True only when getPageType returns FEED_PAGE, which needs both an allowlisted process and
     * the US_ROW region.
     */
    public static boolean isFeedPage() {
        return getPageType() == PageType.FEED_PAGE;
    }

    /**
     * Processes outside the allowlist always get DIALOG; within it, only US_ROW maps to FEED_PAGE.
     */
    public static PageType getPageType() {
        if (!ProcessAllowlist.isAllowed()) {
            return PageType.DIALOG;
        } else {
            LegalRegion region = RegionResolver.resolveRegion();

            switch (region) {

                case US_ROW:
                    return PageType.FEED_PAGE;
                default:
                    return PageType.DIALOG;
            }
        }
    }

    public static boolean isConsentAccepted() {
        // Defaults to false, so a fresh store means consent has not been given.
        return consentStore.getBoolean("is_consent_accepted", false);
    }

    /**
     * Outside allowlisted processes this is always false, whatever the stored flag says.
     */
    public static boolean shouldShowConsent() {
        if (!ProcessAllowlist.isAllowed()) {
            return false;
        } else {
            return !isConsentAccepted();
        }
    }

    /**
     * Shows the current dialog through an API hook, then styles its window. If preInvoke reports
     * an interception, show() is skipped and postInvoke is told the call did not run; otherwise
     * the dialog is shown and postInvoke gets true. Window styling runs in both cases, and a null
     * dialog makes the method do nothing.
     */
    public static void showDialog() {
        if (dialog != null) {
            HeliosApiHook hook = new HeliosApiHook();
            Object[] args = new Object[]{};
            ExtraInfo info = new ExtraInfo(false, "()V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp215tTaRv5+c52huu/oezYN1MgR+OmPYe1d+s0sXbdn");
            if (hook.preInvoke(
                    300000, "android/app/AlertDialog", "show", dialog, args, "void",
                    info
            ).intercept) {
                hook.postInvoke(
                        null, 300000, "android/app/AlertDialog", "show", dialog, args,
                        info, false
                );
            } else {
                dialog.show();
                hook.postInvoke(
                        null, 300000, "android/app/AlertDialog", "show", dialog, args,
                        info, true
                );
            }
        }

        if (dialog != null) {

            Window window = dialog.getWindow();

            if (window != null) {
                // dimAmount 0.5 together with FLAG_DIM_BEHIND darkens the content behind the
                // dialog by half.
                window.setBackgroundDrawableResource(R.color.s0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.5F;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.gravity = Gravity.CENTER_HORIZONTAL;

                // 80% of the screen width, at most 360dp
                int maxWidth = DimenConverter.toPx(LayoutUtils.toDp(360));
                // For example, a 1080 px wide screen gives 864; with a maxWidth of 945 the width
                // stays 864, while on a 1440 px screen 1152 is capped to 945.
                int scaledWidth = (int) (ScreenSize.getScreenSize()[0] * 0.8);
                params.width = scaledWidth <= maxWidth ? scaledWidth : maxWidth;

                window.setAttributes(params);
            }
        }
    }

    /**
     * The order of steps matters here. The agree event and resultCallback run before the flag is
     * stored and while the dialog still exists. Clearing the field makes the next show() build a
     * fresh dialog, and the policy request goes to a background thread only after local state is
     * final.
     */
    public static void acceptConsent() {

        ConsentEventReporter.reportAgree();
        Function1 resultCallback = ConsentHookRegistry.resultCallback;

        if (resultCallback != null) {
            // Receives whether the UI is in feed-page mode, as computed from the allowlist and the
            // region at this moment.
            resultCallback.invoke(isFeedPage());
        }


        consentStore.storeBoolean("is_consent_accepted", true);
        Dialog currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        dialog = null;
        Task.callInBackground(PolicyNoticeCallable.INSTANCE);

    }


    /**
     * Styles only the first case-sensitive occurrence of keyword, and leaves the text unchanged if
     * the keyword is absent. For "Read Terms now" with keyword "Terms", start is 5 and end is 10;
     * that range gets the colour, bold when asked, and a LegalLinkSpan carrying the keyword.
     */
    public static void applyLinkStyle(SpannableString text, String keyword, int color, boolean bold) {
        int startIndex = StringsKt.indexOf(text, keyword, 0, false);
        if (startIndex == -1) {
            return;
        } else {
            int endIndex = keyword.length() + startIndex;
            text.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                text.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            text.setSpan(new LegalLinkSpan(keyword, color, bold), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Colours the whole text; a null colour leaves it untouched.
     */
    public static void applyForegroundColor(SpannableString text, Integer textColor) {
        if (textColor != null) {
            int color = textColor.intValue();
            text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }


    /**
     * Fills the template with the two link strings, then styles each link where it first appears
     * in the result. If a link string also occurs earlier in the template's own text, that earlier
     * spot is the one styled.
     */
    public static SpannableString buildShortConsentText(Integer textColor, int linkColor, boolean linkBold) {

        Context context = AppHolder.application;
        String firstLinkText = context.getString(R.string.gba);
        String secondLinkText = context.getString(R.string.gb9);
        String template = context.getString(R.string.gb5);
        String fullText = String.format(template, Arrays.copyOf(new Object[]{firstLinkText, secondLinkText}, 2));
        SpannableString spannableText = new SpannableString(fullText);
        applyForegroundColor(spannableText, textColor);
        applyLinkStyle(spannableText, firstLinkText, linkColor, linkBold);

        applyLinkStyle(spannableText, secondLinkText, linkColor, linkBold);
        return spannableText;


    }


    public static SpannableString buildExtendedConsentText(Integer textColor, int linkColor, boolean linkBold) {
        Context context = AppHolder.application;
        String link1 = context.getString(R.string.gba);
        String link2 = context.getString(R.string.gb9);
        String link3 = context.getString(R.string.gb8);
        String link4 = context.getString(R.string.fjt);
        String link5 = context.getString(R.string.fju);

        String line1Template = context.getString(R.string.fjr);
        // Each template is filled with its own links, and the two lines are joined by a single
        // space before any span is applied, so span offsets refer to the joined string.
        String line1 = String.format(line1Template, Arrays.copyOf(new Object[]{link1, link2, link3}, 3));
        String line2Template = context.getString(R.string.fjs);
        String line2 = String.format(line2Template, Arrays.copyOf(new Object[]{link4, link5}, 2));

        StringBuilder combined = new StringBuilder();
        combined.append(line1).append(" ").append(line2);

        String fullText = combined.toString();

        SpannableString text = new SpannableString(fullText);
        applyForegroundColor(text, textColor);

        applyLinkStyle(text, link1, linkColor, linkBold);

        applyLinkStyle(text, link2, linkColor, linkBold);

        applyLinkStyle(text, link3, linkColor, linkBold);

        applyLinkStyle(text, link4, linkColor, linkBold);

        applyLinkStyle(text, link5, linkColor, linkBold);

        return text;
    }

    public static SpannableString buildFullConsentText(Integer textColor, int linkColor, boolean linkBold) {
        Context context = AppHolder.application;
        String link1 = context.getString(R.string.gba);
        String link2 = context.getString(R.string.gb9);
        String link3 = context.getString(R.string.gb8);
        String template = context.getString(R.string.gbc);
        String fullText = String.format(template, Arrays.copyOf(new Object[]{link1, link2, link3}, 3));
        SpannableString text = new SpannableString(fullText);

        applyForegroundColor(text, textColor);

        applyLinkStyle(text, link1, linkColor, linkBold);

        applyLinkStyle(text, link2, linkColor, linkBold);

        applyLinkStyle(text, link3, linkColor, linkBold);
        return text;
    }

}
