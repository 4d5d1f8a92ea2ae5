package unnamed;

/**
 * Stands where the code hid its own strings: hands back its argument unchanged and decodes nothing.
 */
public final class r8d {
    public static String huren(String s) {
        return s;
    }
}
