package cardinal.processor;

/**
 * Which states a public entry point of {@link CardinalProcessor} may start from.
 */
class StateTransition {

    private StateTransition() { }

    /**
     * configure only once, on a New processor; init once configured, again while a previous init
     * runs or for the next transaction; continue only after a completed init.
     */
    static boolean isAllowed(ProcessorState from, ProcessorState to) {
        switch (to) {
            case Configured:
                return from == ProcessorState.New;
            case InitStarted:
                return from != ProcessorState.New;
            case Continue:
                return from == ProcessorState.InitCompleted;
            default:
                return false;
        }
    }
}
