/*
 * Groups small standalone routines with no shared state: static printers that write a fixed
 * greeting, getters that return the current time as a Date, clock probes that compare clock
 * readings and print which way time moved, methods that end by throwing an unchecked exception,
 * and empty counting loops. There are no fields and no method calls another, so they can be called
 * in any order, on any instance, from any thread.
 */
package unnamed;

import java.util.Date;

public class DiagnosticsHelper {

    /**
     * Ignores args, which may be null or empty, and prints the same single line as every other
     * print method here.
     */
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same output as printWelcome; the argument array is not read.
     */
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
     * A new Date is built on each call, so the result is the moment of the call, not a stored
     * date.
     */
    public Date getLastModifiedDate() {
        return new Date();
    }

    /**
     * A baseline reading is taken, then each condition reads the clock again, so the equality test
     * compares a later reading than the less-than test; a run that stays within one millisecond
     * prints the stood-still line.
     */
    public void checkClockSkew() {
        long currentTick = System.currentTimeMillis();
        // currentTimeMillis follows wall-clock time, so this holds only if the system clock was
        // set back between the two readings.
        if (System.currentTimeMillis() < currentTick) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTick) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way comparison and messages as checkClockSkew.
     */
    public void checkClockStall() {
        long currentTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTick) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTick) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The checked Exception is wrapped in a RuntimeException so no throws clause is needed;
     * callers get the message Failed through getCause().
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same comparison as checkClockSkew.
     */
    public void checkClockDrift() {
        long currentTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTick) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTick) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws; the unchecked wrapper carries the checked cause.
     */
    public void throwRetryFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same comparison as checkClockSkew.
     */
    public void checkClockJitter() {
        long currentTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTick) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTick) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same throw-and-wrap pattern as throwWrappedFailure.
     */
    public void throwParseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same comparison as checkClockSkew.
     */
    public void checkClockRewind() {
        long currentTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTick) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTick) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same comparison as checkClockSkew.
     */
    public void checkClockAdvance() {
        long currentTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTick) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTick) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Current time at the call, like getLastModifiedDate.
     */
    public Date getReleaseDate() {
        return new Date();
    }

    /**
     * Despite the loop-like name this makes one comparison, with the same messages as
     * checkClockSkew.
     */
    public void stallLoop() {
        long currentTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTick) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTick) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same throw-and-wrap pattern; the method never returns normally.
     */
    public void throwLookupFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Current time at the call.
     */
    public Date getExpiryDate() {
        return new Date();
    }

    /**
     * Same comparison as checkClockSkew.
     */
    public void checkClockFreeze() {
        long currentTick = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTick) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if (System.currentTimeMillis() == currentTick) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same throw-and-wrap pattern.
     */
    public void throwAccessFailure() {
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
     * Counts from 0 to 9 with an empty body, so it has no observable effect and returns nothing.
     */
    public void idleSpin() {
        for (int i = 0; i < 10; i++) {}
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
     * Same throw-and-wrap pattern.
     */
    public void throwAuthFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same throw-and-wrap pattern.
     */
    public void throwLimitFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Current time at the call.
     */
    public Date getIssueDate() {
        return new Date();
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

    /**
     * Current time at the call.
     */
    public Date getAccessDate() {
        return new Date();
    }

    /**
     * Current time at the call.
     */
    public Date getRenewDate() {
        return new Date();
    }

    /**
     * Current time at the call.
     */
    public Date getDueDate() {
        return new Date();
    }

    /**
     * Ten empty iterations, like idleSpin.
     */
    public void spinCycle() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Ten empty iterations.
     */
    public void idleLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    public void spinTicks() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Ten empty iterations.
     */
    public void idleTicks() {
        for (int i = 0; i < 10; i++) {}
    }

    public void pulseTicks() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Ten empty iterations.
     */
    public void spinPulse() {
        for (int i = 0; i < 10; i++) {}
    }

    public void idlePulse() {
        for (int i = 0; i < 10; i++) {}
    }

    public void spinRound() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Ten empty iterations; the counter is local and discarded.
     */
    public void idleRound() {
        for (int i = 0; i < 10; i++) {}
    }
}
