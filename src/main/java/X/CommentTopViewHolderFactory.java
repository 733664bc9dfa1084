/*
 * Contract for that row: bind fills it from a search word, hide takes it out of view, and
 * getContentView gives its view.
 */
package X;

import android.view.View;

/**
 * The row on top of a video's comments that shows its search word.
 */
public interface CommentTopViewHolderFactory {
    void bind(CommentSearchWord model);

    void hide();

    View getContentView();
}
