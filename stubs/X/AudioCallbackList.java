// Stand-in for the VE SDK's microphone capture callback list: the callbacks, and whether the list changed since the
// capture thread last read it.
package X;

import java.util.ArrayList;
import java.util.List;

public class AudioCallbackList {
    public final List<LEAudioCallback> callbacks = new ArrayList<>();
    public boolean changed;
}
