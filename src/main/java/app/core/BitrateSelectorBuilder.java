/*
 * Turns the collected items, hooks and config into a BitrateSelectorImpl, converting each
 * BitRateRange into a BitrateRange with scaled network bounds.
 */
package app.core;

public class BitrateSelectorBuilder extends BaseCollector {
    public BitrateSelectorBuilder(SelectorConfig selectorConfig) {
        super(selectorConfig);
    }

    public PayloadBuilder build() {
        BitrateSelectorImpl selector = new BitrateSelectorImpl(this.context);
        selector.rateEntries = this.items;
        selector.rateGroups = this.hooks;
        selector.curve = this.config;
        // bitRanges is assigned only when items is non-empty; e.g. a range with lower 1.5 and
        // upper 3 becomes bounds 12000.0 and 24000.0, with its bitrate unchanged.
        if (items != null && !items.isEmpty()) {
            selector.bitRanges = new BitrateRange[this.items.size()];
            for (int i = 0; i < items.size(); i++) {
                BitRateRange bitRateRange = items.get(i);
                // network bounds are scaled by 8000.0
                selector.bitRanges[i] = new BitrateRange(
                        bitRateRange.getBitRate(),
                        bitRateRange.getNetworkLower() * 8000.0,
                        bitRateRange.getNetworkUpper() * 8000.0
                );
            }
        }
        return selector;
    }
}
