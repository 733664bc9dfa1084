package app.core;

/**
 * The For You feed page's player control, supplied as an ability of the feed fragment: the root
 * page pauses the feed while the author profile is shown and resumes it on the way back.
 */
public interface FeedFragmentController extends Component {
    void pause();

    void resume();
}
