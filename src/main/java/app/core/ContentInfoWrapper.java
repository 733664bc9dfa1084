package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Exposes a clip with its flags and source, and converts it to a platform ContentInfo.
 */
public interface ContentInfoWrapper {
   ClipData getClip();

   int getFlags();

   int getSource();

   ContentInfo toContentInfo();
}
