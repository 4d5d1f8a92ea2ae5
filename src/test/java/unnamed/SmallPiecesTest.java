/*
 * Checks six helper classes that offer the same small behaviours under different names. The
 * equivalent methods for each behaviour are listed so that one loop applies the same assertions to
 * all of them. It also checks a wrapping long sum, a constant AtomicLong operator and an
 * empty-list helper, while printed captures what an action writes to System.out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import org.junit.Test;

public class SmallPiecesTest {

    /**
     * Swaps System.out for an autoflushing stream into a buffer and restores the old one in
     * finally, even when the action throws. It returns the text decoded in the platform charset.
     */
    private static String printed(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void greetingPrintersPrintHello() {
        // The printers get null, or in one case an empty array, so the test passes only if none of
        // them dereferences its argument.
        List<Runnable> printers = Arrays.asList(() -> ClockDemo.printHello(null), () -> DateDemo.printHello(null),
                () -> DiagnosticsHelper.printWelcome(null), () -> DiagnosticsProbe.printGreeting(null),
                () -> TimeProbe.printHello(new String[0]), () -> TimeProbeHelper.printHelloB(null));
        for (Runnable printer : printers) {
            // Exactly one line: Hello followed by the line separator.
            assertEquals("Hello" + System.lineSeparator(), printed(printer));
        }
    }

    @Test
    public void dateFactoriesGiveANewDateAtTheCurrentTime() {
        List<Supplier<Date>> factories = Arrays.asList(new ClockDemo()::newDate, new DateDemo()::nowDate,
                new DiagnosticsHelper()::getLastModifiedDate, new DiagnosticsProbe()::getCurrentDate,
                new TimeProbe()::getNow, new TimeProbeHelper()::getDateC);
        for (Supplier<Date> factory : factories) {
            long before = System.currentTimeMillis();
            Date date = factory.get();
            // The date must fall between the times read before and after the call, with both ends
            // included.
            assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
            // A second call must give a different object.
            assertNotSame(date, factory.get());
        }
    }

    @Test
    public void failureMethodsWrapAFailedException() {
        List<Runnable> failures = Arrays.asList(new ClockDemo()::throwFailure, new DateDemo()::throwFailure,
                new DiagnosticsHelper()::throwWrappedFailure, new DiagnosticsProbe()::throwWrappedFailure,
                new TimeProbe()::throwFailure1, new TimeProbeHelper()::throwWrapped1);
        for (Runnable failure : failures) {
            try {
                failure.run();
                fail("no exception");
            } catch (RuntimeException e) {
                // assertSame on the class requires exactly Exception, not a subclass. fail throws
                // AssertionError, which is an Error, so the catch does not swallow it.
                assertSame(Exception.class, e.getCause().getClass());
                assertEquals("Failed", e.getCause().getMessage());
            }
        }
    }

    @Test
    public void clockChecksPrintOneOfTheirThreeLines() {
        List<String> lines = Arrays.asList("Time travelling, woo hoo!", "Time stood still!",
                "Ok, time still moving forward");
        List<Runnable> checks = Arrays.asList(new ClockDemo()::checkClockTime, new DateDemo()::checkClockTime,
                new DiagnosticsHelper()::checkClockSkew, new DiagnosticsProbe()::checkClockSkew,
                new TimeProbe()::verifyTimeFlow1, new TimeProbeHelper()::verifyTimeFlowA);
        for (Runnable check : checks) {
            String out = printed(check);
            // The output must be one of the three lines followed by one separator; out serves as
            // the failure message.
            assertTrue(out, out.endsWith(System.lineSeparator())
                    && lines.contains(out.substring(0, out.length() - System.lineSeparator().length())));
        }
    }

    @Test
    public void longSumAddsAndWrapsPastMaxValue() {
        assertEquals(5L, LongSum.INSTANCE.applyAsLong(2L, 3L));
        // Plain long addition wraps: Long.MAX_VALUE + 1 gives Long.MIN_VALUE rather than throwing.
        assertEquals(Long.MIN_VALUE, LongSum.INSTANCE.applyAsLong(Long.MAX_VALUE, 1L));
    }

    @Test
    public void atomicLongPutOperatorGivesItsConstantWhateverTheCounter() {
        AtomicLongPutOperator operator = new AtomicLongPutOperator(7L);
        assertEquals(7L, operator.applyAsLong(-100L));
        AtomicLong counter = new AtomicLong(42L);
        // updateAndGet replaces 42 with the operator's constant 7, ignoring the old value.
        assertEquals(7L, counter.updateAndGet(operator));
        assertEquals(7L, counter.get());
    }

    @Test
    public void emptyOfGivesAnEmptyList() {
        // List.equals makes any empty list equal Collections.emptyList(), so the elements 1 and 2
        // must not appear in the result.
        assertEquals(Collections.emptyList(), EmptyListHelper.emptyOf(null, Arrays.asList(1, 2)));
    }
}
