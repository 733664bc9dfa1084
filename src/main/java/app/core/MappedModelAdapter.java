/*
 * Model runner that hands loading and inference to a ModelExecutor made by the factory in
 * ModelRegistry. Each loadModel call creates a new executor and replaces the delegate, even with
 * null, and runInference goes to whichever executor the last load set.
 */
package app.core;

import com.ss.android.ml.process.bl.MLConfigModel;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class MappedModelAdapter extends BaseModelRunner {
    public ModelExecutor delegate;

    public MappedModelAdapter() {
        if (Logger4.debug) {
            new Throwable("not crash, only for debug!!");
        }
    }

    @Override // app.core.BaseModelRunner
    public final boolean loadModel(MappedByteBuffer mappedByteBuffer, MLConfigModel mLConfigModel) {
        ModelFactory modelFactory = ModelRegistry.factory;
        ModelExecutor modelExecutor = null;
        // With no registered factory the delegate becomes null and loading reports false.
        if (modelFactory != null) {
            modelExecutor = modelFactory.create();
        }
        this.delegate = modelExecutor;
        if (modelExecutor != null) {
            return modelExecutor.loadModel(mappedByteBuffer, mLConfigModel);
        }
        return false;
    }

    @Override // app.core.BaseModelRunner
    public final void runInference(ByteBuffer byteBuffer, float[][] outputs, MLConfigModel mLConfigModel) {
        ModelExecutor modelExecutor = this.delegate;
        // Until an executor has been created, inference is skipped and outputs are left untouched.
        if (modelExecutor != null) {
            modelExecutor.runInference(byteBuffer, outputs, mLConfigModel);
        }
    }
}
