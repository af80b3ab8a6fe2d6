/*
 * Groups mutable counters for buffer pool activity with a CloneableFlags instance created per
 * stats object.
 */
package app.di4;

public final class BufferPoolStats {
    public final CloneableFlags entries;
    public int hits;
    public int misses;
    public int evictions;
    public int allocations;
    public int releases;

    public BufferPoolStats() {
        this.entries = new CloneableFlags();
    }
}
