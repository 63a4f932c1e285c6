// Stand-in for the Cardinal SDK's challenge-screen customisation (the defaults: nothing customised).
package ui;

public class UiCustomization {
}
