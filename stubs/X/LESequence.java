// Stand-in for the lite editor engine's sequence (the native editor is not in this build): each time effect added is kept as a clip, under a new id, with the track it was added on (track_index, track_type); addEffect answers the id, deleteEffect 0 or -100 for an unknown id.
package X;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LESequence {
    public final ConcurrentHashMap<Integer, LEClip> clips = new ConcurrentHashMap<>();
    public final AtomicInteger nextId = new AtomicInteger(1);

    public int addEffect(int trackIndex, int trackType, int seqIn, int seqOut, float speed) {
        LEClip clip = new LEClip();
        clip.params.put("track_index", new LEClipParam(trackIndex));
        clip.params.put("track_type", new LEClipParam(trackType));
        int id = nextId.getAndIncrement();
        clips.put(id, clip);
        return id;
    }

    public int deleteEffect(int uuid) {
        return clips.remove(uuid) != null ? 0 : -100;
    }
}
