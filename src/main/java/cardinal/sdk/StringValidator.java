package cardinal.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Every check expects a non-null s. A null s throws NullPointerException from equals or length.
 */
public abstract class StringValidator {

  /**
   * Check if a given String is not empty.
   *
   * @param s String to verify.
   * @return True if string is not empty, false otherwise.
   */
  public static boolean isNotEmpty(String s) {
    // Whitespace counts as content, so " " returns true.
    return !s.equals("");
  }

  /**
   * Check if a given string is not empty and is equal to the required specific length.
   *
   * @param s String to verify.
   * @param requiredLength Required length value.
   * @return True if string is not empty and is equal to the required specific length, false
   * otherwise.
   */
  public static boolean isNonEmptyOfLength(String s, int requiredLength) {
    // requiredLength 0 can never pass, because "" fails the first test. For example, ("abc", 3)
    // gives true and ("", 0) gives false.
    return !s.equals("") && s.length() == requiredLength;
  }

  /**
   * Check if a given String is of a required length; if checkLength is false, an empty String also
   * passes.
   *
   * @param s String to verify.
   * @param requiredLength Required length value.
   * @param checkLength Whether an exact length match is required.
   * @return If checkLength is true: true if string is of the required length, false otherwise. If
   * checkLength is false: true if string is of the required length or empty, false otherwise.
   */
  public static boolean matchesLength(String s, int requiredLength, boolean checkLength) {
    // With checkLength true, ("", 0) gives true, unlike isNonEmptyOfLength.
    if (checkLength) {
      /*
      Exact length match required.
       */
      return s.length() == requiredLength;
    } else {
      return isEmptyOrOfLength(s, requiredLength);
    }
  }

  /**
   * Check if a given String is empty or of a required length and matches any of the given values in
   * the array, ignoring case.
   *
   * @param s String to verify.
   * @param requiredLength Required length value.
   * @param valuesToMatch Array of String values to verify against.
   * @return True if empty or of length requiredLength and matches one of the array values, false
   * otherwise.
   */
  public static boolean matchesAnyIgnoreCase(String s, int requiredLength, String[] valuesToMatch) {
    /*
    Only check for a match if the value is empty or of requiredLength.
     */
    if (isEmptyOrOfLength(s, requiredLength)) {
      // After the first match, the remaining entries are skipped but still iterated. An empty
      // array gives false, and null entries never match.
      boolean isMatch = false;

      /*
      Loop through array, checking for match against Strings inside.
       */
      for (String str : valuesToMatch) {
        /*
        If isMatch is still false, check if it matches current entry in array.
         */
        if (!isMatch) {
          /*
          Check for a match ignoring the case (upper vs. lower).
           */
          isMatch = s.equalsIgnoreCase(str);
        }
      }

      /*
      Return whether or not a match was found in the given array.
       */
      return isMatch;
    } else {
      /*
      Value is neither empty nor of requiredLength, so return false (not a valid match).
       */
      return false;
    }
  }

  /**
   * Check if the given String is not empty or equal to the default value text.
   *
   * @param s String to verify.
   * @return True if not default text and not empty, false otherwise.
   */
  public static boolean isNotDefaultText(String s) {
    // This is an exact, case-sensitive comparison against the sentinel.
    return !s.equals("CARDINAL_DEFAULT_TEXT") && !s.equals("");
  }

  /**
   * Checks if a String is empty or within a certain max length.
   *
   * @param s String to verify.
   * @param maxLength The max length the String can be.
   * @return True if the String is empty or within the max length, false otherwise.
   */
  public static boolean isWithinMaxLength(String s, int maxLength) {
    // Example: ("", -1) gives true and ("ab", 1) gives false.
    return s.equals("") || s.length() <= maxLength;
  }

  public static String decodeBase64(String s) {
    // Malformed Base64 throws IllegalArgumentException. Byte sequences that are not valid UTF-8
    // decode to U+FFFD.
    byte[] data = Base64.decode(s, Base64.DEFAULT);
    return new String(data, StandardCharsets.UTF_8);
  }

  /**
   * Checks if a String is the default text, or is not empty and within a certain max length.
   *
   * @param s String to verify.
   * @param maxLength The max length the String can be.
   * @return True if the String is equal to the default text or is not empty and within the max
   * length, false otherwise.
   */
  public static boolean isValidTextWithMaxLength(String s, int maxLength) {
    /*
    Return true if string is the default text.
     */
    if (s.equals("CARDINAL_DEFAULT_TEXT")) {
      // The sentinel passes regardless of length. Its 21 chars are accepted even with maxLength 5.
      return true;
    }

    if (!s.equals("")) {
      return s.length() <= maxLength;
    }

    // Empty text that is not the sentinel is rejected.
    return false;
  }

  public static boolean isEmptyOrOfLength(String s, int requiredLength) {
    // Example with requiredLength 5: "" gives true, "abcde" gives true, and "abc" gives false.
    return s.equals("") || s.length() == requiredLength;
  }
}
