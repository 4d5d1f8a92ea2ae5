/*
 * Two empty interfaces, LoadEventHub and its nested EventInfo, neither of which declares any
 * methods.
 */
package unnamed;

public interface LoadEventHub {

    interface EventInfo {
    }
}
