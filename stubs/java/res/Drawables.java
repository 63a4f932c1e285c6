// Stand-in for the Cardinal SDK's drawable resources: a framework drawable.
package res;

public class Drawables {
    public static int inputBackground = android.R.drawable.edit_text;
}
