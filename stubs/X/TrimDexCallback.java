// Stand-in for the runtime's dex-map trim (it releases the memory of the app's mapped dex files inside ART; there is
// no ART runtime or dex file in this build): the delayed trim step runs and has nothing to trim.
package X;

import bolts.Continuation;
import bolts.Task;

public final class TrimDexCallback implements Continuation<Void, Void> {
    public static final TrimDexCallback INSTANCE = new TrimDexCallback();

    private TrimDexCallback() {
    }

    @Override
    public Void then(Task<Void> task) {
        return null;
    }
}
