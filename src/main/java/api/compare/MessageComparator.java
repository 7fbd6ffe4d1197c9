/*
 * Declares one operation that compares two UniversalRequest messages and returns an int result.
 */
package api.compare;

import unnamed.UniversalRequest;

public interface MessageComparator {
    int compare(UniversalRequest requestX, UniversalRequest requestY);
}
