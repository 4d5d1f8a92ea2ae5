/*
 * ThunderTask declares no members, so it serves as a type with no contract.
 */
package unnamed;

public interface ThunderTask {
}
