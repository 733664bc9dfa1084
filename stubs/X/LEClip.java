// Stand-in for a clip of the lite editor engine's sequence: its named parameters.
package X;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A clip of an LESequence (an effect placed on a track): its named parameters.
 */
public class LEClip {
    public final ConcurrentHashMap<String, LEClipParam> params = new ConcurrentHashMap<>();

    public LEClipParam getParam(String name) {
        return params.get(name);
    }
}
