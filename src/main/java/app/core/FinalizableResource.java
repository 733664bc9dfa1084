/*
 * Calls close from finalize, so an unreachable instance is closed if the collector finalizes it.
 */
package app.core;

public abstract class FinalizableResource extends CloseableResource{
    @Override
    public void finalize() {
        // 在finalize方法内进行关闭操作
        close();
    }
}
