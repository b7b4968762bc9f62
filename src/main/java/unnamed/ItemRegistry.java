/*
 * Network-filled static item lists and a ready flag; an instance is one message-13 record.
 */
package unnamed;

import java.util.Vector;

final class ItemRegistry {
    static final Vector inventory = new Vector();
    static final Vector shop = new Vector();
    static final Vector items = new Vector();
    static boolean ready;
    String recordName;

    static boolean isReady() {
        return ready;
    }
}
