/*
 * Holds one name, read from the server's message 15.
 */
package unnamed;

final class Frame {
    String name;
}
