// Stand-in for the Cardinal SDK's public entry class (CardinalProcessor compares its caller's name with it).
package entry;

public class SdkEntryPoint {
}
