// Stand-in for the Cardinal SDK's validation result.
package model;

public class ValidateResponse {
    public final boolean isValidated;
    public final ActionCode actionCode;
    public final int errorNumber;
    public final String errorDescription;

    public ValidateResponse(boolean isValidated, ActionCode actionCode, int errorNumber, String errorDescription) {
        this.isValidated = isValidated;
        this.actionCode = actionCode;
        this.errorNumber = errorNumber;
        this.errorDescription = errorDescription;
    }
}
