/*
 * Sends value 0 for the list entry's configuration key through the shared Network instance;
 * ConfigOnAction sends 1 for the same key.
 */
package unnamed;

final class ConfigOffAction implements Action {

    private final ListEntry configItem;

    ConfigOffAction(ListEntry configItem) {
        this.configItem = configItem;
    }

    public final void run() {
        Network.getInstance().sendConfig(configItem.key, (byte) 0);
    }
}
