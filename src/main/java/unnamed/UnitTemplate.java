/*
 * Static data of one unit type: id, name, numbers, ten stats and an icon.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class UnitTemplate {
    short id;
    String name;
    int classId;
    int duration;
    int slotType;
    int unitTier;
    int cooldown;
    int socket;
    int[] stats = new int[10];
    Image icon;
}
