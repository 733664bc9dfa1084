// Stand-in for Fresco gif-lite's movie drawer (Fresco is not a dependency of this build): draws the platform Movie of a
// GIF at a time into a bitmap, scaled to the asked size. One Movie is shared by all frames, so drawing is serialised.
package X;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

public final class MovieWrapper {
    public final Movie movie;

    public MovieWrapper(Movie movie) {
        this.movie = movie;
    }

    public synchronized void drawFrame(int timeMs, int width, int height, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        if (movie.width() > 0 && movie.height() > 0) {
            canvas.scale(width / (float) movie.width(), height / (float) movie.height());
        }
        movie.setTime(timeMs);
        movie.draw(canvas, 0, 0);
    }
}
