package error.context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class holds contextual information for an exception
 */
public class ExceptionContext implements ContextDescriber, Serializable {

	/**
	 * Only describe reads this list; while it is empty, describe returns the original message
	 * unchanged, or an empty string when that message is null.
	 */
	private final List contextEntries = new ArrayList();

	/**
	 * Provide a descriptive message including contextual information.
	 * <b>Note</b> : this method does not set the exception message.
	 * @param originalMessage The exception message to describe
	 * @return the original message concatenated with the exception context information
	 */
	@Override
	public String describe( final String originalMessage ) {

		// fetch base message
		final StringBuilder buffer = new StringBuilder( 256 );
		if (originalMessage != null) {
			buffer.append( originalMessage );
		}

		// append context information
		if (this.contextEntries.size() > 0) {
			// The newline only separates the message from the header, so a null or empty message
			// starts directly with the header.
			if (buffer.length() > 0) {
				buffer.append( "\n" );
			}
			buffer.append( "Exception Context:\n" );

			int index = 0;
			Iterator iter = this.contextEntries.iterator();
			// no entry is ever added to the list, so this loop does not run
			while (iter.hasNext()) {
				buffer.append( "\t[" ).append( ++index ).append( ':' ).append( iter.next() ).append( "]\n" );
			}

			buffer.append( "---------------------------------" );

		}
		return buffer.toString();
	}

}
