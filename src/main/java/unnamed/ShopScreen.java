/*
 * Only holds the World passed in, so the shop actions built on it can reach it.
 */
package unnamed;

final class ShopScreen {
    final World world;

    ShopScreen(World world) {
        this.world = world;
    }
}
