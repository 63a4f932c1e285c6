// Stand-in for the Cardinal SDK's controller type, logged by EventLog.
package controller;

public enum ControllerType {
    CARDINAL
}
