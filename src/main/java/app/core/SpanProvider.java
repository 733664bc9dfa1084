package app.core;

import java.util.List;

public final class SpanProvider implements SpanStrategy {
    public final SpanIndexSource indexProvider;

    public SpanProvider() {
        this.indexProvider = new EmptySpanProvider();
    }

    /**
     * Returns the first listed index above index, scanning in list order. For example, with spans [3,
     * 7], index=5 gives 7 and index=9 gives MAX_VALUE. With no spans the result is index+1.
     */
    @Override
    public final int nextIndexAfter(int index) {
        List spans = this.indexProvider.getSpanIndices();
        if (spans != null && !spans.isEmpty()) {
            for (int i = 0; i < spans.size(); i++) {
                if (((Integer) spans.get(i)).intValue() > index) {
                    return ((Integer) spans.get(i)).intValue();
                }
            }
            return Integer.MAX_VALUE;
        }
        return index + 1;
    }

    /**
     * A negative index sets the second flag to false.
     */
    @Override
    public final ImageExtra makeSpan(int index) {
        return new ImageExtra(index, index >= 0, false);
    }
}
