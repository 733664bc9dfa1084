package app.core;

import android.net.Uri;
import android.os.Bundle;

/**
 * Collects the link uri, flags and extras; build returns them as a ContentPayload.
 */
public interface ContentBuilder {
   void setLinkUri(Uri linkUri);

   void setFlags(int flags);

   void setExtras(Bundle extras);

   ContentPayload build();
}
