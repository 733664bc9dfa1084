/*
 * ProducerListener2 whose onCancel and getId overrides both do nothing.
 */
package app.core;

public final class NoOpProducerListener extends ProducerListener2 {
    @Override
    public final void onCancel() {
        //空方法
    }
    @Override
    public final void getId() {
        //空方法
    }
}
