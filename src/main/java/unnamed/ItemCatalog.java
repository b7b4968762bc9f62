/*
 * Catalog tables: definitions grown by message 6, entries and db by message 7.
 */
package unnamed;

import java.util.Vector;

final class ItemCatalog {
    static final Vector entries = new Vector();
    static ItemDef[] definitions = new ItemDef[0];
    static CatalogEntry[][] db = new CatalogEntry[0][];
}
