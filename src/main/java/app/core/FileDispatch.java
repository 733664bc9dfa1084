/*
 * Resolves a child path against its parent and reports it as added or removed, choosing by bits in
 * the event value.
 */
package app.core;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FileDispatch {

    /**
     * Union of the two masks tested below: 384 | 576 = 960.
     */
    public static final int FLAG_MASK = 960;

    public static final void dispatch(String parentPath, int event, String path, Function1<? super String, Unit> onAdded, Function1<? super String, Unit> onRemoved) {
        // A null path returns before either callback runs.
        if (path == null) {
            return;
        } else {
            String absolutePath = (new File(parentPath, path)).getAbsolutePath();
            // Added is tested first, so an event with bits from both masks, such as 128 | 64,
            // calls only onAdded. An event with neither calls nothing.
            if ((event & 384) != 0) {
                onAdded.invoke(absolutePath);
            } else if ((event & 576) != 0) {
                onRemoved.invoke(absolutePath);
            }

        }
    }
}
