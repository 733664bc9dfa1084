package app.core;

import android.net.Uri;
import android.os.Bundle;

/**
 * Collects data, flags and extras; build returns them as a ContentPayload.
 */
public interface ContentBuilder {
   void setData(Uri data);

   void setFlags(int flags);

   void setExtras(Bundle extras);

   ContentPayload build();
}
