/*
 * Immutable configuration taken field by field from a ConfigBuilder; DEFAULT holds the result of
 * an untouched builder and is created once in the static initializer.
 */
package app.ads;

import collection.SectionMap;

public final class Config {
    public static final Config DEFAULT;
    public final PrimarySection primary;
    public final SecondarySection secondary;
    public final TertiarySection tertiary;
    public final SectionMap firstLookup;
    public final SectionMap secondLookup;
    public final FourthSection fourth;
    public final FifthSection fifth;

    static {
        ConfigBuilder builder = new ConfigBuilder();
        DEFAULT = new Config(builder);
    }

    public Config(ConfigBuilder builder) {
        this.primary = builder.primary;
        this.secondary = builder.secondary;
        this.tertiary = builder.tertiary;
        // The two lookup maps are wrapped in new SectionMap instances, while the other sections
        // keep the builder's references.
        this.firstLookup = new SectionMap(builder.firstLookup);
        this.secondLookup = new SectionMap(builder.secondLookup);
        this.fourth = builder.fourth;
        this.fifth = builder.fifth;
    }
}
