package unnamed;

final class OpenPanelCommand implements Action {
    public final void run() {
        World.scheduleAction(this.canvas.target, GameData.findItem(this.index), 500);
    }

    OpenPanelCommand(World canvas, int i) {
        this.canvas = canvas;
        this.index = i;
    }

    private World canvas;

    private final int index;
}
