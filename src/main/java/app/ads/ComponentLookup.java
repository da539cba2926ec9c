/*
 * Contract for finding an entry by class and testing whether a class is present.
 */
package app.ads;

public interface ComponentLookup {
    LookupEntry findEntry(Class cls);
    boolean contains(Class cls);
}
