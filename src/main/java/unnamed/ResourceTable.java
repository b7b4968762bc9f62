/*
 * Static table of frame arrays, empty at start, with a shared index.
 */
package unnamed;

final class ResourceTable {
    static Frame[][] frames = new Frame[0][];
    static int frameIndex;
}
