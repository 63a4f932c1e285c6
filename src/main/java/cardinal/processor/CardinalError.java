package cardinal.processor;

import event.SdkEvent;

/**
 * An error event of the processor: a Cardinal error number and its description.
 */
public class CardinalError implements SdkEvent {

    private final int code;
    private final String description;

    public CardinalError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return description;
    }

    public String getDescription() {
        return description;
    }
}
