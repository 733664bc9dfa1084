/*
 * Model runner that picks its executor by a lower-cased model type, taken from the constructor or,
 * when that is empty, from the config's model_type at load time. Types starting with byte get an
 * executor from the ModelRegistry factory, while types starting with tf and every other type get
 * none. In debug builds a missing executor or an unsupported type throws RuntimeException;
 * otherwise loadModel just returns false.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ml.process.bl.MLConfigModel;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class NamedModelAdapter extends BaseModelRunner {
    public ModelExecutor delegate;
    public String modelType;

    public NamedModelAdapter(String str) {
        if (str != null) {
            // Lower-casing makes the prefix checks case-insensitive: ByteNN becomes bytenn and
            // takes the byte branch.
            this.modelType = str.toLowerCase();
        }
        if (Logger4.debug) {
            new Throwable("not crash, only for debug!!");
        }
    }

    @Override // app.core.BaseModelRunner
    public final boolean loadModel(MappedByteBuffer mappedByteBuffer, MLConfigModel mLConfigModel) {
        // The config's type only fills in a missing type; a non-empty constructor type wins.
        if (TextUtils.isEmpty(this.modelType)) {
            String str = mLConfigModel.model_type;
            if (str != null) {
                this.modelType = str.toLowerCase();
            }
        }
        // The executor is chosen only while delegate is null, so once set it is reused by later
        // loads, and a failed choice is retried on the next load.
        if (this.delegate == null) {
            boolean z3 = Logger4.debug;
            if (!TextUtils.isEmpty(this.modelType) && this.modelType.startsWith("byte")) {
                ModelExecutor modelExecutor = null;
                ModelFactory modelFactory = ModelRegistry.factory;
                if (modelFactory != null) {
                    modelExecutor = modelFactory.create();
                }
                this.delegate = modelExecutor;
                if (modelExecutor == null && Logger4.debug) {
                    throw new RuntimeException("");
                }
            } else if (!TextUtils.isEmpty(this.modelType) && this.modelType.startsWith("tf")) {
                // tf types end with no delegate, so loadModel returns false for them.
                this.delegate = null;
                if (Logger4.debug) {
                    throw new RuntimeException("");
                }
            } else if (Logger4.debug) {
                throw new RuntimeException("");
            }
        }
        // With no executor the load fails and runInference does nothing.
        ModelExecutor modelExecutor2 = this.delegate;
        if (modelExecutor2 != null) {
            return modelExecutor2.loadModel(mappedByteBuffer, mLConfigModel);
        }
        return false;
    }

    @Override // app.core.BaseModelRunner
    public final void runInference(ByteBuffer byteBuffer, float[][] outputs, MLConfigModel mLConfigModel) {
        ModelExecutor modelExecutor = this.delegate;
        if (modelExecutor != null) {
            modelExecutor.runInference(byteBuffer, outputs, mLConfigModel);
        }
    }
}
