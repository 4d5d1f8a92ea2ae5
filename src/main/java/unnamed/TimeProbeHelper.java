/*
 * Collects unrelated utility methods with no fields: nine static methods print a fixed greeting,
 * eight Date getters return the current time on each call, six clock checks compare repeated
 * readings of System.currentTimeMillis, eight methods throw a wrapped exception, and nine empty
 * loops do nothing. Methods do not call one another.
 */
package unnamed;

import java.util.Date;

public class TimeProbeHelper {
    /**
     * Ignores its args array, which may be null since it is never read, and prints Hello on its
     * own line.
     */
    public static void printHelloB(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloH(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloJ(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloK(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloM(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloO(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloQ(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloP(String[] args) {
        System.out.println("Hello");
    }
    
    public static void printHelloT(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Throws and immediately catches a checked Exception, then rethrows it as the cause of a
     * RuntimeException, so callers need no throws clause or catch.
     */
    public void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date set to the moment of the call; nothing is cached, so successive calls
     * never share an instance.
     */
    public Date getDateC() {
        return new Date();
    }

    public void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getDateE() {
        return new Date();
    }

    public void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes one reference reading, then a fresh reading for each comparison; if the clock advances
     * between the second and third reads, the forward message prints even though the second read
     * matched the reference.
     */
    public void verifyTimeFlowA() {
        long now = System.currentTimeMillis();
        // Reached only if the wall clock moved backwards between the first two readings, for
        // example through a system time change.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Identical to throwWrapped1; the cause's message is Failed and the thrown type is unchecked.
     */
    public void throwWrapped5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public void verifyTimeFlowB() {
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
     * Despite the name, gives the current time rather than any stored reference point.
     */
    public Date getReferenceDate() {
        return new Date();
    }

    public void verifyTimeFlowC() {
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
     * Repeats the three-reading check of verifyTimeFlowA with the same outputs.
     */
    public void verifyTimeFlowD() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getSnapshotDate() {
        return new Date();
    }

    public void throwWrapped7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * May print different lines on successive calls, since the output depends only on clock
     * timing.
     */
    public void verifyTimeFlowE() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getDateS() {
        return new Date();
    }

    public void verifyTimeFlowF() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getCheckDate() {
        return new Date();
    }

    public Date getProbeDate() {
        return new Date();
    }

    /**
     * Runs ten empty iterations and returns; it reads and writes no state and prints nothing.
     */
    public void spinLoopA() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoopB() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoopC() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoopD() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoopE() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoopF() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoopG() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
    
    public void spinLoopH() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }

    /**
     * Same empty ten-step loop as spinLoopA, the ninth such method.
     */
    public void spinLoopI() {
        for (int i = 0; i < 10; i++) {
            // Spin
        }
    }
}
