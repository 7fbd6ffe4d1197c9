/*
 * A value pairing a library name with its version. AutoValue generates equals and hashCode over
 * both fields, so equal pairs collapse in a set.
 */
package app.component;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class LibraryVersion {

    static LibraryVersion create(String name, String version) {
        return new AutoValue_LibraryVersion(name, version);
    }

    @Nonnull
    public abstract String getName();

    @Nonnull
    public abstract String getVersion();

}
