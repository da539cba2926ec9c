/*
 * Builds a balanced rope by walking a byte-string tree left to right while keeping a stack of
 * balanced pieces, newest on top. Balanced parts are pushed and merged with short stack entries so
 * sizes grow toward the bottom according to RopeChunk's minimum-length table; unbalanced rope
 * nodes are split into their children and other types are rejected.
 */
package app.ads;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class RopeBuilder {
    public final ArrayDeque stack = new ArrayDeque();

    public final void pushNode(ByteChunk part) {
        if (part.isBalanced()) {
            int len = part.size();
            ArrayDeque deque = this.stack;
            int[] table = RopeChunk.minLengthTable;
            int idx = Arrays.binarySearch(table, len);
            // Turns a missed binary search into the index of the last table entry not above len: a
            // return of -4 means insertion point 3, giving index 2.
            int idxVal = idx < 0 ? -(idx + 1) - 1 : idx;
            int guard = RopeChunk.minLength(idxVal + 1);
            // Merging is needed only when the top entry is shorter than the minimum length one
            // depth above this part; otherwise the part is pushed as it is.
            if (!deque.isEmpty() && ((ByteChunk)deque.peek()).size() < guard) {
                int t1 = Arrays.binarySearch(table, len);
                int t1Val = t1 < 0 ? -(t1 + 1) - 1 : t1;
                int t2 = RopeChunk.minLength(t1Val);
                ByteChunk acc = (ByteChunk)deque.pop();
                // Pops entries shorter than the minimum for this part's depth, each becoming the
                // left side, so the byte order is kept.
                while (!deque.isEmpty() && ((ByteChunk)deque.peek()).size() < t2) {
                    acc = new RopeChunk((ByteChunk)deque.pop(), acc);
                }
                ByteChunk cur = new RopeChunk(acc, part);
                // Keeps folding the new node into deeper entries until the next one is at least
                // the minimum length one depth above the node.
                while (!deque.isEmpty()) {
                    int curLen = ((RopeChunk)cur).totalSize;
                    int d3 = Arrays.binarySearch(RopeChunk.minLengthTable, curLen);
                    int idx2 = d3 < 0 ? -(d3 + 1) - 1 : d3;
                    int need = RopeChunk.minLength(idx2 + 1);
                    if (((ByteChunk)deque.peek()).size() >= need) {
                        break;
                    }
                    cur = new RopeChunk((ByteChunk)deque.pop(), cur);
                }
                deque.push(cur);
            } else {
                deque.push(part);
            }
        } else if (part instanceof RopeChunk) {
            RopeChunk tree = (RopeChunk)part;
            // Left before right so the bytes keep their order.
            this.pushNode(tree.left);
            this.pushNode(tree.right);
        } else {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + part.getClass());
        }
    }
}
