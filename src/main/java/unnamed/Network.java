/*
 * Converts client requests into framed messages and server messages into model updates. Each send
 * method builds a fresh Message, writes a fixed layout of shorts then bytes, and passes it to the
 * connection, ignoring write errors on the in-memory stream. receive runs on the connection's
 * reader thread: it decodes one payload by its command and then asks the canvas to repaint. A
 * payload cut short ends decoding at that point and keeps the fields already stored. Most tables
 * grow by copying into an array one longer, so each message appends one record.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

// The one link to the game server: a method for each message the client sends, and the reading
// of the server's messages into the model.
public final class Network {
    /**
     * Set by the last constructor call and returned by getInstance.
     */
    private static Network instance;
    final Connection connection = new Connection(this);
    int mode;
    /**
     * Client-side selection, where -1 means none; clearState restores it along with mode 0 and
     * page 0.
     */
    int selectedIndex = -1;
    int selectedPage;

    public Network() {
        instance = this;
    }

    static Network getInstance() {
        return instance;
    }

    static Message createMessage(byte command) {
        return new Message(command);
    }

    public void connect(String address) throws IOException {
        connection.open(address);
    }

    final void clearState() {
        mode = 0;
        selectedIndex = -1;
        selectedPage = 0;
    }

    final void select(int index, int page) {
        selectedIndex = index;
        selectedPage = page;
    }

    final void setMode(int mode) {
        // The mode is stored before sending, even if the send then fails.
        this.mode = mode;
        send((byte) 40, new int[] {mode}, 1);
    }

    final void sendAction(byte action) {
        send((byte) 30, new int[] {action}, 1);
    }

    final void sendAction(byte action, byte targetId) {
        // Command 30 with a target sends the action as a short, then the target as a byte, so
        // action 5 at target 7 is the bytes 00 05 07.
        send((byte) 30, new int[] {action, targetId}, 1);
    }

    final void send(int kind, Vector entries) {
        // A null vector sends count 0.
        int count = entries == null ? 0 : entries.size();
        int[] values = new int[count + 2];
        values[0] = kind;
        values[1] = count;
        for (int i = 0; i < count; i++) {
            values[i + 2] = ((ListEntry) entries.elementAt(i)).id;
        }
        // Every value is a short here (kind, count, then each id), so three entries give a 10-byte
        // payload.
        send((byte) 31, values, values.length);
    }

    final void sendPurchase(int kind) {
        send((byte) 32, new int[] {kind}, 1);
    }

    final void sendUse(int kind) {
        send((byte) 33, new int[] {kind}, 1);
    }

    final void sendItem(short id, int mode, int value) {
        // id goes as a short, mode and value as bytes; writeByte keeps the low eight bits, so
        // value 300 goes out as 44.
        send((byte) 34, new int[] {id, mode, value}, 1);
    }

    final void sendConfig(short key, byte value) {
        send((byte) 35, new int[] {key, value}, 1);
    }

    final void sendRemove(short id, byte flag) {
        send((byte) 36, new int[] {id, flag}, 1);
    }

    final void sendSelection(int index, int kind, int type) {
        // index goes as a short, kind and type as single bytes.
        send((byte) 37, new int[] {index, kind, type}, 1);
    }

    final void requestItem(short id, short classId) {
        // Both values go as shorts, four bytes in all.
        send((byte) 38, new int[] {id, classId}, 2);
    }

    // The units' ids, the main slot's first, then the six material counts.
    final void submit(Vector units, byte[] counts) {
        Message message = createMessage((byte) 39);
        try {
            // Layout: the unit count as one byte, each unit id as a short, then the counts array
            // as raw bytes; two units and six counts make 11 bytes.
            message.out.writeByte(units.size());
            for (int i = 0; i < units.size(); i++) {
                message.out.writeShort(((Item) units.elementAt(i)).id);
            }
            message.out.write(counts);
        } catch (IOException e) {
        }
        // Nothing is sent if the connection's output stream is unset or has failed.
        connection.send(message);
    }

    // Writes the first values as shorts and the rest as bytes.
    private void send(byte command, int[] values, int shorts) {
        Message message = createMessage(command);
        try {
            for (int i = 0; i < values.length; i++) {
                // shorts counts the leading values written as shorts, and writeShort keeps the low
                // 16 bits; id 500, mode 1 and value 2 with shorts 1 become 01 F4 01 02.
                if (i < shorts) {
                    message.out.writeShort(values[i]);
                } else {
                    message.out.writeByte(values[i]);
                }
            }
        } catch (IOException e) {
        }
        connection.send(message);
    }

    final void receive(byte command, byte[] payload) {
        try {
            // Each payload gets its own stream, so a short payload stops with an EOFException
            // inside this message only.
            read(command, new DataInputStream(new ByteArrayInputStream(payload)));
        } catch (IOException e) {
        }
        // Repaints even when decoding stopped early.
        Game.refreshView();
    }

    private void read(byte command, DataInputStream in) throws IOException {
        World world = Game.world;
        // A command outside 1 to 16 matches no case and changes nothing.
        switch (command) {
            case 1: {
                Player player = world.player;
                player.name = in.readUTF();
                player.gold = in.readInt();
                player.classId = in.readShort();
                player.partyId = in.readInt();
                player.guildId = in.readInt();
                // Reads one int for each element of the player's prices array, so the payload must
                // match that length.
                for (int i = 0; i < player.prices.length; i++) {
                    player.prices[i] = in.readInt();
                }
                break;
            }
            case 2: {
                Npc npc = new Npc();
                npc.id = in.readInt();
                npc.description = in.readUTF();
                // An empty description is stored as null, and the new NPC replaces the world's
                // target.
                if (npc.description.length() == 0) {
                    npc.description = null;
                }
                world.target = npc;
                break;
            }
            case 3: {
                UnitTemplate unit = new UnitTemplate();
                unit.id = in.readShort();
                unit.name = in.readUTF();
                unit.classId = in.readByte();
                unit.duration = in.readInt();
                unit.slotType = in.readByte();
                unit.unitTier = in.readShort();
                unit.cooldown = in.readShort();
                unit.socket = in.readByte();
                // Reads one short per stat slot of the template; the icon is a new blank 16 by 16
                // image.
                for (int i = 0; i < unit.stats.length; i++) {
                    unit.stats[i] = in.readShort();
                }
                unit.icon = Image.createImage(16, 16);
                // Templates are appended without replacing, so for a repeated id findUnit keeps
                // returning the first.
                GameData.units.addElement(unit);
                break;
            }
            case 4:
                readItem(in);
                break;
            case 5: {
                short id = in.readShort();
                Modifier effect = new Modifier();
                effect.name = in.readUTF();
                effect.unit = in.readUTF();
                effect.hidden = in.readBoolean();
                effect.values = new short[in.readByte()];
                for (int i = 0; i < effect.values.length; i++) {
                    effect.values[i] = in.readShort();
                }
                // The effect attaches to every item already read with this id. Items arriving
                // later do not get it, so effects must follow their items.
                for (int i = 0; i < ItemRegistry.items.size(); i++) {
                    Item item = (Item) ItemRegistry.items.elementAt(i);
                    if (item.id == id) {
                        item.effects.addElement(effect);
                    }
                }
                break;
            }
            case 6: {
                ItemDef def = new ItemDef();
                def.id = in.readShort();
                def.code = in.readUTF();
                def.title = in.readUTF();
                def.description = in.readUTF();
                def.amount = in.readInt();
                def.rarity = in.readByte();
                // limit and owned travel as shorts and are widened to ints.
                def.limit = in.readShort();
                def.owned = in.readShort();
                ItemDef[] definitions = new ItemDef[ItemCatalog.definitions.length + 1];
                System.arraycopy(ItemCatalog.definitions, 0, definitions, 0, ItemCatalog.definitions.length);
                definitions[ItemCatalog.definitions.length] = def;
                ItemCatalog.definitions = definitions;
                break;
            }
            case 7: {
                CatalogEntry entry = new CatalogEntry();
                entry.itemId = in.readShort();
                entry.kind = in.readByte();
                entry.count = in.readByte();
                entry.value = in.readByte();
                entry.unlocked = in.readBoolean();
                ItemCatalog.entries.addElement(entry);
                CatalogEntry[] row = new CatalogEntry[ItemCatalog.entries.size()];
                ItemCatalog.entries.copyInto(row);
                // db is rebuilt as a single row holding every entry so far.
                ItemCatalog.db = new CatalogEntry[][] {row};
                break;
            }
            case 8: {
                StockEntry stock = new StockEntry();
                stock.id = in.readShort();
                stock.count = in.readShort();
                stock.cost = in.readInt();
                stock.level = in.readShort();
                StockEntry[] shop = new StockEntry[GameData.shop.length + 1];
                System.arraycopy(GameData.shop, 0, shop, 0, GameData.shop.length);
                shop[GameData.shop.length] = stock;
                GameData.shop = shop;
                int[] counts = new int[shop.length];
                // counts grows in step with the shop, so each stock's count sits at its shop
                // index: the third stock sets counts[2].
                System.arraycopy(Game.session.inventory.counts, 0, counts, 0, shop.length - 1);
                counts[shop.length - 1] = stock.count;
                Game.session.inventory.counts = counts;
                break;
            }
            case 9: {
                StockEntry stock = new StockEntry();
                stock.id = in.readShort();
                stock.count = in.readShort();
                // Pending materials go to the world's panel, whichever screen is active.
                world.panel.pending.addElement(stock);
                break;
            }
            case 10: {
                Recipe recipe = new Recipe();
                recipe.ids = new short[in.readByte()];
                recipe.costs = new int[recipe.ids.length];
                for (int i = 0; i < recipe.ids.length; i++) {
                    recipe.ids[i] = in.readShort();
                    recipe.costs[i] = in.readInt();
                    String name = in.readUTF();
                    // itemNames is indexed by item id and grows to id + 1. Id 7 when three names
                    // are stored makes it length 8, leaving indexes 3 to 6 null.
                    if (recipe.ids[i] >= GameData.itemNames.length) {
                        String[] names = new String[recipe.ids[i] + 1];
                        System.arraycopy(GameData.itemNames, 0, names, 0, GameData.itemNames.length);
                        GameData.itemNames = names;
                    }
                    GameData.itemNames[recipe.ids[i]] = name;
                }
                // The new recipe replaces the previous one.
                GameData.recipe = recipe;
                break;
            }
            case 11: {
                short groupId = in.readShort();
                short[] values = new short[in.readByte()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readShort();
                }
                String[] names = new String[in.readByte()];
                short[] ids = new short[names.length];
                for (int i = 0; i < names.length; i++) {
                    names[i] = in.readUTF();
                    ids[i] = in.readShort();
                }
                // slotGroups and slotGroupIds grow together, so the same index gives a group's
                // values and its id.
                int count = World.slotGroups.length;
                short[][] groups = new short[count + 1][];
                short[] groupIds = new short[count + 1];
                System.arraycopy(World.slotGroups, 0, groups, 0, count);
                System.arraycopy(World.slotGroupIds, 0, groupIds, 0, count);
                groups[count] = values;
                groupIds[count] = groupId;
                World.slotGroups = groups;
                World.slotGroupIds = groupIds;
                // names and ids are indexed by group id and grown to id + 1 when needed, so a
                // repeated id overwrites its earlier names.
                if (groupId >= GameData.names.length) {
                    String[][] allNames = new String[groupId + 1][];
                    short[][] allIds = new short[groupId + 1][];
                    System.arraycopy(GameData.names, 0, allNames, 0, GameData.names.length);
                    System.arraycopy(GameData.ids, 0, allIds, 0, GameData.ids.length);
                    GameData.names = allNames;
                    GameData.ids = allIds;
                }
                GameData.names[groupId] = names;
                GameData.ids[groupId] = ids;
                break;
            }
            case 12: {
                ListEntry entry = new ListEntry();
                entry.key = in.readShort();
                entry.id = in.readShort();
                entry.name = in.readUTF();
                // Entries go to the world's list screen in arrival order.
                world.list.entries.addElement(entry);
                break;
            }
            case 13: {
                // A registry instance serves only as a named record here.
                ItemRegistry record = new ItemRegistry();
                record.recordName = in.readUTF();
                world.records.entries.addElement(record);
                // labels grows with entries, so paint's label index matches the row.
                world.records.labels.addElement(record.recordName);
                break;
            }
            case 14:
                GameData.currencyName = in.readUTF();
                ItemRegistry.ready = in.readBoolean();
                GameState.level = in.readShort();
                GameState.selectedGroup = in.readByte();
                GameState.requiredType = in.readByte();
                // readByte is signed, so requiredCount ranges from -128 to 127.
                GameState.requiredCount = in.readByte();
                break;
            case 15: {
                // Each message appends one grade name and one single-frame row to the frames
                // table, so both grow in step.
                String[] grades = new String[GameData.grades.length + 1];
                System.arraycopy(GameData.grades, 0, grades, 0, GameData.grades.length);
                grades[GameData.grades.length] = in.readUTF();
                GameData.grades = grades;
                Frame frame = new Frame();
                frame.name = in.readUTF();
                Frame[][] frames = new Frame[ResourceTable.frames.length + 1][];
                System.arraycopy(ResourceTable.frames, 0, frames, 0, ResourceTable.frames.length);
                frames[ResourceTable.frames.length] = new Frame[] {frame};
                ResourceTable.frames = frames;
                break;
            }
            case 16: {
                Cell cell = new Cell();
                cell.itemId = in.readShort();
                // Cells join the world panel's grid after any shop items already there.
                world.panel.cells.addElement(cell);
                break;
            }
        }
    }

    // An item of a list: 0 the inventory, 1 the shop, 2 the pool of units, 3 the pending purchases.
    private void readItem(DataInputStream in) throws IOException {
        // The list code comes first, then the item's fields in a fixed order.
        byte list = in.readByte();
        Item item = new Item();
        item.type = in.readByte();
        item.id = in.readShort();
        item.unitId = in.readShort();
        item.bonusLevel = in.readShort();
        item.typeIndex = in.readByte();
        item.tierIndex = in.readByte();
        item.extraIndex = in.readByte();
        item.gradeIndex = in.readByte();
        item.groupId = in.readByte();
        item.count = in.readShort();
        item.hp = in.readShort();
        item.mode = in.readByte();
        item.marked = in.readByte();
        item.hasTimer = in.readBoolean();
        item.remainingTime = in.readInt();
        item.ownerName = in.readUTF();
        item.slot = in.readByte();
        item.level = in.readShort();
        item.isActive = in.readBoolean();
        item.tileLevel = in.readByte();
        item.rank = in.readByte();
        item.durationMinutes = in.readInt();
        // Stamped with the client's clock on arrival, not read from the payload.
        item.startTime = System.currentTimeMillis();
        GameState panel = Game.world.panel;
        if (list == 0) {
            ItemRegistry.inventory.addElement(item);
            Vector page = Inventory.pages.isEmpty() ? null : (Vector) Inventory.pages.lastElement();
            // Inventory pages hold six items: items 1 to 6 fill page 1, and the 13th starts page
            // 3.
            if (page == null || page.size() == Inventory.PAGE_SIZE) {
                page = new Vector();
                Inventory.pages.addElement(page);
            }
            page.addElement(item);
        } else if (list == 1) {
            ItemRegistry.shop.addElement(item);
            // Shop items also fill the right half of the world panel's grid.
            panel.cells.addElement(item);
        } else if (list == 2) {
            panel.pool.addElement(item);
        } else {
            // Any list code other than 0 to 2 lands here.
            panel.itemList.addElement(item);
        }
        // Every item also joins the full list that message 5 searches for effects.
        ItemRegistry.items.addElement(item);
    }
}
