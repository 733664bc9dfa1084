/*
 * On confirm, looks up an AnalyticsSession through the held FragmentHost and tracks the
 * download-button event; nothing is recorded when no session is found.
 */
package app.core;

public final class DownloadButtonAction implements DownloadActionListener {
    public final FragmentHost serviceLocator;

    public DownloadButtonAction(FragmentHost compContext) {
        this.serviceLocator = compContext;
    }

    @Override
    public final void onConfirm() {
        AnalyticsSession session = this.serviceLocator.findComponent(AnalyticsSession.class, null);
        if (session != null) {
            session.track("gp_download_btn", true);
        }
    }
}
