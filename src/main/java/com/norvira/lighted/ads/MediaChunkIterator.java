/*
 * Cursor-style contract over upcoming media chunks: callers advance with next and test isEnded.
 * EMPTY reports itself already ended and never advances.
 */
package com.norvira.lighted.ads;

/**
 * Walks the media chunks a track could load next.
 */
public interface MediaChunkIterator {

    /** An iterator over no chunks. */
    MediaChunkIterator EMPTY = new MediaChunkIterator() {
        @Override
        public boolean isEnded() {
            return true;
        }

        @Override
        public boolean next() {
            return false;
        }
    };

    boolean isEnded();

    /**
     * Moves to the next chunk; false when there is none.
     */
    boolean next();
}
