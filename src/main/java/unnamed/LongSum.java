/*
 * Adds two long values for use as a LongBinaryOperator; sums past Long.MAX_VALUE wrap to negative.
 */
package unnamed;

import java.util.function.LongBinaryOperator;

public final class LongSum implements LongBinaryOperator {
    
    public static final LongSum INSTANCE = new LongSum();

    @Override
    public final long applyAsLong(final long previous, final long current) {
        return previous + current;
    }
    
}
