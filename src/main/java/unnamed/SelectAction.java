/*
 * Takes the item at the view's selected index on the view's inventory page and passes it to the
 * view's handle method with code 2.
 */
package unnamed;

import java.util.Vector;

final class SelectAction implements Action {

    private ItemMenu parent;

    SelectAction(ItemMenu parent) {
        this.parent = parent;
    }

    public final void run() {
        // The page must be a Vector of Item objects; any other type throws ClassCastException, and
        // an index past the page size throws ArrayIndexOutOfBoundsException.
        parent.view.handle(2, (Item)((Vector)Inventory.pages.elementAt(Inventory.pageOf(parent.view))).elementAt(parent.view.selectedIndex));
    }
}
