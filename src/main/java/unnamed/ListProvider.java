/*
 * Declares ListProvider as an interface without methods, so it names a type only.
 */
package unnamed;

public interface ListProvider {
}
