package unnamed;

final class QuantityInputCommand implements Action {
    public final void run() {
        try {
            int index;
            if ((index = Integer.parseInt(Game.textInput.inputField.text)) <= 0)
                return;

            if (index > (ItemCatalog.definitions[this.index]).limit - (ItemCatalog.definitions[this.index]).owned)
                return;

            Game.world.network.sendItem((short) this.index, 1, index);
            Game.refreshMenu();
        } catch (Exception exception) {
            return;
        }
    }

    QuantityInputCommand(int i) {
        this.index = i;
    }

    private final int index;
}
