/*
 * Holds the player's name, gold, class, party and guild ids, and three prices.
 */
package unnamed;

final class Player {
    String name = "";
    int gold;
    short classId;
    int partyId = -1;
    int guildId = -1;
    int[] prices = new int[3];

    final int getPrice(int kind) {
        return prices[kind];
    }
}
