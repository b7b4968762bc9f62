/*
 * A list screen row from message 12: key, id and shown name.
 */
package unnamed;

final class ListEntry {
    short key;
    short id;
    String name;
}
