/*
 * Holds an operator with its labels, string arguments and float options, and returns them through
 * the LabelProvider getters.
 */
package com.ss.android.ml.process.bl;

import app.core.LabelProvider;

import java.util.List;

public class AfOPModel implements LabelProvider {

    public List<String> labels;
    public String       op;
    public List<String> args;
    public List<Float> opts;

    @Override
    public List<String> getLabels() {
        return labels;
    }

    @Override
    public List<String> getArgs() {
        return this.args;
    }

    @Override
    public List<Float> getOPTs() {
        return this.opts;
    }

    @Override
    public String toString() {
        return "AfOPModel{" +
                "labels=" + labels +
                ", op='" + op + '\'' +
                ", args=" + args +
                ", opts=" + opts +
                '}';
    }

    @Override
    public String getOperator() {
        return this.op;
    }
}
