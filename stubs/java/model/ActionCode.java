// Stand-in for the Cardinal SDK's result codes.
package model;

public enum ActionCode {
    FAILURE, ERROR, TIMEOUT
}
