package unnamed;

import com.google.common.util.concurrent.AtomicLongMap;

import java.util.function.LongUnaryOperator;

public final class AtomicLongPutOperator implements LongUnaryOperator {
    public final long constant;

    public AtomicLongPutOperator(long newValue) {
        this.constant = newValue;
    }

    @Override
    public final long applyAsLong(long counter) {
        long result = this.constant;
        AtomicLongMap._lambda$put$4(result, counter);
        return result;
    }
}
