/*
 * Gathers independent routines with no fields: static printers that each write one fixed line,
 * getters that return the time of the call as a Date, clock probes that compare a baseline against
 * later readings, methods that end by throwing an unchecked wrapper around a checked exception,
 * and empty ten-step loops. No method depends on another or on earlier calls, so any order of
 * calls gives the same behavior.
 */
package unnamed;

import java.util.Date;

public class DiagnosticsProbe {

    /**
     * The argument array is not read, so null or empty input makes no difference.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a fresh Date, so two getters called in turn can return different instants.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public Date getModifiedDate() {
        return new Date();
    }

    /**
     * Current time at the call, not a recorded creation time.
     */
    public Date getCreatedDate() {
        return new Date();
    }

    public Date getUpdatedDate() {
        return new Date();
    }

    /**
     * Current time at the call.
     */
    public Date getStartDate() {
        return new Date();
    }

    /**
     * Each condition reads the clock afresh, so the equality test uses a later reading than the
     * less-than test; finishing within one millisecond prints the stood-still line.
     */
    public void checkClockSkew() {
        long startTime = System.currentTimeMillis();
        // True only if the wall clock was set back between the baseline and this reading.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way comparison as checkClockSkew.
     */
    public void checkClockStall() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same comparison as checkClockSkew.
     */
    public void checkClockDrift() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same comparison as checkClockSkew.
     */
    public void checkClockJitter() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same comparison as checkClockSkew.
     */
    public void checkClockRewind() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps a checked Exception so no throws clause is needed; the caller sees RuntimeException
     * with the message Failed in its cause.
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same throw-and-wrap pattern; never returns normally.
     */
    public void throwChainedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same throw-and-wrap pattern.
     */
    public void throwIoFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwParseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same throw-and-wrap pattern.
     */
    public void throwStateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwLookupFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same throw-and-wrap pattern.
     */
    public void throwNamingFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwPendingFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ten empty iterations with no side effect.
     */
    public void spinCycle() {
        for (int spinCounter = 0; spinCounter < 10; spinCounter++) {}
    }

    /**
     * Same throw-and-wrap pattern.
     */
    public void throwSyncFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Current time at the call.
     */
    public Date getDeadlineDate() {
        return new Date();
    }

    public void throwQuotaFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same throw-and-wrap pattern.
     */
    public void throwTimeoutFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ten empty iterations.
     */
    public void idleLoop() {
        for (int idleCount = 0; idleCount < 10; idleCount++) {}
    }

    /**
     * Current time at the call.
     */
    public Date getLeaseDate() {
        return new Date();
    }

    /**
     * Ten empty iterations; nothing is awaited.
     */
    public void spinWait() {
        for (int waitCount = 0; waitCount < 10; waitCount++) {}
    }

    public void pauseBriefly() {
        for (int statusCounter = 0; statusCounter < 10; statusCounter++) {}
    }

    /**
     * Ten empty iterations.
     */
    public void idleTicks() {
        for (int statusCounter = 0; statusCounter < 10; statusCounter++) {}
    }

    public void spinBriefly() {
        for (int statusCounter = 0; statusCounter < 10; statusCounter++) {}
    }

    /**
     * Ten empty iterations.
     */
    public void waitTicks() {
        for (int statusCounter = 0; statusCounter < 10; statusCounter++) {}
    }

    /**
     * Prints the same fixed line as every other print method; args is ignored.
     */
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void printHeader(String[] args) {
        System.out.println("Hello");
    }

    public static void printGoodbye(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same fixed line; reads no input.
     */
    public static void printPrompt(String[] args) {
        System.out.println("Hello");
    }

    public static void printSignal(String[] args) {
        System.out.println("Hello");
    }

    public static void printTitle(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same fixed line as the other printers.
     */
    public static void printFooter(String[] args) {
        System.out.println("Hello");
    }
}
