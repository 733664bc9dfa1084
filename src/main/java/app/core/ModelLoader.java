package app.core;

/**
 *
 * Responsible for providing {@link ImageUrlModel} for the given data model.
 *
 * @param <F> The type of the data that can be fed into this loader to fetch the actual model.
 */
public interface ModelLoader<F, T> {
    /**
     * The type parameters do not narrow obj; it is accepted as plain Object.
     */
    ImageUrlModel load(Object obj, ImageLoadRequest request);
}
