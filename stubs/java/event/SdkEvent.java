// Stand-in for the Cardinal SDK's loggable event (CardinalError implements it).
package event;

public interface SdkEvent {
    int getCode();

    String getMessage();
}
