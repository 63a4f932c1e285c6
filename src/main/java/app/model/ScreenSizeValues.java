/*
 * Parses a JSON string holding three size-specific values and returns the one that matches the
 * device's screen size class.
 */
package app.model;

import android.content.Context;
import android.content.res.Configuration;

import java.io.Serializable;

import org.json.JSONObject;

public class ScreenSizeValues implements Serializable {
	private String medium;
	private String extraHigh;
	private String high;
	public boolean valid = false;

	/**
	 * params must not be null. An empty string counts as valid but leaves all three values null.
	 * Malformed JSON or a missing key sets valid to false.
	 */
	public ScreenSizeValues(String params) {
		valid = true;
		if (!params.equals("")) {
			try {
				JSONObject jO = new JSONObject(params);
				medium = jO.getString("medium");
				extraHigh = jO.getString("extraHigh");
				high = jO.getString("high");

			} catch (Exception e) {
				valid = false;
			}
		} else
			valid = true;

	}

	public String valueForScreenSize(Context ctx) {
		// The mask keeps only the size bits. For example LARGE gives extraHigh and SMALL gives
		// medium, while NORMAL and unknown sizes give high.
		switch (ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			return extraHigh;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			return extraHigh;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			return high;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			return medium;
		default:
			return high;
		}
	}

}
