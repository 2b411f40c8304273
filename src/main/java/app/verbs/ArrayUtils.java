/*
 * Checks whether an int array holds only zeros; an empty array counts as not all zero.
 */
package app.verbs;

public abstract class ArrayUtils {
    public static boolean isAllZero(int[] flags)
    {
        if (flags.length < 1)
            return false;

        for (int flag : flags)
        {
            if (flag != 0)
                return false;
        }

        return true;
    }
}
