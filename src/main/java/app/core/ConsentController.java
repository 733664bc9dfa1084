/*
 * A feed view holder whose root, page, message and button views come from lazy suppliers. The
 * constructor already reads the message and button lazies. It fills the message with clickable
 * consent text and attaches ConsentClickListener to the button, skipping either view if its lookup
 * returns null. dispatchEvent registers the background listener once before it passes the event to
 * the parent holder.
 */
package app.core;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.ugc.appcontext.ActivityStack;

/**
 * The feed's landing page (awemeType 4: the placeholder FeedPlaceholderPresenter puts first while
 * consent is still to be given): the consent text of the consent dialog on a full page (layout afd),
 * with its accept button (ConsentClickListener). While it is on screen, the app going to the
 * background is reported as the dialog reports it.
 */
public final class ConsentController extends AwemeViewHolder {
    public final ViewHost host;
    public final kotlin.Lazy rootView;
    public final kotlin.Lazy pageView;
    public final kotlin.Lazy acceptButton;
    public final kotlin.Lazy messageView;
    /**
     * Together with listening, this flag gates registration in dispatchEvent: once either is true,
     * no further listener is added.
     */
    public boolean clicked;
    public boolean listening;
    /**
     * One instance per controller; onForeground does nothing, and only a move to the background is
     * reported.
     */
    public final AppBackgroundListener backgroundListener;

    public ConsentController(ViewHost host) {
        super(host);
        this.host = host;
        this.rootView = kotlin.LazyKt.lazy(new LayoutInflaterSupplier(this));
        this.pageView = kotlin.LazyKt.lazy(new ViewFindIdSupplier(this));
        this.acceptButton = kotlin.LazyKt.lazy(new ConsentAcceptButtonSupplier(this));
        this.messageView = kotlin.LazyKt.lazy(new ConsentMessageViewSupplier(this));
        this.backgroundListener = new AppBackgroundListener() {
            @Override
            public void onForeground() {
            }

            @Override
            public void onBackground() {
                ConsentEventReporter.reportBackground();
            }
        };
        TextView message = (TextView) this.messageView.getValue();
        if (message != null) {
            // Without LinkMovementMethod, clickable spans in the text would not react to taps.
            message.setMovementMethod(LinkMovementMethod.getInstance());
            message.setText(ConsentDialog.buildFullConsentText(null, 0xFFFE2C55, true));
            // A transparent highlight keeps tapped links from being tinted.
            message.setHighlightColor(0);
        }
        View button = (View) this.acceptButton.getValue();
        if (button != null) {
            button.setOnClickListener(new ConsentClickListener(this));
        }
    }

    /**
     * Whether the consent page still has to be shown for the session's scene ("post": the feed has
     * loaded): consent is not accepted yet in an allowed process.
     */
    public static Boolean shouldShowConsent(AppSession session, String scene) {
        // Both arguments are ignored; the answer comes from ConsentDialog alone.
        return ConsentDialog.shouldShowConsent();
    }

    /**
     * Whether the session carries the named flag. AppSession carries no flags in this build, so
     * none is set.
     */
    public static boolean hasFlag(AppSession session, String flag) {
        return false;
    }

    @Override
    public final View createView() {
        // The first call inflates the root through the lazy, and later calls return the same view.
        return (View) this.rootView.getValue();
    }

    @Override
    public final void dispatchEvent(AwemeViewHolder previous, int mode) {
        // Registers at most once per controller, and never after clicked is set.
        if (!this.clicked && !this.listening) {
            ActivityStack.addAppBackGroundListener(this.backgroundListener);
            this.listening = true;
        }
        // The parent handler runs on every call, whether or not a listener was added.
        super.dispatchEvent(previous, mode);
    }
}
