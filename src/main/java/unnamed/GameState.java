/*
 * One class serves every world screen, branching on kind in keyPressed, paint and menuItems. On
 * the item screen each three-column half of the grid maps cursor cells to its own list. The other
 * kinds keep their selection in cursor, selectedIndex or the shared ListLayout. Text set through
 * drawText overlays any kind and takes the next key. The network fills the lists as messages
 * arrive, and the board draws into an off-screen buffer that updateFrame must create before
 * drawTile runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A screen of the world: the item screen (a grid of 6 columns, inventory and catalog on the left,
// shop and cells on the right, the slots, the pool of units and the pending materials), a list
// screen, the inventory pages or the board. Its left soft key offers the commands that take it as
// their owner, the right soft key closes it.
final class GameState implements Action {
    static final int ITEMS = 0;
    static final int ENTRIES = 1;
    static final int RECORDS = 2;
    static final int PAGES = 3;
    static final int BOARD = 4;
    /**
     * A ring of the last eight fire and star presses on the item screen, 23 for fire and 22 for
     * star, with keyIndex at the newest.
     */
    static final int[] keys = new int[8];
    static int keyIndex;
    static int slotPadding = 2;
    static int level;
    static byte selectedGroup;
    static byte requiredType;
    static int requiredCount;
    static boolean dialogOpen;
    final World screen;
    final int kind;
    int mode;
    int cursor;
    /**
     * The grid is two halves of three columns, and paintItems and rows compute with halves of
     * three, so changing this value alone breaks the layout.
     */
    final int columns = 6;
    int anchorY = 20;
    int pivot = Graphics.TOP | Graphics.LEFT;
    boolean showQuantity = true;
    String hint = "";
    /**
     * Right half of the item grid: shop items from message 4 and cells from message 16, mixed in
     * arrival order.
     */
    final Vector cells = new Vector();
    final Vector itemList = new Vector();
    /**
     * Units offered for the slots, from message 4 with list code 2; each one gets a Place entry in
     * the soft key menu.
     */
    final Vector pool = new Vector();
    final Vector pending = new Vector();
    /**
     * List rows: ListEntry values on the entries screen and records on the records screen, where
     * labels holds their names in the same order.
     */
    final Vector entries = new Vector();
    final Vector labels = new Vector();
    private final Item[] slots = new Item[5];
    /**
     * Popup text overlaid by paint; while it is set, the next key only clears it.
     */
    String text;
    private int textX;
    private int textY;
    int selectedIndex;
    /**
     * frame picks the tile column in drawTile; Board sizes its tile set for lastFrame + 1 columns,
     * and Board's timer raises tick.
     */
    int frame;
    int lastFrame = 3;
    int tick;
    Image tileSet;
    /**
     * Off-screen board image, made at the canvas size on the first updateFrame and kept after
     * that.
     */
    private Image buffer;

    GameState(World screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    static GameState current() {
        // Returns the world's panel field, which need not be the active panel shown now.
        return Game.world.panel;
    }

    static Item[] slots(GameState state) {
        return state.slots;
    }

    static void drawText(GameState state, String text, int x, int y) {
        state.text = text;
        state.textX = x;
        state.textY = y;
        Game.refreshView();
    }

    static void openPopup(GameState state, String text, int x, int y) {
        drawText(state, text, x, y);
    }

    static void openItemPopup(GameState state, Item item, int pivot, int x, int y) {
        state.pivot = pivot;
        drawText(state, item.buildDetails(true), x, y);
    }

    // The text of the catalog's slot.
    static String findSlot(GameState state, int slot) {
        ItemDef def = ItemCatalog.definitions[slot];
        return Item.prefixLines(def.title, "") + Item.prefixLines(def.description, "");
    }

    // Shows this screen.
    public final void run() {
        // A single static active panel means only one screen shows at a time; Game paints it and
        // routes keys to it when no popup is open.
        World.activePanel = this;
        Game.refreshView();
    }

    final void setMode(int mode) {
        this.mode = mode;
        Game.refreshView();
    }

    // The pending materials, or the units in the slots.
    final int countItems(boolean materials) {
        int count = 0;
        if (materials) {
            for (int i = 0; i < pending.size(); i++) {
                // Sums the counts, so pending entries of 3 and 2 give 5; the other branch counts
                // filled slots, from 0 to 5.
                count += ((StockEntry) pending.elementAt(i)).count;
            }
        } else {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != null) {
                    count++;
                }
            }
        }
        return count;
    }

    final void refresh() {
        cursor = Math.max(0, Math.min(cursor, rows() * columns - 1));
        Game.refreshView();
    }

    final void selectItem(Item item, short id) {
        selectCell(item, id, 0, true);
    }

    final void handle(int mode, Item item) {
        selectCell(item, (short) -1, mode, true);
    }

    // Opens the menu of an item, or of the catalog item with the id; owned items can be sent.
    final void selectCell(Item item, short id, int mode, boolean owned) {
        // The popup position comes from the cursor alone: cursor 14 is column 2, row 2, giving x
        // 36 and y 36.
        int x = cursor % columns * 18;
        int y = cursor / columns * 18;
        Vector items = new Vector();
        if (item != null) {
            items.addElement(new MenuItem("Details", new ItemSelectCommand(this, item)));
            items.addElement(new MenuItem("Show", new SelectTargetCommand(this, item, x, y)));
            if (owned) {
                items.addElement(new MenuItem("Send", new SendItemCommand(ItemRegistry.inventory, ItemRegistry.inventory.indexOf(item), item)));
            }
            items.addElement(new MenuItem("Give", new ItemSendAction(new InventoryItem((byte) mode, item.id))));
        } else {
            // Every definition with the id adds Show, Label and Buy, and Buy carries that
            // definition's array index.
            for (int i = 0; i < ItemCatalog.definitions.length; i++) {
                ItemDef def = ItemCatalog.definitions[i];
                if (def.id == id) {
                    items.addElement(new MenuItem("Show", new SelectTargetCommand(this, def, x, y)));
                    items.addElement(new MenuItem("Label", new SlotLabelDrawer(this, def, cursor)));
                    items.addElement(new MenuItem("Buy", new OpenQuantityDialogCommand(i)));
                }
            }
            // owned sits in the loop condition, so for an unowned id this loop adds nothing.
            for (int i = 0; owned && i < ItemCatalog.entries.size(); i++) {
                if (((CatalogEntry) ItemCatalog.entries.elementAt(i)).itemId == id) {
                    items.addElement(new MenuItem("Send", new SendItemCommand(ItemCatalog.entries, i, GameData.findItem(id))));
                }
            }
            if (!owned) {
                items.addElement(new MenuItem("Give", new ItemSendAction(new InventoryItem((byte) mode, id))));
            }
        }
        Game.menu.show(items, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * The left soft key menu for this kind. It stays empty for the board and for a list or pages
     * screen with nothing valid selected, and keyPressed then opens no menu.
     */
    private Vector menuItems() {
        Vector items = new Vector();
        if (kind == ITEMS) {
            items.addElement(new MenuItem("Check", new CheckInventoryCommand(this)));
            items.addElement(new MenuItem("Submit", new SubmitAction(this)));
            for (int i = 0; i < pool.size(); i++) {
                items.addElement(new MenuItem("Place " + ((Item) pool.elementAt(i)).id, new SlotPlacer(this, (Item) pool.elementAt(i))));
            }
            for (int i = 0; i < pending.size(); i++) {
                items.addElement(new MenuItem("Label " + ((StockEntry) pending.elementAt(i)).id, new LabelDrawer(this, (StockEntry) pending.elementAt(i), i)));
            }
        } else if (kind == ENTRIES && ListLayout.selectedIndex < entries.size()) {
            ListEntry entry = (ListEntry) entries.elementAt(ListLayout.selectedIndex);
            short[] entryKeys = new short[entries.size()];
            for (int i = 0; i < entryKeys.length; i++) {
                entryKeys[i] = ((ListEntry) entries.elementAt(i)).key;
            }
            items.addElement(new MenuItem("Remove", new RemoveEntryAction(this, entry, ListLayout.selectedIndex)));
            items.addElement(new MenuItem("Name", new ServerConnectAction(screen, entryKeys, ListLayout.selectedIndex)));
            items.addElement(new MenuItem("On", new ConfigOnAction(entry)));
            items.addElement(new MenuItem("Off", new ConfigOffAction(entry)));
            items.addElement(new MenuItem("Send all", new ClearListCommand(MenuManager.getInstance().menu)));
        } else if (kind == RECORDS && ListLayout.selectedIndex < entries.size()) {
            items.addElement(new MenuItem("Remove", new RemoveEntryAction2(new ListPanel(this))));
        } else if (kind == PAGES && cursor < Inventory.pages.size()) {
            Inventory inventory = Game.session.inventory;
            items.addElement(new MenuItem("Select", new SelectAction(inventory.menu)));
            items.addElement(new MenuItem("Flush", new FlushAction(new ItemSubMenu(inventory), 0)));
        }
        return items;
    }

    private int rows() {
        int left = ItemRegistry.inventory.size() + ItemCatalog.entries.size();
        // Rows fit the fuller half at three cells a row: 7 inventory items plus 1 catalog entry
        // give (8 + 2) / 3 = 3, and 4 cells give 2, so the grid has 3 rows.
        return Math.max(1, Math.max((left + 2) / 3, (cells.size() + 2) / 3));
    }

    final void keyPressed(int keyCode, int action) {
        // An open popup text swallows the key: any key closes it and does nothing else.
        if (text != null) {
            text = null;
        } else if (keyCode == -6) {
            Vector items = menuItems();
            if (items.size() > 0) {
                Game.menu.show(items, Graphics.HCENTER | Graphics.VCENTER);
            }
        } else if (keyCode == -7) {
            // Board's timer task sees the active panel change at its next tick and cancels itself.
            World.activePanel = null;
        } else if (kind == ITEMS) {
            if (action == Canvas.FIRE || keyCode == Canvas.KEY_STAR) {
                // keyIndex advances before the write, so it always points at the newest press, and
                // the ninth press overwrites the oldest.
                keyIndex = (keyIndex + 1) % keys.length;
                keys[keyIndex] = action == Canvas.FIRE ? 23 : 22;
                new ItemActionCommand(this).run();
            } else {
                // Moves by one cell or one row. Left from column 0 lands on the previous row's
                // last cell, and refresh clamps only at the grid's ends.
                cursor += action == Canvas.LEFT ? -1 : action == Canvas.RIGHT ? 1 : action == Canvas.UP ? -columns : action == Canvas.DOWN ? columns : 0;
                refresh();
            }
        } else if (kind == PAGES) {
            // Left and right step between pages and stop at the first and the last.
            cursor += action == Canvas.LEFT && cursor > 0 ? -1 : action == Canvas.RIGHT && cursor < Inventory.pages.size() - 1 ? 1 : 0;
            selectedIndex += action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
            // Clamps the row to the page: on an empty page min gives -1 and max lifts it to 0.
            selectedIndex = cursor < Inventory.pages.size() ? Math.max(0, Math.min(selectedIndex, ((Vector) Inventory.pages.elementAt(cursor)).size() - 1)) : 0;
        } else if (kind != BOARD) {
            ListLayout.selectedIndex += action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
            ListLayout.refresh(this);
        }
    }

    // Starts the board's frame anew.
    final void updateFrame() {
        if (buffer == null) {
            buffer = Image.createImage(Game.instance.getWidth(), Game.height());
        }
        Graphics g = buffer.getGraphics();
        g.setColor(0x000000);
        g.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
    }

    // Draws the frame's tile of the row into the board.
    final void drawTile(int x, int y, int row, Image image, int width, int height) {
        // Tiles sit in a grid of frame columns and rows: frame 2, row 5 with 18-pixel tiles copies
        // from (36, 90). The buffer must exist, so updateFrame runs first.
        buffer.getGraphics().drawRegion(image, frame * width, row * height, width, height, 0, x, y, Graphics.TOP | Graphics.LEFT);
    }

    final void paint(Graphics g, int width, int height) {
        g.setColor(0xe0e0e0);
        g.fillRect(0, 0, width, height);
        g.setColor(0x000000);
        g.setFont(Popup.font);
        int line = Popup.font.getHeight();
        if (kind == ITEMS) {
            paintItems(g);
        } else if (kind == PAGES) {
            Vector page = cursor < Inventory.pages.size() ? (Vector) Inventory.pages.elementAt(cursor) : new Vector();
            g.drawString("Page " + (cursor + 1), 4, 2, Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < page.size(); i++) {
                Item item = (Item) page.elementAt(i);
                g.drawString((i == selectedIndex ? "> " : "  ") + GameData.findUnit(item.unitId).name, 4, 4 + (i + 1) * line, Graphics.TOP | Graphics.LEFT);
            }
        } else if (kind == BOARD) {
            if (buffer != null) {
                g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            for (int i = 0; i < entries.size(); i++) {
                // Rows shift up by the shared scroll offset: row 3, with rows 12 high and no
                // scroll, sits at y 38.
                int y = 2 + i * ListLayout.rowHeight(this) - ListLayout.scrollOffset;
                if (i == ListLayout.selectedIndex) {
                    g.drawRect(1, y, width - 3, ListLayout.rowHeight(this) - 1);
                }
                g.drawString(kind == ENTRIES ? ((ListEntry) entries.elementAt(i)).name : (String) labels.elementAt(i), 4, y + 1, Graphics.TOP | Graphics.LEFT);
            }
        }
        if (text != null) {
            // The text is wrapped to width - 8 and drawn on a pale band as tall as its lines plus
            // 4 pixels.
            String[] lines = StringUtil.splitter.split(text, width - 8);
            g.setColor(0xffffe0);
            g.fillRect(0, textY, width, lines.length * line + 4);
            g.setColor(0x000000);
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], Math.max(2, textX), textY + 2 + i * line, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    private void paintItems(Graphics g) {
        int inventory = ItemRegistry.inventory.size();
        for (int i = 0; i < rows() * columns; i++) {
            // The right half is pushed 6 pixels further: column 4 with padding 2 sits at 72 + 2 +
            // 6 = 80.
            int x = i % columns * 18 + slotPadding + (i % columns < 3 ? 0 : 6);
            int y = anchorY + i / columns * 18;
            // Each half numbers its cells three per row: i 10 is row 1, column 4, which is index 4
            // in the right half.
            int index = i / columns * 3 + i % 3;
            g.setColor(0x808080);
            g.drawRect(x, y, 17, 17);
            if (i % columns < 3 && index < inventory) {
                ((Item) ItemRegistry.inventory.elementAt(index)).render(g, x + 9, y + 9);
            } else if (i % columns < 3 && index < inventory + ItemCatalog.entries.size()) {
                g.drawString(String.valueOf(((CatalogEntry) ItemCatalog.entries.elementAt(index - inventory)).itemId), x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
            } else if (i % columns >= 3 && index < cells.size()) {
                Object cell = cells.elementAt(index);
                if (cell instanceof Item) {
                    ((Item) cell).render(g, x + 9, y + 9);
                } else {
                    g.drawString(String.valueOf(((Cell) cell).itemId), x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
                }
            }
            if (i == cursor) {
                g.setColor(0xc00000);
                g.drawRect(x - 1, y - 1, 19, 19);
            }
        }
        // The slot row starts 4 pixels under the grid: 3 rows at anchorY 20 put it at y 78.
        int y = anchorY + rows() * 18 + 4;
        for (int i = 0; i < slots.length; i++) {
            g.setColor(mode == 1 ? 0x0000c0 : 0x808080);
            // Slots are 20 pixels apart, so slot 4 starts at padding + 80.
            g.drawRect(slotPadding + i * 20, y, 17, 17);
            if (slots[i] != null) {
                slots[i].render(g, slotPadding + i * 20 + 9, y + 9);
            }
        }
        g.setColor(0x000000);
        g.drawString("Pool " + pool.size() + "  Materials " + countItems(true), slotPadding, y + 20, Graphics.TOP | Graphics.LEFT);
    }
}
