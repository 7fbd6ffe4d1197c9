/*
 * A class in the storage package that declares no members.
 */
package app.storage;

public class StorageHelper {
}
