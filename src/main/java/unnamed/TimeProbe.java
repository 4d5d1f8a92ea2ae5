/*
 * Holds independent utility methods with no shared state: static methods that print a fixed
 * greeting, getters that each return a new Date for the current moment, checks that compare
 * successive wall-clock readings, methods that always throw a wrapped exception, and empty
 * ten-step loops. No method calls another, so they can be invoked in any order.
 */
package unnamed;

import java.util.Date;

public class TimeProbe {
    /**
     * Ignores args and writes Hello with a line break to standard output; the N, R and S variants
     * below behave identically.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloN(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloR(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloS(String[] args) {
        System.out.println("Hello");
    }
    
    /**
     * Each call builds a new Date holding the current time in milliseconds, so two calls can
     * return different values and changing one returned object does not affect what later calls
     * return.
     */
    public Date getNow() {
        return new Date();
    }

    /**
     * Reads System.currentTimeMillis up to three times: the first read is the reference, and each
     * comparison takes a fresh read, so the branch chosen depends on timing. For example, with now
     * = 1000, a second read of 1000 skips the first branch and a third read of 1001 prints the
     * forward message.
     */
    public void verifyTimeFlow1() {
        long now = System.currentTimeMillis();
        // This branch needs the clock to step backwards, as after a system clock adjustment.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * Same three reads and branches as verifyTimeFlow1; the other numbered variants repeat it too.
     */
    public void verifyTimeFlow2() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void verifyTimeFlow3() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void verifyTimeFlow4() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getStamp() {
        return new Date();
    }

    public Date getStartDate() {
        return new Date();
    }

    public void verifyTimeFlow5() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like the other Date getters here, reads the clock at call time rather than storing a
     * creation moment.
     */
    public Date getCreatedDate() {
        return new Date();
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is a checked Exception with message
     * Failed; wrapping in the catch lets the method omit a throws clause.
     */
    public void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getBootDate() {
        return new Date();
    }

    public void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getExpiryDate() {
        return new Date();
    }

    public Date getLastDate() {
        return new Date();
    }

    public Date getSyncDate() {
        return new Date();
    }

    /**
     * Like throwFailure1, never returns normally; a caller sees the RuntimeException, and getCause
     * yields the original checked Exception.
     */
    public void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void verifyTimeFlow6() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getMachineDate() {
        return new Date();
    }

    public void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void verifyTimeFlow7() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getUpdateDate() {
        return new Date();
    }

    public void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getTodayDate() {
        return new Date();
    }

    /**
     * Counts i from 0 to 9 with an empty body, so the method has no visible effect and returns
     * without output.
     */
    public void spinLoop1() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop2() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop3() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop4() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop5() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop6() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop7() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop8() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop9() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoop10() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }

    /**
     * The last of eleven identical loops; each numbered variant returns the same way.
     */
    public void spinLoop11() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
}
