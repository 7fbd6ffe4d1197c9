/*
 * An empty class with no members, so its instances hold no data.
 */
package app.service;

public class ServiceResult {
}
