/*
 * Pairs a given Player account with a new Inventory made per Session.
 */
package unnamed;

final class Session {
    final Player account;
    final Inventory inventory = new Inventory();

    Session(Player account) {
        this.account = account;
    }
}
