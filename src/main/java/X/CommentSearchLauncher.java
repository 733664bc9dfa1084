/*
 * Puts a Controller that holds the context and the search word inside a Host. The controller's
 * open method builds an explicit intent for the search activity and starts it.
 */
package X;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the search page for a comment-top search word.
 */
public final class CommentSearchLauncher {
    public final Host host;

    public CommentSearchLauncher(Context context, CommentTopViewHolderFactory holder, CommentSearchWord model) {
        this.host = new Host(new Controller(context, model));
    }

    public static final class Host {
        public final Controller controller;

        Host(Controller controller) {
            this.controller = controller;
        }
    }

    public static final class Controller {
        private final Context context;
        private final CommentSearchWord model;

        Controller(Context context, CommentSearchWord model) {
            this.context = context;
            this.model = model;
        }

        /** Starts the search page with the word as its first keyword, entered from the comments. */
        public void open() {
            // The activity is named by a class string, so a missing target fails only at
            // startActivity. group_id and impr_id are null when the word has no video.
            Intent intent = new Intent().setClassName(context, "com.ss.android.ugc.aweme.main.homepage.FeedSearchActivity")
                    .putExtra("firstKeyword", model.keyword)
                    .putExtra("enter_from", "comment_related_search")
                    .putExtra("group_id", model.aweme == null ? null : model.aweme.aid)
                    .putExtra("impr_id", model.requestId);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the platform can throw. An Activity context starts it in the Activity's own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
