/*
 * Ties a network connection to the world screen: paint draws a status list and openMenu raises the
 * world menu. menuItems builds a fresh list of labelled actions on each call. Most actions get
 * this World so they can reach the player and network, and one ShopScreen is shared by the three
 * shop actions. The three GameState screens and the board are made once per World and reused by
 * every menu build. Static helpers send data later or at once: scheduleAction through the shared
 * timer, sendPacket through the Network singleton.
 */
package unnamed;

import java.io.IOException;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// The game world and its screen: the player, the network, the targeted NPC, the screens that the
// world menu opens, and the world menu.
public final class World {
    /**
     * Shared by all worlds; SceneManager.changeState clears it to null unless told to keep the
     * screen.
     */
    static GameState activePanel;
    static short[][] slotGroups = new short[0][];
    static short[] slotGroupIds = new short[0];
    static byte currentMode;
    final Network network;
    final Player player = new Player();
    /**
     * Must be null or an Actor, since paint casts it to Actor to show its id.
     */
    Object target;
    /**
     * Each screen is built once with this World and its kind, and every menu build hands out these
     * same objects.
     */
    final GameState panel = new GameState(this, GameState.ITEMS);
    final GameState list = new GameState(this, GameState.ENTRIES);
    final GameState records = new GameState(this, GameState.RECORDS);
    final Board board = new Board(this);

    public World(Network network) {
        this.network = network;
    }

    // Uses the item on the target after the delay in milliseconds.
    static void scheduleAction(final Object target, final ItemDef item, int delay) {
        // The target and item are checked only when the timer fires, not when scheduled, and the
        // send goes through Game.world as it is at that moment.
        Game.timer.schedule(new TimerTask() {
            public void run() {
                if (target != null && item != null) {
                    Game.world.network.sendItem(item.id, 3, ((Actor) target).id);
                }
            }
        }, delay);
    }

    static void sendPacket(int command, boolean flag, byte[] data) {
        // Writes the flag, then the raw data, after the command; an IOException while writing is
        // ignored and the message is still sent with whatever was written.
        Message message = Network.createMessage((byte) command);
        try {
            message.out.writeBoolean(flag);
            message.out.write(data);
        } catch (IOException e) {
        }
        Network.getInstance().connection.send(message);
    }

    // One entry for each command that belongs to no other screen, and one for each screen.
    final Vector menuItems() {
        // One ShopScreen serves the Buy, Spend and Purchase entries, so all three reach this World
        // through the same object.
        ShopScreen shop = new ShopScreen(this);
        Vector items = new Vector();
        items.addElement(new MenuItem("Act", new ActionOne(this)));
        items.addElement(new MenuItem("Act 4", new ActionFour(this)));
        items.addElement(new MenuItem("Info", new InfoPopupAction(this)));
        // Adds one Use entry per catalog definition, in catalog order, between Info and Reset
        // index; an empty catalog adds none.
        for (int i = 0; i < ItemCatalog.definitions.length; i++) {
            items.addElement(new MenuItem("Use " + ItemCatalog.definitions[i].title, new DelayedSender(this, ItemCatalog.definitions[i].id)));
        }
        items.addElement(new MenuItem("Reset index", new IndexResetter(this, 0)));
        items.addElement(new MenuItem("Request", new MessageSender()));
        items.addElement(new MenuItem("Clear", new ClearCommand()));
        items.addElement(new MenuItem("Reset", new ResetCommand(this)));
        items.addElement(new MenuItem("Reset state", new ResetStateCommand(this)));
        items.addElement(new MenuItem("Flag on", new EnableFlagCommand(this)));
        items.addElement(new MenuItem("Flag off", new DisableFlagCommand(this)));
        items.addElement(new MenuItem("Enter world", new OpenGameAction(this)));
        items.addElement(new MenuItem("Registry", new RequestAction(this)));
        items.addElement(new MenuItem("Message", new ShowMessageAction()));
        items.addElement(new MenuItem("Write", new InitScreenAction()));
        items.addElement(new MenuItem("Notice", new OpenScreenAction()));
        items.addElement(new MenuItem("Settings", new CreateInputFormCommand()));
        items.addElement(new MenuItem("Buy", new BuyAction(shop)));
        items.addElement(new MenuItem("Spend", new SpendAction(shop)));
        items.addElement(new MenuItem("Purchase", new ConfirmPurchaseCommand(shop)));
        items.addElement(new MenuItem("Craft", new BuildMenuCommand(this)));
        // Items, Entries, Records and Board are this World's own fields, so every call hands out
        // the same screen objects rather than new actions.
        items.addElement(new MenuItem("Items", panel));
        items.addElement(new MenuItem("Entries", list));
        items.addElement(new MenuItem("Records", records));
        // Needs Game.session set before the menu is built, because its inventory's menu view is
        // read here.
        items.addElement(new MenuItem("Inventory", Game.session.inventory.menu.view));
        items.addElement(new MenuItem("Board", board));
        return items;
    }

    final void openMenu() {
        // The list is rebuilt on each opening, so catalog changes show the next time the menu
        // opens.
        Game.menu.show(menuItems(), Graphics.HCENTER | Graphics.VCENTER);
    }

    final void paint(Graphics g, int width, int height) {
        Font font = Popup.font;
        g.setColor(0x204020);
        g.fillRect(0, 0, width, height);
        g.setColor(0xffffff);
        g.setFont(font);
        SceneManager scene = SceneManager.getInstance();
        // Five rows: title, name with formatted gold and currency, targeted NPC id, the current
        // screen's hint, and "In the world" only at state 4; empty entries still take their row.
        String[] lines = {scene.title, player.name + "  " + Game.formatNumber(player.gold) + " " + GameData.currencyName,
                target == null ? "" : "NPC " + ((Actor) target).id, GameState.current().hint, scene.state == 4 ? "In the world" : ""};
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 4, 4 + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        // Anchored by its bottom edge, 2 pixels in from the bottom-left corner.
        g.drawString("Menu", 2, height - 2, Graphics.BOTTOM | Graphics.LEFT);
    }
}
