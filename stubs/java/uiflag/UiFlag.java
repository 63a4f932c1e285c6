// Stand-in for the Cardinal SDK's challenge-screen flags.
package uiflag;

public enum UiFlag {
    VERIFY
}
