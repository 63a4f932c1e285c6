/*
 * Holds an immutable record read from a JSONObject. optString turns missing keys into empty
 * strings instead of throwing.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ItemRecord implements Serializable {

	final String id;
	private final String name;
	private final String data;
	final boolean criticalityIndicator;

	public ItemRecord(JSONObject jO) {
		name = jO.optString("name");
		id = jO.optString("id");
		// Defaults to true when the key is absent or cannot be read as a boolean.
		criticalityIndicator = jO.optBoolean("criticalityIndicator", true);
		data = jO.optString("data");
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getData() {
		return data;
	}
}
