/*
 * A catalog definition from message 6, looked up by its id.
 */
package unnamed;

final class ItemDef {
    short id;
    String code;
    String title;
    String description;
    int amount;
    byte rarity;
    int limit;
    int owned;
}
