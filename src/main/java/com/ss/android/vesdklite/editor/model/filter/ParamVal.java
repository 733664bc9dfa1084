/*
 * Each U constructor fills one field and leaves the rest at their defaults. Nothing records which
 * field was chosen, so a reader must know which one a parameter uses.
 */
package com.ss.android.vesdklite.editor.model.filter;

import java.util.Map;

/**
 * One named filter parameter's value. U holds it under the field of its type: a number, text,
 * arrays, the composer node map, or any object (a saved track).
 */
public class ParamVal {
    public final U u;

    public ParamVal(U u) {
        this.u = u;
    }

    public static class U {
        public int intVal;
        public float floatVal;
        public String strVal;
        public String[] strArrayVal;
        public float[] floatArrayVal;
        public Map<String, Float> composerInfo;
        public Object oVal;

        public U(int intVal) {
            this.intVal = intVal;
        }

        public U(float floatVal) {
            this.floatVal = floatVal;
        }

        public U(String strVal) {
            this.strVal = strVal;
        }

        public U(String[] strArrayVal) {
            this.strArrayVal = strArrayVal;
        }

        public U(float[] floatArrayVal) {
            this.floatArrayVal = floatArrayVal;
        }

        public U(Map<String, Float> composerInfo) {
            this.composerInfo = composerInfo;
        }

        /**
         * Overload resolution picks the most specific constructor, so String, String[] and float[]
         * arguments go to their own fields. Only other objects land in oVal, and a bare null
         * argument is ambiguous at compile time.
         */
        public U(Object oVal) {
            this.oVal = oVal;
        }
    }
}
