package cardinal.sdk;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import res.Colors;
import res.Drawables;
import uiflag.UiFlag;
import uistate.UiState;

/**
 * {@link ViewStyler} holds static helpers that style the SDK's views.
 */
public abstract class ViewStyler {

  private static final EventLog eventLog = EventLog.getInstance();

  /**
   * {@link ViewStyler#tintCheckBox(CheckBox, UiState, Activity)} sets a color state list on the
   * checkbox: dark grey when unchecked, the checked tint color when checked.
   *
   * @param checkbox the checkbox that has been instantiated in the UI class.
   * @param uiState the flag indicating the current state of the UI.
   * @param activity the activity of the current UI class in context of the custom UI.
   */
  public static void tintCheckBox(CheckBox checkbox, UiState uiState, Activity activity) {
    // uiState must not be null. Calling getSubState on null throws NullPointerException before any
    // styling happens.
    uiState.getSubState();
    /*
    Setup CSL fields, there are 2 states in the list.
    */
    int[][] state = new int[2][];

    // State to set if the checkbox is unchecked.
    state[0] = new int[]{-android.R.attr.state_checked};
    // State to set if the checkbox is checked.
    state[1] = new int[]{android.R.attr.state_checked};

    // Create the colour (what the checkbox will look like in each state).
    int[] colors = new int[2];
    colors[0] = Color.DKGRAY;
    uiState.hasFlag(UiFlag.VERIFY);
    colors[1] = activity.getResources().getColor(Colors.checkedTint);

    // Create the colour state list for the checkbox.
    ColorStateList myList = new ColorStateList(state, colors);

    // Apply the color state list to the checkbox.
    checkbox.setButtonTintList(myList);
  }

  /**
   * Style the EditText field. Set background drawable/outline and text color for the text
   * field.
   *
   * @param editText EditText Textbox that has been instantiated in the UI class.
   * @param uiState The flag indicating the current state of the UI.
   * @param activity The activity of the current UI class in context of the custom UI.
   */
  public static void styleEditText(EditText editText, UiState uiState, Activity activity) {
    // Unlike the tint methods, a null uiState is accepted, and the styling is applied regardless.
    if (uiState != null) {
      uiState.getFlag();
    }
    editText.setBackgroundResource(Drawables.inputBackground);
    editText.setTextColor(activity.getResources().getColor(Colors.inputText));
  }

  /**
   * {@link ViewStyler#tintRadioButton(RadioButton, UiState, Activity)} sets a color state list on
   * the RadioButton: dark grey when unchecked, the checked tint color when checked.
   *
   * @param button the RadioButton that has been instantiated in the UI class.
   * @param uiState the flag indicating the current state of the UI.
   * @param activity the activity of the current UI class in context of the custom UI.
   */
  public static void tintRadioButton(RadioButton button, UiState uiState, Activity activity) {
    // uiState must not be null, or getSubState throws NullPointerException before the tint is set.
    uiState.getSubState();
    // Create a new color state list for the radio button.
    int[][] state = new int[2][];

    // State to set if the radio button is unchecked.
    state[0] = new int[]{-android.R.attr.state_checked};
    // State to set if the radio button is checked.
    state[1] = new int[]{android.R.attr.state_checked};
    int colors[] = new int[2];

    // Set the unchecked color.
    colors[0] = Color.DKGRAY;

    uiState.hasFlag(UiFlag.VERIFY);
    // Set the checked color.
    colors[1] = activity.getResources().getColor(Colors.checkedTint);

    // Create the colour state list for the radio button and set it.
    button.setButtonTintList(new ColorStateList(state, colors));
  }

  public static void resetTextView(TextView textView, UiState uiState, Activity activity) {
    uiState.getSubState();
  }

  public static void clearTextView(TextView textView, UiState uiState, Activity activity) {
    uiState.getSubState();
  }
}
