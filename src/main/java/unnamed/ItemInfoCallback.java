package unnamed;

final class ItemInfoCallback implements Action {
    private final InfoPopupAction parent;
    private final Npc npc;

    ItemInfoCallback(InfoPopupAction parent, Npc npc) {
        this.parent = parent;
        this.npc = npc;
    }

    public final void run() {
        Game.showMessage(npc.description);
    }
}
