package X;

import java.io.Serializable;

/**
 * Extra facts a chosen music carries through the creation flow (MusicModel.extraInfo). Only its
 * type is used by the callers in the build.
 */
public class ExtraInfo implements Serializable {
}
