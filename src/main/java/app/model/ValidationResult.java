/*
 * Collects validation failures: any failed check clears valid for good and adds its message to a
 * comma-separated list.
 */
package app.model;

import java.io.Serializable;

public class ValidationResult implements Serializable {
	private String messages = "";
	private boolean valid = true;

	public void addMessage(String message) {
		// Example: adding "a" and then "b" gives "a,b", with no leading comma.
		messages += messages.equals("") ? message : "," + message;
	}

	/**
	 * The check runs only on failure, so passing checks never change the state.
	 */
	public void addErrorUnless(boolean condition, String message) {
		if (!condition) {
			validate(condition);
			addMessage(message);
		}
	}

	public void validate(boolean cond) {
		if (!cond)
			valid = false;
	}

	public boolean isValid() {
		return valid;
	}

	public String getMessages() {
		return messages;
	}
}
