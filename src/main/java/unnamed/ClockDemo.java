/*
 * Holds small standalone demonstrations with no shared state, so its methods can run in any order
 * on any instance. Static methods print Hello, and the Date methods capture the current moment.
 * The failure methods always throw an unchecked exception that wraps a checked one. The clock
 * checks compare successive wall-clock readings and print which way time seemed to move, and the
 * loop methods count to ten with empty bodies.
 */
package unnamed;

import java.util.Date;

public class ClockDemo {

  /**
   * Prints Hello and a line separator to standard output; args is never read, so null or empty
   * arrays behave the same, and the five static methods after it share this body.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }

  public static void sayHello(String[] args) {
    System.out.println("Hello");
  }

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void showHello(String[] args) {
    System.out.println("Hello");
  }

  public static void writeHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Always ends by throwing; the Exception is caught in the same try, then rethrown inside a
   * RuntimeException with the Exception as its cause, so no throws clause is needed and getCause()
   * carries the message Failed.
   */
  public void throwFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a new Date set to the wall-clock millisecond of the call; each call yields a separate
   * object.
   */
  public Date newDate() {
    return new Date();
  }

  public void raiseFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void failFast() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Date nowDate() {
    return new Date();
  }

  public void checkClockTime() {
    // Only this baseline is stored; each condition below takes its own fresh reading rather than
    // reusing one second reading.
    long currentTimeMillis = System.currentTimeMillis();
    // Can be true because currentTimeMillis follows the adjustable system clock, not a monotonic
    // counter, so a set-back between reads yields a smaller value.
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      // The equality test uses a third read: with baseline 1000, a second read of 1000 and a third
      // of 1001, neither branch matches and the forward message prints.
      System.out.println("Time stood still!");
    } else {
      // Also reached if the third read falls below the baseline after the second read did not.
      System.out.println("Ok, time still moving forward");
    }
  }

  public void wrapFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Date todayDate() {
    return new Date();
  }

  /**
   * Same three-read comparison as checkClockTime, so the message depends on where each read lands.
   */
  public void checkClockSkew() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void checkClockFlow() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void rethrowFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void signalFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void checkClockDrift() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void reportFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void triggerFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Date freshDate() {
    return new Date();
  }

  public void escalateFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Date snapshotDate() {
    return new Date();
  }

  public Date currentDate() {
    return new Date();
  }

  public void checkClockOrder() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public Date timestampDate() {
    return new Date();
  }

  public void propagateFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void checkClockDirection() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void checkClockJitter() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public Date createDate() {
    return new Date();
  }

  public void abortWithFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void checkClockProgress() {
    long currentTimeMillis = System.currentTimeMillis();
    if (System.currentTimeMillis() < currentTimeMillis) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == currentTimeMillis) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Like throwFailure, exits only by throwing a RuntimeException that wraps an Exception with the
   * message Failed.
   */
  public void forceFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Date.equals compares millisecond values, so two results are equal only if both were made in
   * the same millisecond.
   */
  public Date instantDate() {
    return new Date();
  }

  /**
   * Counts i from 0 to 9 with an empty body and changes nothing else; the four loop methods after
   * it are the same.
   */
  public void idleLoop() {
    for (int i = 0; i < 10; i++) {}
  }

  public void spinLoop() {
    for (int i = 0; i < 10; i++) {}
  }

  public void busyLoop() {
    for (int i = 0; i < 10; i++) {}
  }

  public void countLoop() {
    for (int i = 0; i < 10; i++) {}
  }

  public void emptyLoop() {
    for (int i = 0; i < 10; i++) {}
  }

}
