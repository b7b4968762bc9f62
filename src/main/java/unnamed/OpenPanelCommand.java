/*
 * Calls World.scheduleAction with the owner's target, the item GameData.findItem returns for the
 * stored index, and 500.
 */
package unnamed;

final class OpenPanelCommand implements Action {
    public final void run() {
        World.scheduleAction(this.owner.target, GameData.findItem(this.index), 500);
    }

    OpenPanelCommand(World owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private World owner;

    private final int index;
}
