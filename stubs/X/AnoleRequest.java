package X;

/**
 * Plain stand-in for the Anole ad-template engine's render request: the ad payload to render.
 */
public class AnoleRequest {
    public Object payload;
}
