// Stand-in for the Cardinal SDK's unchecked invalid-input exception.
package com.cardinalcommerce.shared.models.exceptions;

public class InvalidInputException extends RuntimeException {
    public InvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
