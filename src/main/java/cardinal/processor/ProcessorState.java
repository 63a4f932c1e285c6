package cardinal.processor;

/**
 * Lifecycle of the {@link CardinalProcessor}: New, then Configured, InitStarted, InitCompleted,
 * Continue and Validated.
 */
public enum ProcessorState {
    New, Configured, InitStarted, InitCompleted, Continue, Validated
}
