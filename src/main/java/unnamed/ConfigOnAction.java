package unnamed;

final class ConfigOnAction implements Action {

    private final ListEntry configItem;

    ConfigOnAction(ListEntry par1ListEntry) {
        configItem = par1ListEntry;
    }

    public final void run() {
        Network.getInstance().sendConfig(configItem.key, (byte) 1);
    }
}
