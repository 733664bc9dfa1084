/*
 * Supplies a PipelineFactory through its single getter.
 */
package app.core;

public interface ConfigProvider {
    PipelineFactory getPipeline();
}
