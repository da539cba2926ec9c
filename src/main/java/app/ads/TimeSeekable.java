/*
 * Seek index that maps a time to a position, with a count and a timestamp.
 */
package app.ads;

public interface TimeSeekable extends SeekIndex {

    long getPositionForTime(long positionUs);

    int getCount();

    long getTimestamp();
}
