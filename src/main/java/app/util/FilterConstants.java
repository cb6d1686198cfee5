package app.util;

/**
 * The filter list's highlighted position.
 */
public class FilterConstants {
    public static int selectedPosition = 0;
}
