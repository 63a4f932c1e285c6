package cardinal.sdk;

import java.util.Arrays;
import java.util.List;

/**
 * Utility methods for use with char arrays, e.g. for sensitive values that should be wiped after
 * use.
 */
public abstract class CharArrayUtils {

  /**
   * The char used to fill/wipe the contents of char arrays in {@link #wipeChars(char[])}.
   */
  public static char fillChar = '0';

  /**
   * Joins a list of char arrays, in order, into one String.
   *
   * @param arrays A list of char arrays.
   * @return The joined String.
   */
  public static String joinCharArrays(List<char[]> arrays) {
    StringBuilder sb = new StringBuilder();
    for (char[] chars : arrays) {
      // A null element throws NullPointerException. An empty list gives an empty String.
      sb.append(chars);
    }
    return sb.toString();
  }

  public static boolean isEmptyChars(char[] chars) {
    return chars == null || chars.length == 0;
  }

  /**
   * Null and empty input both give a new zero-length array, never null.
   */
  public static char[] stringToChars(String s) {
    if (s != null && !s.isEmpty()) {
      return s.toCharArray();
    } else {
      return new char[0];
    }
  }

  public static String charsToString(char[] chars) {
    // Null passes through as null, unlike stringToChars.
    return (chars == null) ? null : new String(chars);
  }

  /**
   * Overwrites every position of the given char array with {@link #fillChar} and returns it. A
   * null or empty array gives a new empty array.
   *
   * @see #fillChar To see/change the char which will remain in each position of the char array.
   */
  public static char[] wipeChars(char[] chars) {
    // Empty or null input gives a fresh array rather than the argument, so callers must use the
    // returned value.
    if (isEmptyChars(chars)) {
      return new char[0];
    } else {
      // fillChar is public and mutable, so the wipe uses whatever value it holds at call time.
      Arrays.fill(chars, fillChar);
    }
    return chars;
  }
}
