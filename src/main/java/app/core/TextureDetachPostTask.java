/*
 * Last step of queued texture destruction: releases the holder of the TextureDestroyTask that
 * posted it.
 */
package app.core;

public final class TextureDetachPostTask implements Runnable {
    public final TextureDestroyTask task;

    public TextureDetachPostTask(TextureDestroyTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.listener.holder.release();
    }
}
