/*
 * An empty class with only a no-argument constructor.
 */
package app.ads;

public class Builder {
    public Builder() {
    }
}
