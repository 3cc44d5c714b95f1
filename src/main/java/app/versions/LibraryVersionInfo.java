/*
 * Builds a space-separated list of name/version entries from a fixed set of library versions once,
 * at construction, and on each describe call adds the entries currently held by a shared set
 * holder. For example, a set holding a with version 1 and b with version 2 gives "a/1 b/2", in the
 * set's iteration order.
 */
package app.versions;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {

    public final String description;
    public final ValueHolder versionSource;

    public LibraryVersionInfo(Set<LibraryVersion> initialVersions, ValueHolder valueHolder) {
        this.description = joinVersions(initialVersions);
        this.versionSource = valueHolder;
    }

    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            builder.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String describe() {
        Set<LibraryVersion> globalVersions = versionSource.snapshot();
        // The joining space is added only when the snapshot has entries, so an empty source yields
        // the fixed description unchanged.
        return globalVersions.isEmpty() ? description : description + " " + joinVersions(versionSource.snapshot());
    }
}
