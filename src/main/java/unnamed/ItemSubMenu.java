/*
 * Holds one inventory; the pages screen's Flush menu entry builds it.
 */
package unnamed;

final class ItemSubMenu {
    final Inventory owner;

    ItemSubMenu(Inventory owner) {
        this.owner = owner;
    }
}
