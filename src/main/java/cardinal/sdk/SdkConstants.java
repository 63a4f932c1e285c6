/*
 * Shared SDK constants: an empty char array, fixed char arrays for one-character answers, the list
 * of supported version strings and build identifiers.
 */
package cardinal.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SdkConstants {

  /**
   * Usage:
   *     char[] chars ...;
   *     ...
   *     chars = EMPTY_CHARS;
   */
  public static final char[] EMPTY_CHARS = new char[0];
  public static final List logBuffer = new ArrayList();

  public static final List<String> SUPPORTED_VERSIONS = Arrays.asList("2.1.0","2.2.0");

  public static final char[] YES_CHARS = "Y".toCharArray();
  public static final char[] YES_SECONDARY = "Y".toCharArray();
  public static final char[] NO_CHARS = "N".toCharArray();
  public static final char[] BINARY_CHARS = "01".toCharArray();
  /**
   * These two fields are not final, unlike the others, so any code can reassign them at runtime.
   */
  public static String SDK_BUILD_ID = "3DS_LOA_SDK_CACC_020100_00063";
  public static String SDK_VERSION = "2.2.1-2";
}
