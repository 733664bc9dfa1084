/*
 * Forwards Android surface lifecycle events to a TTVideoEngine held only through a weak reference,
 * so this callback does not keep the engine alive; once the engine is collected, events are
 * dropped. On creation the new Surface is passed to engine.LILZZLLZ, and on destruction null is
 * passed. Each call also gets a long taken from PlayerVersion or, when that equals Long.MIN_VALUE,
 * from engine.LFFL(950).
 */
package app.core;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttvideoengine.TTVideoEngine;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class SurfaceCallback implements SurfaceHolder.Callback {
   public final WeakReference<TTVideoEngine> engineRef;

   public SurfaceCallback(TTVideoEngine engine) {
      this.engineRef = new WeakReference<>(engine);
   }

   @Override
   public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      Objects.toString(holder);
      this.engineRef.get();
   }

   @Override
   public final void surfaceCreated(SurfaceHolder holder) {
      Objects.toString(holder);
      TTVideoEngine engine = this.engineRef.get();
      if (engine != null) {
         Surface surface = holder.getSurface();
         long configured = PlayerVersion.setSurface2;
         engine.LILZZLLZ(surface, configured == Long.MIN_VALUE ? engine.LFFL(950) : configured);
      }
   }

   @Override
   public final void surfaceDestroyed(SurfaceHolder holder) {
      Objects.toString(holder);
      TTVideoEngine engine = this.engineRef.get();
      if (engine != null) {
         long configured = PlayerVersion.setSurface3;
         engine.LILZZLLZ((Surface)null, configured == Long.MIN_VALUE ? engine.LFFL(950) : configured);
      }
   }
}
