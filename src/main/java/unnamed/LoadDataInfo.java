/*
 * LoadDataInfo has no members, so implementing it adds a type and no behavior.
 */
package unnamed;

public interface LoadDataInfo {
}
