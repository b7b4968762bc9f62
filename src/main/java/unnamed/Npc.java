/*
 * An Actor subtype that adds only a free-text description string.
 */
package unnamed;

final class Npc extends Actor {
    String description;
}
