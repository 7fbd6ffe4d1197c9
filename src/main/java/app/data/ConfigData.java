/*
 * Declares no members, so only the implicit default constructor exists.
 */
package app.data;

public class ConfigData {
}
