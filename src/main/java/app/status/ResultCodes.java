package app.status;

/**
 * Every code defaults to 0 and can be reassigned, so results compare equal until set.
 */
public final class ResultCodes {
    public static int successResult;
    public static int failureResult;
    public static int cancelledResult;
    public static int timeoutResult;
    public static int retryResult;
    public static int partialResult;
    public static int unknownResult;
    public static int okResult;
    public static int deniedResult;
    public static int acceptedResult;
    public static int skippedResult;
}
