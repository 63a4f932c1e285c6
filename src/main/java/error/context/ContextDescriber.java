package error.context;

/**
 * Any exception that implements this interface can build a descriptive message
 * to augment (=replace) the message passed as argument.
 */
public interface ContextDescriber {

    /**
     * <p>
     * Returns enriched version of the original message, including context.
     * </p>
     * @param originalMessage the original message
     * @return enriched message
     */
    abstract String describe( String originalMessage );
}
