// Stand-in for the Cardinal SDK's colour resources: framework colours.
package res;

public class Colors {
    public static int checkedTint = android.R.color.holo_blue_dark;
    public static int inputText = android.R.color.black;
}
