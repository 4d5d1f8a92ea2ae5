/*
 * Ignores its input and always returns the constant given at construction, so an atomic update
 * replaces the value.
 */
package unnamed;

import java.util.function.LongUnaryOperator;

public final class AtomicLongPutOperator implements LongUnaryOperator {
    public final long constant;

    public AtomicLongPutOperator(long newValue) {
        this.constant = newValue;
    }

    @Override
    public final long applyAsLong(long counter) {
        return this.constant;
    }
}
