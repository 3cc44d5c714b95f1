package app.versions;

import util.HashCombiner;

/** Metadata containing information about a versioned library. */
public final class LibraryVersion {

    /** The name of the library whose version is given by {@link #version} */
    public final String libraryName;
    /** The version of the library. */
    public final String version;

    /** Creates a {@link LibraryVersion} */
    public LibraryVersion(String libraryName, String version) {
        // libraryName is not null-checked, but equals and hashCode dereference it, so a null name
        // fails there rather than here.
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) o;
            if (this.libraryName.equals(libraryVersion.libraryName)
                && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with the odd multiplier 1000003, so objects that are equal by
        // equals always get equal hash codes.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        // Appends the version and the closing brace, giving for example
        // LibraryVersion{libraryName=core, version=1.2}.
        return HashCombiner.finish(sb, this.version, "}");
    }
}
