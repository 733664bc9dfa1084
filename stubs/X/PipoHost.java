// Stand-in for ByteDance PIPO (payment SDK) host client: the default client bound to the host app's context.
package X;

import android.content.Context;

public class PipoHost extends DefaultPipoClient {
    public final Context context;

    public PipoHost(Context context) {
        this.context = context;
    }
}
