package KernelExceptions;

/** Thrown when the controller can't carry out an operation; the message says which and why. */
public class VKOperationFailedException extends Exception {
    public VKOperationFailedException(String message) {
        super(message);
    }
}
