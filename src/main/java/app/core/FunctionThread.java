/*
 * Thread that runs a Kotlin Function0 block when started; anything the block throws propagates
 * unchanged out of run.
 */
package app.core;

import com.bytedance.bpea.transmit.delegate.BPEAThread;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunctionThread extends BPEAThread {
    public final Function0<Unit> block;

    @Override
    public void run() {
        try {
            this.block.invoke();
        }
        catch (Throwable e) {
            throw e;
        }
    }

    public FunctionThread(final Function0<Unit> block) {

        this.block = block;
    }
}
