package app.core;

import java.util.List;

public final class SpanProvider implements SpanStrategy {
    public final SpanIndexSource indexProvider;

    public SpanProvider() {
        this.indexProvider = new EmptySpanProvider();
    }

    /**
     * Returns the first listed index above i, scanning in list order. For example, with spans [3,
     * 7], i=5 gives 7 and i=9 gives MAX_VALUE. With no spans the result is i+1.
     */
    @Override
    public final int nextIndexAfter(int i) {
        List spans = this.indexProvider.getSpanIndices();
        if (spans != null && !spans.isEmpty()) {
            for (int i2 = 0; i2 < spans.size(); i2++) {
                if (((Integer) spans.get(i2)).intValue() > i) {
                    return ((Integer) spans.get(i2)).intValue();
                }
            }
            return Integer.MAX_VALUE;
        }
        return i + 1;
    }

    /**
     * A negative index sets the second flag to false.
     */
    @Override
    public final ImageExtra makeSpan(int index) {
        return new ImageExtra(index, index >= 0, false);
    }
}
