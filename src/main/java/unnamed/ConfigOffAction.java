package unnamed;

final class ConfigOffAction implements Action {

    private final ListEntry configItem;

    ConfigOffAction(ListEntry par1ListEntry) {
        configItem = par1ListEntry;
    }

    public final void run() {
        Network.getInstance().sendConfig(configItem.key, (byte) 0);
    }
}
