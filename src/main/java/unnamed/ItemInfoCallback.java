/*
 * When run, shows the given NPC's description in a plain message box.
 */
package unnamed;

final class ItemInfoCallback implements Action {
    private final Npc npc;

    ItemInfoCallback(InfoPopupAction parent, Npc npc) {
        this.npc = npc;
    }

    public final void run() {
        Game.showMessage(npc.description);
    }
}
