/*
 * Returns Collections.emptyList, ignoring both the provider and argument list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyListHelper {
    public static List emptyOf(ListProvider source, List args) {
        return Collections.emptyList();
    }
}
