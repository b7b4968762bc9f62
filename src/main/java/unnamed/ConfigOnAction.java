/*
 * Sends value 1 for the list entry's configuration key through the shared Network instance;
 * ConfigOffAction sends 0.
 */
package unnamed;

final class ConfigOnAction implements Action {

    private final ListEntry configItem;

    ConfigOnAction(ListEntry configItem) {
        this.configItem = configItem;
    }

    public final void run() {
        Network.getInstance().sendConfig(configItem.key, (byte) 1);
    }
}
