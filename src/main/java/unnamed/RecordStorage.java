/*
 * Wraps MIDP record stores, each store keeping a single record at ID 1. Helpers read raw bytes,
 * text or the first byte, blank a store and delete every store. A profile writer serializes the
 * player name and the item catalog. Store names and encoding names come from a string table
 * unpacked at class load. Most helpers swallow errors and return null or -1; saveRecord alone
 * throws.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage {

    public short slot;
    public short count;
    public InventorySlot[] items;
    public int gold;
    public byte version = 1;
    public byte kind;
    public byte rank;
    public byte flags = 0;

    /* ================================================================
     *  Static helpers
     * ================================================================ */

    public static void clearAll() {
        // Each deletion has its own try, so one store that cannot be deleted does not stop the
        // others; listRecordStores returns null when the suite has no stores.
        try {
            String[] stores = RecordStore.listRecordStores();
            if (stores != null) {
                for (int i = 0; i < stores.length; i++) {
                    try {
                        RecordStore.deleteRecordStore(stores[i]);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static byte[] loadRecord(String id) {
        try {
            // false means an absent store is not created; the resulting exception becomes a null
            // return.
            RecordStore rs = RecordStore.openRecordStore(id, false);
            try {
                // Only record ID 1 is read; the finally closes the store even when getRecord
                // throws, and the outer catch then returns null.
                return rs.getRecord(1);
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveText(String id, String text) {
        try {
            // strings[2] is used as the encoding name for getBytes; an unsupported name or a store
            // failure is printed and the save is skipped.
            saveRecord(id, text.getBytes(strings[2]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveRecord(String id, byte[] data) throws RecordStoreException {
        RecordStore rs = RecordStore.openRecordStore(id, true);
        try {
            // A store with records is taken to hold its record at ID 1, which is overwritten; an
            // empty store gets addRecord, and the first record in a new store receives ID 1.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
        } finally {
            rs.closeRecordStore();
        }
    }

    public static String loadText(String id) {
        byte[] data = loadRecord(id);
        if (data == null) {
            return null;
        }
        try {
            // If this encoding name is not supported, decoding falls through to the platform
            // default below.
            return new String(data, strings[1]);
        } catch (Exception ex) {
        }
        return new String(data);
    }

    public static int loadFirstByte(String id) {
        byte[] data = loadRecord(id);
        if (data == null) {
            return -1;
        }
        // The byte is sign-extended, so stored values read back in the range -128..127.
        return data[0];
    }

    public static void clearRecord(String id, int idx) {
        try {
            // Overwrites the store's record with zero bytes instead of deleting the store.
            saveRecord(id, new byte[]{});
        } catch (Exception ex) {
        }
    }

    /* ================================================================
     *  Profile save
     * ================================================================ */

    public static void saveProfile() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // Layout: the name as writeUTF (2-byte length, then bytes), then 4 bytes per catalog
            // entry in row order; a catalog of 2 rows of 3 entries adds 24 bytes after the name.
            dos.writeUTF(Game.world.player.name);
            for (int i = 0; i < ItemCatalog.db.length; i++) {
                for (int j = 0; j < ItemCatalog.db[i].length; j++) {
                    CatalogEntry entry = ItemCatalog.db[i][j];
                    dos.writeByte(entry.kind);
                    // Kind 2 entries store their count in the second byte, and every other kind
                    // stores value; writeByte keeps only the low 8 bits.
                    if (entry.kind == 2) {
                        dos.writeByte(entry.count);
                    } else {
                        dos.writeByte(entry.value);
                    }
                    dos.writeBoolean(entry.unlocked);
                    // World.currentMode is written once per entry, not once per file.
                    dos.writeByte(World.currentMode);
                }
            }
            byte[] data = baos.toByteArray();
            saveRecord(strings[0], data);
            dos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private static final String[] strings;

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        if (sc.length == 1) {
            sc[0] ^= 45;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            switch (k % 7) {
                case 0:
                    xorKey = 67;
                    break;
                case 1:
                    xorKey = 98;
                    break;
                case 2:
                    xorKey = 84;
                    break;
                case 3:
                    xorKey = 19;
                    break;
                case 4:
                    xorKey = 122;
                    break;
                case 5:
                    xorKey = 111;
                    break;
                default:
                    xorKey = 45;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }


    // Unpacks the length-prefixed string table
    static {
        final String initData = "";

        {
            strings = new String[3];
            for (int i = 0; i < strings.length; i++) strings[i] = "";
            int nStrStart = -1;
            int nStrIdx = 0;
            // The first entry's length is fixed at 13; later entries each begin with a character
            // whose code is their length.
            int nDelim = 13;
            final int nLen = initData.length();
            while (true) {
                nStrStart++;
                String strE = initData.substring(nStrStart, Math.min(nStrStart + nDelim, initData.length()));
                String strD = decodeXor(toXorChars(strE));
                strings[nStrIdx++] = strD;
                if ((nStrStart += nDelim) >= nLen) {
                    break;
                }
                // The increment at the loop top steps over this length character, so the next
                // entry starts just after it.
                nDelim = initData.charAt(nStrStart);
            }
        }
    }


}
