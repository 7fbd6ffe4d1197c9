/*
 * Four mutable static error-code fields, each 0 until some code assigns it.
 */
package app.status;

public final class ErrorCodes {
    public static int ioError;
    public static int networkError;
    public static int parseError;
    public static int authError;
}
