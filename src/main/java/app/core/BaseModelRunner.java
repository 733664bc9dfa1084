/*
 * Runs one model prediction in fixed steps. It copies the caller's map, runs feature operators
 * over the copy, flattens named columns into floats in a native-order direct buffer, passes that
 * buffer to the subclass's inference, and then runs a post-process operator on the first output
 * row. Subclasses supply loadModel and runInference, and config and outputs must be set before
 * predicting. Operators are looked up by name in OperatorRegistry: an unknown name throws, while
 * an error inside an operator is logged and ignored. The optional trace gets timestamps per step
 * and one end report per call, including on failure.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ml.process.bl.AfOPModel;
import com.ss.android.ml.process.bl.MLConfigModel;
import com.ss.android.ml.process.bl.NormalizeConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public abstract class BaseModelRunner implements ModelRunner {
    public MappedByteBuffer mappedBuffer;
    /**
     * Scratch list that is cleared and refilled on every fillInputFeatures call, so it holds only
     * the latest call's features.
     */
    public final ArrayList<Float> inputFeatures = new ArrayList<>();
    public ByteBuffer inputBuffer;
    public MLConfigModel config;
    /**
     * predict writes and reads outputs[0][0], so at least one row with one entry must exist; if
     * outputs is null, the call fails inside the try and yields 0.
     */
    public float[][] outputs;
    /**
     * Byte size of the current inputBuffer, compared with four times the new feature count to
     * decide whether to reallocate.
     */
    public int inputBufferSize = -1;
    public boolean initialized = false;
    public PerfTrace trace;

    public abstract boolean loadModel(MappedByteBuffer mappedBuffer, MLConfigModel config);

    public abstract void runInference(ByteBuffer inputBuffer, float[][] outputs, MLConfigModel config);

    /**
     * Returns outputs[0][0] after post-processing, or 0 on any error when Logger4.debug is off.
     */
    public final float predict(Map<String, Object> data, List<FeatureSpec> featureSpecs, AfOPModel postProcessOp, List<String> resultColumns) {
        if (trace != null && trace.enabled) {
            trace.predictTime.start = System.currentTimeMillis();
        }
        boolean operatorRan = false;
        float result;
        try {
            // Reset first so a previous call's score is not returned if inference or the operator
            // leaves it untouched.
            outputs[0][0] = 0.0f;
            // The operators add and replace keys in this shallow copy, so the caller's map keeps
            // its own entries.
            HashMap<String, Object> tempData = new HashMap<>(data);
            runFeatureOperators(tempData, featureSpecs);
            fillInputFeatures(tempData, resultColumns);
            if (trace != null && trace.enabled) {
                trace.inferenceTime.start = System.currentTimeMillis();
            }
            if (inputBuffer != null) {
                runInference(inputBuffer, outputs, config);
            }
            if (trace != null && trace.enabled) {
                trace.inferenceTime.end = System.currentTimeMillis();
            }
            runOperator(postProcessOp, null, outputs[0]);
            // Set only after post-processing returns, so the trace can tell whether a failure
            // happened before or after that step.
            operatorRan = true;
            result = outputs[0][0];
        } catch (Throwable e) {
            try {
                if (Logger4.debug) {
                    // In debug mode the error propagates, but the finally block still sends the
                    // trace its end report with a score of 0.
                    throw e;
                }
                Logger4.logError(e);
            } finally {
                if (trace != null) {
                    trace.endPredict(0.0f, operatorRan);
                }
            }
            return 0.0f;
        }
        if (trace != null) {
            trace.endPredict(result, true);
        }
        return result;
    }

    /**
     * Uses the same pipeline as predict, but returns the labels the post-process operator appends
     * and fills labelToIndexMap with a score per label; on error it returns an empty list.
     */
    public final List<String> predictWithLabels(Map<String, Object> data, List<FeatureSpec> featureSpecs, AfOPModel postProcessOp, List<String> resultColumns, Map<String, Float> labelToIndexMap) {
        if (trace != null && trace.enabled) {
            trace.predictTime.start = System.currentTimeMillis();
        }
        String eventName = "";
        // set once the label scores are in the map; reported on failure
        boolean labelsMapped = false;
        float labelIndex = -1f;
        ArrayList<String> labelList;
        try {
            outputs[0][0] = 0.0f;
            HashMap<String, Object> tempData = new HashMap<>(data);
            runFeatureOperators(tempData, featureSpecs);
            fillInputFeatures(tempData, resultColumns);
            
            if (trace != null && trace.enabled) {
                trace.inferenceTime.start = System.currentTimeMillis();
            }
            if (inputBuffer != null) {
                runInference(inputBuffer, outputs, config);
            }
            if (trace != null && trace.enabled) {
                trace.inferenceTime.end = System.currentTimeMillis();
            }
            
            labelList = new ArrayList<>();
            runOperator(postProcessOp, labelList, outputs[0]);
            
            List outLabels = postProcessOp.getLabels();
            // labelToIndexMap is cast to HashMap, so any other Map type throws ClassCastException,
            // which the catch below turns into an empty result.
            if (outLabels != null && !outLabels.isEmpty()) {
                boolean sizeMatches = true;
                // With two labels the row holds one score: if outputs[0][0] is 0.8, the first
                // label gets about 0.2 and the second gets 0.8.
                if (outLabels.size() == 2) {
                    ((HashMap) labelToIndexMap).put(outLabels.get(0), 1.0f - outputs[0][0]);
                    ((HashMap) labelToIndexMap).put(outLabels.get(1), outputs[0][0]);
                } else if (outLabels.size() == outputs[0].length) {
                    // Otherwise label i maps to outputs[0][i], but only when the label count
                    // equals the row length, for example three labels with a three-wide row.
                    int idx = 0;
                    for (Object label : outLabels) {
                        ((HashMap) labelToIndexMap).put((String) label, outputs[0][idx++]);
                    }
                } else {
                    // Any other label count leaves the map unchanged.
                    sizeMatches = false;
                }
                if (sizeMatches && Logger4.debug) {
                    labelToIndexMap.toString();
                }
            }
            labelsMapped = true;
            // The first appended label is sent to the trace with its mapped score, or -1 if the
            // map has no entry for it.
            if (!labelList.isEmpty()) {
                eventName = labelList.get(0);
                Float idxObj = (Float) ((HashMap) labelToIndexMap).get(eventName);
                if (idxObj != null) {
                    labelIndex = idxObj;
                }
            }
        } catch (Throwable e) {
            try {
                if (Logger4.debug) {
                    throw e;
                }
                Logger4.logError(e);
                return new ArrayList<>();
            } finally {
                if (trace != null) {
                    trace.endPredictWithLabels(eventName, -1.0f, labelsMapped);
                }
            }
        }
        if (trace != null) {
            trace.endPredictWithLabels(eventName, labelIndex, true);
        }
        return labelList;
    }

    /**
     * A null operator is skipped; otherwise the named runner gets the output list and the first
     * output row, so it can append labels and change scores in place.
     */
    public final void runOperator(AfOPModel op, List output, float[] floatOutputs) {
        if (op == null) return;
        
        if (trace != null && trace.enabled) {
            trace.opTime.start = System.currentTimeMillis();
        }

        OperatorInput opIn = new OperatorInput(op, output, floatOutputs);
        String operator = op.getOperator();
        OperatorRegistry registry = OperatorRegistry.INSTANCE;
        OperatorRunner runner = registry.operators.get(operator);
        
        // An unknown operator name throws here; predict and predictWithLabels catch it and report
        // failure.
        if (runner == null) {
            throw new RuntimeException("");
        } else {
            try {
                runner.run(opIn);
            } catch (Throwable th) {
                // Errors inside the runner are logged and swallowed, so the caller goes on with
                // whatever the runner left in the row.
                Logger4.logError(th);
            }
        }
        
        if (trace != null && trace.enabled) {
            trace.opTime.end = System.currentTimeMillis();
        }
    }

    /**
     * Flattens each result column, in order, into inputFeatures and then writes them into
     * inputBuffer; for example, a float[]{1,2} followed by "true" gives features 1, 2, 1 and a
     * 12-byte buffer.
     */
    public final void fillInputFeatures(HashMap<String, Object> data, List<String> resultColumns) {
        inputFeatures.clear();
        
        for (String key : resultColumns) {
            Object value = FeatureExtractor.extract(key, data);
            
            // A missing value still takes one slot, as 0.
            if (value == null) {
                inputFeatures.add(0.0f);
            } else if (value instanceof Number[]) {
                Number[] numArray = (Number[]) value;
                for(int i=0; i<numArray.length; i++) {
                    // Null array elements become 0 so the array keeps its length.
                    inputFeatures.add(numArray[i] != null ? numArray[i].floatValue() : 0.0f);
                }
                if(Logger4.debug) {
                   if (numArray.length > 32) {
                       Objects.toString(numArray[0]);
                   } else {
                       Arrays.toString(numArray);
                   }
                }
            } else if (value instanceof float[]) {
                 float[] floatArray = (float[]) value;
                 for(int i=0; i<floatArray.length; i++) {
                     inputFeatures.add(floatArray[i]);
                 }
                 if(Logger4.debug) {
                     if(floatArray.length <= 32) Arrays.toString(floatArray);
                 }
            } else if (value instanceof int[]) {
                 int[] intArray = (int[]) value;
                 for(int i=0; i<intArray.length; i++) {
                     inputFeatures.add((float)intArray[i]);
                 }
                 if(Logger4.debug) {
                     if(intArray.length <= 32) Arrays.toString(intArray);
                 }
            } else if (value instanceof Number) {
                Number num = (Number) value;
                inputFeatures.add(num.floatValue());
                if (Logger4.debug) {
                    num.toString();
                }
            } else if (value instanceof String) {
                String strVal = (String) value;
                float floatVal;
                // An empty string gives 0 and numeric text is parsed; otherwise "true" in any case
                // gives 1 and anything else gives 0, so "3.5" gives 3.5, "TRUE" gives 1 and "yes"
                // gives 0.
                if (TextUtils.isEmpty(strVal)) {
                    floatVal = 0.0f;
                } else {
                    try {
                        floatVal = Float.parseFloat(strVal);
                    } catch (Exception ex) {
                        if (TextUtils.equals(strVal.toLowerCase(Locale.getDefault()), "true")) {
                            floatVal = 1.0f;
                        } else {
                            floatVal = 0.0f;
                        }
                    }
                }
                inputFeatures.add(floatVal);
                if (Logger4.debug) {
                }
            } else {
                // Values of any other type contribute a single 0.
                inputFeatures.add(0.0f);
                if (Logger4.debug) {
                    value.toString();
                }
            }
            
            if (Logger4.debug) {
            }
        }

        // Only the first opts_dim features change, and only when there are at least that many;
        // opts holds two blocks of opts_dim values, pairing entry i with entry dim+i, and a zero
        // gap leaves that feature unchanged.
        NormalizeConfig normConfig = config.normalize_config;
        if (normConfig != null && normConfig.enable) {
            float[] stats = normConfig.opts;
            int dim = normConfig.opts_dim;
            
            if (dim <= inputFeatures.size()) {
                for(int i=0; i<dim; i++) {
                    float mean = stats[i];
                    float std = stats[dim + i];
                    float diff = std - mean;
                    if (diff != 0.0f) {
                         float val = inputFeatures.get(i);
                         val = (val - mean) / diff;
                         inputFeatures.set(i, val);
                    }
                }
            }
        }
        
        // Four bytes per float; the buffer is reallocated only when the size changes, so three
        // features give 12 bytes, reused for as long as every call yields three.
        int totalBytes = 4 * inputFeatures.size();
        if (inputBuffer == null || totalBytes != inputBufferSize) {
            inputBufferSize = totalBytes;
            inputBuffer = ByteBuffer.allocateDirect(inputBufferSize);
            inputBuffer.order(ByteOrder.nativeOrder());
        }
        
        if (Logger4.debug) {
            inputFeatures.size();
        }
        ((Buffer) inputBuffer).clear();
        for (Float f : inputFeatures) {
            inputBuffer.putFloat(f);
        }
    }

    /**
     * Runs each spec's operator in list order on the shared map, so later specs can read keys that
     * earlier ones wrote; a null or empty list returns without touching the trace.
     */
    public final void runFeatureOperators(HashMap<String, Object> data, List<FeatureSpec> featureSpecs) {
        if (featureSpecs == null || featureSpecs.isEmpty()) {
            return;
        }
        if (trace != null && trace.enabled) {
            trace.featureTime.start = System.currentTimeMillis();
        }
        List featureList = config != null ? config.feature_list : null;

        for (FeatureSpec featureDef : featureSpecs) {
            OperatorInput opIn = new OperatorInput(data, featureDef, featureList);
            String operatorType = featureDef.getOperator();

            OperatorRegistry registry = OperatorRegistry.INSTANCE;
            OperatorRunner opRunner = registry.operators.get(operatorType);
            
            // A missing operator aborts the remaining specs, and featureTime.end is then not
            // stamped.
            if (opRunner == null) {
                throw new RuntimeException("");
            }
            try {
                opRunner.run(opIn);
            } catch (Throwable th) {
                Logger4.logError(th);
            }
        }
        if (trace != null && trace.enabled) {
            trace.featureTime.end = System.currentTimeMillis();
        }
    }

}
