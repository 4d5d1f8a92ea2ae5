/*
 * Holds one string constant, set from r8d.huren when the interface initializes.
 */
package unnamed;

public interface DefaultValues
{
    String DEFAULT_VALUE = r8d.huren("");
}
