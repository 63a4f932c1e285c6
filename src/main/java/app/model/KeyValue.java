/*
 * Holds an immutable serializable pair of strings, set in the constructor and read only through
 * the getters.
 */
package app.model;

import java.io.Serializable;

public class KeyValue implements Serializable {

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
