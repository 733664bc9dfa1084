/*
 * Push event holding a received push body and its int type in final fields.
 */
package app.core;

import com.bytedance.push.PushBody;

// Push event that carries a received push body together with its type.
public final class PushPayload extends PushEvent {

    public final PushBody pushBody;

    public final int type;

    public PushPayload(int type, PushBody pushBody) {
        this.type = type;
        this.pushBody = pushBody;
    }

}
