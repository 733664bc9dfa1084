/*
 * A Component subtype; animateVisibility takes a duration and a start delay, and show chooses
 * fading in or out.
 */
package app.core;

/**
 * The home page's top tab bar as other pages see it: whether it shows, and fading it in or out.
 */
public interface HomeAbilityKey extends Component {
    boolean isVisible();

    void animateVisibility(long duration, long startDelay, boolean show);
}
