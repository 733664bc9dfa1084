/*
 * Base provider whose default getModelLoader returns null, meaning no loader; subclasses may
 * override it.
 */
package app.core;

public abstract class ModelLoaderProvider {

    public ModelLoader<Object, ImageUrlModel> getModelLoader() {
        return null;
    }
}
