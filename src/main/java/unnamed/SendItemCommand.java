/*
 * If the list element at index is an Item, sends the target's id with mode 0; otherwise the target
 * is cast to ItemDef and sent with mode 2. The quantity is 0 in both cases.
 */
package unnamed;

import java.util.Vector;

final class SendItemCommand implements Action {
    public final void run() {
        if (this.list.elementAt(this.index) instanceof Item) {
            Game.world.network.sendItem(((Item) this.target).id, 0, 0);
            return;
        }
        Game.world.network.sendItem(((ItemDef) this.target).id, 2, 0);
    }

    SendItemCommand(Vector list, int index, Object target) {
        this.list = list;
        this.index = index;
        this.target = target;
    }

    private final Vector list;

    private final int index;

    private final Object target;
}
