/*
 * Builds a user-agent string of space-separated name/version tokens: the injected library versions
 * are joined once in the constructor, and each getUserAgent call appends the versions held in the
 * store at that moment. Reads of store.versions lock on that set.
 */
package version.library;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentCombiner implements UserAgentProvider {

    public final String userAgents;
    public final UserAgentStore store;

    public UserAgentCombiner(Set<LibraryVersion> libraryVersions, UserAgentStore store) {
        // Joined once, so later changes to the passed set are not reflected.
        this.userAgents = joinUserAgents(libraryVersions);
        this.store = store;
    }

    public static String joinUserAgents(Set<LibraryVersion> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = libraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion version = it.next();
            sb.append(version.getLibraryName());
            sb.append('/');
            sb.append(version.getVersion());
            // A space goes only between tokens, e.g. two entries a/1 and b/2 give "a/1 b/2" with
            // no trailing space.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        String internal = this.userAgents;
        UserAgentStore store = this.store;
        Set registered;
        synchronized (store.versions) {
            registered = Collections.unmodifiableSet(store.versions);
        }
        // An empty store returns the constructor string alone, without a trailing space.
        if (registered.isEmpty()) {
            return internal;
        }
        StringBuilder sb = new StringBuilder().append(internal).append(' ');
        Set append;
        // The store is read again under the lock to build the suffix.
        synchronized (store.versions) {
            append = Collections.unmodifiableSet(store.versions);
        }
        return sb.append(joinUserAgents(append)).toString();
    }
}
