/*
 * An empty interface, LoadExtras, that declares no methods for implementers to supply.
 */
package unnamed;

public interface LoadExtras {
}
