/*
 * Item holds one inventory, rental or shop entry and turns its fields into multi-line display
 * text. buildDetails, buildSummary and buildShortDescription look up the item's UnitTemplate
 * through GameData.findUnit, then index static label tables by unit classId and by the item's
 * tierIndex, extraIndex, typeIndex and gradeIndex. All three join their lines with prefixLines.
 * The static filter methods scan ItemRegistry.items and return new Vectors of matching items. The
 * static initializer must finish decoding textTable before any label table exists, and every text
 * method depends on those tables. render draws the unit icon and, for high bonus levels, an
 * animated ring whose phase is kept per item.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Item {
   /**
    * Rows are indexed by unit classId 0 to 12. Row 8 has four entries and the others have two;
    * buildDetails reads entries 2 and 3 only for class 8.
    */
   private static String[][] classLabels;
   /**
    * Five single-entry rows, indexed by extraIndex.
    */
   private static String[][] qualityLabels;
   /**
    * Five rows, indexed by classId minus 14 for the special classes 14 to 18.
    */
   private static String[][] tierLabels;
   public byte[] itemSlots = new byte[10];
   public byte[] statValues;
   public byte[] resistValues;
   public String ownerName;
   public String hintText;
   public String tagName;
   /**
    * Defaults to 3, the only type that buildDetails and buildShortDescription describe;
    * buildSummary also handles 4 when isActive is set.
    */
   public byte type;
   public byte rank;
   public short id;
   public short level;
   public short targetX;
   public byte slot;
   public byte tileLevel;
   /**
    * -1 means no modifier; otherwise this indexes modNames and qualityLabels.
    */
   public byte extraIndex;
   public byte mode;
   /**
    * -1 means no tier; otherwise this indexes tierNames (0 to 5), and values 1 to 4 add a class
    * line in buildDetails.
    */
   public byte tierIndex;
   public byte typeIndex;
   public short unitId;
   public short bonusLevel;
   public short[] counters;
   public short hp;
   public short mp;
   /**
    * 0 means no time limit; otherwise minutes counted from startTime.
    */
   public int durationMinutes;
   public long startTime;
   public short count;
   public boolean hasTimer;
   public boolean isActive;
   public int remainingTime;
   public int marked;
   /**
    * -1 means ungraded; otherwise this indexes gradeNames, GameData.grades, ResourceTable.frames
    * and the rank labels in buildSummary.
    */
   public byte gradeIndex;
   private static String[] statLabels;
   public short[] equipIds;
   public boolean isDirty;
   public short[] extraIds;
   public Vector effects;
   public byte spawnGroup;
   public byte subtype;
   public byte groupId;
   public byte isUpgraded;
   /**
    * Twenty rows indexed by classId 0 to 19, and ten columns matching statLabels and the stats
    * array in buildSummary; true means that stat line is shown.
    */
   private static boolean[][] statMask;
   private static String[] gradeNames;
   private static String[] tierNames;
   private static String[] modNames;
   static String[] typeNames;
   /**
    * The static initializer sets this to 2; only 0 selects the other stat-scaling branch in
    * buildSummary.
    */
   public static byte displayMode;
   /**
    * Phase of the ring animation in render; it advances by 3 per call and wraps after 68.
    */
   private int spinFrame;
   public int stock;
   /**
    * Greater than zero marks a listing, which adds stock, tag and time-left lines in buildDetails.
    */
   public long expiryTime;
   public String subtitle;
   /**
    * Ring colours for bonusLevel 13, 14 and 15, indexed by bonusLevel minus 13.
    */
   private static int[] levelColors;
   private static final String[] textTable;

   /**
    * Only the exact value 1 counts as set; 0, 2 or -1 all give false.
    */
   public static boolean isFlagSet(int value) {
      return value == 1;
   }

   /**
    * Covers the five classes 14 to 18, one for each row of tierLabels.
    */
   public static boolean isSpecialClass(int classId) {
      return classId >= 14 && classId <= 18;
   }

   /**
    * True for 0 to 12 and for negative ids; 13 and above are excluded.
    */
   private static boolean isBasicClass(int classId) {
      return classId < 13;
   }

   /**
    * Only type 3 gets text; other types return an empty result. Each part is added through
    * prefixLines, so a non-empty result begins with a newline. The unit's stats[9] flag chooses
    * the full layout or a short one with just name, owner and effects.
    */
   public final String buildDetails(boolean showTime) {
      String text = "";
      UnitTemplate unit;
      if (this.type == 3) {
         String line;
         if (!isFlagSet((unit = GameData.findUnit(this.unitId)).stats[9])) {
            line = "";
            // Builds the title suffix. For example, bonusLevel 3 and tierIndex 2 with no modifier
            // give textTable[111], then "3", then the type name and tierNames[2]. The decimal
            // groupId becomes the line prefix.
            if (this.bonusLevel > 0) {
               line = new StringBuffer(String.valueOf(line)).append(textTable[111]).append(this.bonusLevel).toString();
            }

            line = new StringBuffer(String.valueOf(line)).append(" ").append(typeNames[this.typeIndex]).toString();
            if (this.tierIndex >= 0) {
               line = new StringBuffer(String.valueOf(line)).append(" ").append(tierNames[this.tierIndex]).toString();
            }

            if (this.extraIndex >= 0) {
               line = new StringBuffer(String.valueOf(line)).append(" ").append(modNames[this.extraIndex]).toString();
            }

            text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(String.valueOf(unit.name)).append(line).toString(), new StringBuffer().append(this.groupId).toString())).toString();
            if (!this.ownerName.equals("")) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[40]).append(this.ownerName.toLowerCase()).append(this.ownerName.indexOf("") >= 0 ? "" : textTable[56]).toString();
            }

            if (this.marked == 1) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[9]).toString();
            }

            // Only classes 0 to 2 with a grade get the gradeNames line.
            boolean isBasic = unit.classId < 3;
            if (isBasic && this.gradeIndex != -1 && unit.classId != 13 && !isSpecialClass(unit.classId)) {
               text = new StringBuffer(String.valueOf(text)).append("\n").append(gradeNames[this.gradeIndex]).toString();
            }

            // Any graded class gets the GameData.grades line except 13, 19 and the special classes
            // 14 to 18.
            if (this.gradeIndex != -1 && unit.classId != 13 && unit.classId != 19 && !isSpecialClass(unit.classId)) {
               text = new StringBuffer(String.valueOf(text)).append("\n").append(GameData.grades[this.gradeIndex]).toString();
            }

            // A running timer shows remainingTime. Otherwise showTime shows unit.duration/5 +
            // bonusLevel*1000; for example, duration 500 and bonus 2 give 100 + 2000 = 2100.
            if (this.hasTimer) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[74]).append(Game.formatNumber(this.remainingTime)).append("").toString();
            } else if (showTime) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[96]).append(Game.formatNumber(unit.duration / 5 + this.bonusLevel * 1000)).append("").toString();
            }

            // The count line depends on the unit's slotType, not on count being -1 as in the other
            // builders.
            if (unit.slotType != -1) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[92]).append(this.count).toString();
            }

            text = new StringBuffer(String.valueOf(text)).append(textTable[84]).append(this.hp).toString();

            // Each effect becomes one or more lines; the line prefix depends on whether mode is 1.
            for(byte i = 0; i < this.effects.size(); ++i) {
               Modifier effect = (Modifier)this.effects.elementAt(i);
               line = new StringBuffer(String.valueOf(effect.describe(this.gradeIndex))).append(effect.suffix()).append(effect.isHidden() ? "" : "").toString();
               text = new StringBuffer(String.valueOf(text)).append(prefixLines(line, new StringBuffer(String.valueOf(effect.linePrefix(this.mode == 1))).toString())).toString();
            }

            // The label lookups throw when an index is out of range, for example extraIndex -1.
            // The whole StringBuffer chain is evaluated before it is appended, so the catch leaves
            // text as it was before the failing line and skips the lines after it.
            try {
               if (this.tierIndex > 0 && this.tierIndex < 5 && unit.classId != 13 && unit.classId < 13) {
                  // Class 8 picks its label pair by isUpgraded: entries 0 and 1 when it is 1,
                  // entries 2 and 3 otherwise, each with its own leading text.
                  if (unit.classId == 8) {
                     if (this.isUpgraded == 1) {
                        text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(textTable[98]).append(classLabels[unit.classId][0]).append(textTable[25]).append(classLabels[unit.classId][1]).append(textTable[78]).append(qualityLabels[this.extraIndex][0]).append(textTable[24]).toString(), "")).toString();
                     } else {
                        text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(textTable[5]).append(classLabels[unit.classId][2]).append(textTable[25]).append(classLabels[unit.classId][3]).append(textTable[78]).append(qualityLabels[this.extraIndex][0]).append(textTable[24]).toString(), "")).toString();
                     }
                  } else {
                     text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(textTable[37]).append(classLabels[unit.classId][0]).append(textTable[87]).append(classLabels[unit.classId][1]).append(textTable[112]).append(qualityLabels[this.extraIndex][0]).append(textTable[62]).toString(), "")).toString();
                  }
               }

               // Special classes map to tierLabels rows by classId minus 14; for example, classId
               // 16 uses row 2.
               if (this.tierIndex > 0 && this.tierIndex < 5 && isSpecialClass(unit.classId)) {
                  text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(textTable[82]).append(tierLabels[unit.classId - 14][0]).append(textTable[78]).append(qualityLabels[this.extraIndex][0]).append(textTable[24]).toString(), "")).toString();
               }
            } catch (Exception e) {
            }
         } else {
            text = new StringBuffer(String.valueOf(text)).append(unit.name).toString();
            if (!this.ownerName.equals("")) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[40]).append(this.ownerName.toLowerCase()).append(this.ownerName.indexOf("") >= 0 ? "" : textTable[56]).toString();
            }

            for(byte i = 0; i < this.effects.size(); ++i) {
               Modifier effect = (Modifier)this.effects.elementAt(i);
               line = new StringBuffer(String.valueOf(effect.describe(this.gradeIndex))).append(effect.suffix()).append(effect.isHidden() ? "" : "").toString();
               text = new StringBuffer(String.valueOf(text)).append(prefixLines(line, new StringBuffer(String.valueOf(effect.linePrefix(this.mode == 1))).toString())).toString();
            }
         }

         // minutesLeft is durationMinutes minus whole elapsed minutes, and a negative result is
         // clamped to 1. For example, 90 minutes started 30.5 minutes ago gives 90 - 30 = 60,
         // which shows one hour and no minutes part.
         if (this.durationMinutes != 0) {
            long minutesLeft;
            if ((minutesLeft = this.durationMinutes - (System.currentTimeMillis() - this.startTime) / 60000L) < 0L) {
               minutesLeft = 1L;
            }

            text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(textTable[12]).append(minutesLeft / 60L > 0L ? new StringBuffer(String.valueOf(minutesLeft / 60L)).append(textTable[60]).toString() : "").append(minutesLeft % 60L > 0L ? new StringBuffer(String.valueOf(minutesLeft % 60L)).append("").toString() : "").toString(), "")).toString();
         }

         // Listing block: hint, subtitle, stock and tag lines, with textTable[73] replacing an
         // empty tagName, followed by the time-left line.
         if (this.expiryTime > 0L) {
            text = new StringBuffer(String.valueOf(text)).append(prefixLines(this.hintText, "")).toString();
            text = new StringBuffer(String.valueOf(text)).append(prefixLines(this.subtitle, "")).toString();
            text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(textTable[13]).append(this.stock).append(textTable[20]).toString(), "")).toString();
            text = new StringBuffer(String.valueOf(text)).append(prefixLines(this.tagName.equals("") ? textTable[73] : new StringBuffer(String.valueOf(this.tagName)).append(textTable[97]).toString(), "")).toString();
            // Under a minute left shows whole seconds, so 45000 ms shows 45. A minute or more
            // shows whole minutes, so 150000 ms shows 2. Zero or less shows textTable[79].
            long remaining = this.expiryTime - System.currentTimeMillis();
            String timeText;
            if (remaining <= 0L) {
               timeText = textTable[79];
            } else if (remaining > 0L && remaining / 60000L == 0L) {
               if (remaining > 0L) {
                  timeText = new StringBuffer(textTable[43]).append(remaining / 1000L).append(textTable[50]).toString();
               } else {
                  timeText = "";
               }
            } else if (remaining > 0L) {
               timeText = new StringBuffer(textTable[120]).append(remaining / 60000L).append(textTable[19]).toString();
            } else {
               timeText = "";
            }

            text = new StringBuffer(String.valueOf(text)).append(prefixLines(timeText, "")).toString();
         }
      }

      return text;
   }

   /**
    * Splits value into parts by passing 95 to StringUtil.splitter, then puts a newline and the
    * prefix before each part. If the split yields no parts, the result is empty.
    */
   public static String prefixLines(String value, String prefix) {
      String result = "";

      String[] parts = StringUtil.splitter.split(value, 95);
      for(int i = 0; i < parts.length; ++i) {
         result = new StringBuffer(String.valueOf(result)).append("\n").append(prefix).append(parts[i]).toString();
      }

      return result;
   }

   /**
    * For type 3 this builds a stats summary. An active type 4 replaces it with shop text and
    * returns early. Any exception is swallowed and the text built so far is returned.
    */
   public final String buildSummary() {
      String text = "";

      try {
         // Symmetric labels: indexes 0 and 4 share one entry, 1 and 3 share another, and 2 is the
         // middle one.
         String[] rankLabels = new String[5];
         rankLabels[0] = textTable[29];
         rankLabels[1] = textTable[41];
         rankLabels[2] = textTable[51];
         rankLabels[3] = textTable[41];
         rankLabels[4] = textTable[29];
         if (this.type == 3) {
            String bonus = "";
            UnitTemplate unit = GameData.findUnit(this.unitId);
            // Unit ids 264 to 267 skip the normal layout and list unit.stats[0] to [3] directly.
            if (this.unitId < 264 || this.unitId > 267) {
               if (this.bonusLevel > 0) {
                  bonus = new StringBuffer(String.valueOf(bonus)).append("").append(this.bonusLevel).toString();
               }

               text = new StringBuffer(String.valueOf(text)).append("\n").append(unit.name).toString();
               text = new StringBuffer(String.valueOf(text)).append(" ").append(bonus).toString();
               // Special classes whose unitTier is outside 79 to 137 get a rank line. A gradeIndex
               // of -1 throws here, and the outer catch ends the summary.
               if ((unit.unitTier < 79 || unit.unitTier > 137) && unit.classId != 13 && isSpecialClass(unit.classId)) {
                  text = new StringBuffer(String.valueOf(text)).append("\n").append(rankLabels[this.gradeIndex]).toString();
               }

               // Only units with unitTier 114 to 137 that have a grade get the GameData.grades
               // line.
               if (this.gradeIndex != -1 && unit.unitTier > 113 && unit.unitTier <= 137 && unit.classId != 13) {
                  text = new StringBuffer(String.valueOf(text)).append("\n").append(GameData.grades[this.gradeIndex]).toString();
               }

               // Without a cooldown, bonusLevel counts in thousands; with one, it is added as-is.
               // For example, duration 5000 and bonus 2 give 7000 or 5002.
               if (unit.cooldown == 0) {
                  text = new StringBuffer(String.valueOf(text)).append(textTable[65]).append(Game.formatNumber(unit.duration + this.bonusLevel * 1000)).append(textTable[77]).toString();
               } else {
                  text = new StringBuffer(String.valueOf(text)).append(textTable[11]).append(Game.formatNumber(unit.duration + this.bonusLevel)).append(textTable[31]).toString();
               }

               if (this.count != -1) {
                  text = new StringBuffer(String.valueOf(text)).append(textTable[92]).append(this.count).toString();
               }

               text = new StringBuffer(String.valueOf(text)).append(textTable[84]).append(this.hp).toString();
               // Shows the name of the frame chosen by gradeIndex and the current
               // ResourceTable.frameIndex, only for units with a socket.
               if (this.gradeIndex != -1 && unit.socket != -1 && unit.classId != 13) {
                  text = new StringBuffer(String.valueOf(text)).append(textTable[15]).append(ResourceTable.frames[this.gradeIndex][ResourceTable.frameIndex].name).toString();
               }

               // The loop below reads indexes 0 to 9 of this array.
               int[] stats = GameData.computeStats(this.tileLevel, this.unitId, unit.classId);
               // For these classes, stat 6 is derived from stat 1. With stats[1] = 250,
               // displayMode 0 gives [1] = 25 and [6] = 250, while any other mode gives [1] = 250
               // and [6] = 25.
               if (unit.classId < 2 || unit.classId == 10 || unit.classId == 11 || isSpecialClass(unit.classId)) {
                  if (displayMode == 0) {
                     stats[6] = stats[1];
                     stats[1] /= 10;
                  } else {
                     stats[6] = stats[1] / 10;
                  }
               }

               // The class's statMask row picks the lines; for example, class 3 shows stats 0, 3
               // and 4.
               for(int i = 0; i < 10; ++i) {
                  if (statMask[unit.classId][i]) {
                     text = new StringBuffer(String.valueOf(text)).append("\n").append(statLabels[i]).append(textTable[105]).append(stats[i]).toString();
                  }
               }
            } else {
               text = new StringBuffer(String.valueOf(text)).append(unit.name).toString();
               text = new StringBuffer(String.valueOf(text)).append(textTable[34]).append(unit.stats[0]).append("").toString();
               text = new StringBuffer(String.valueOf(text)).append(textTable[113]).append(unit.stats[1]).append("").toString();
               text = new StringBuffer(String.valueOf(text)).append(textTable[57]).append(unit.stats[2]).toString();
               text = new StringBuffer(String.valueOf(text)).append(textTable[117]).append(unit.stats[3]).toString();
            }

            // The cooldown line is added after either layout.
            if (unit.cooldown > 0) {
               text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(textTable[27]).append(unit.cooldown).append(textTable[17]).toString(), "")).toString();
            }
         }

         // Text is reset here, so anything built for type 3 is dropped. Shop level 80 or more adds
         // the level and description; levels 0 and -1 have their own notes; levels 1 to 79 add
         // nothing.
         if (this.type == 4 && this.isActive) {
            text = new StringBuffer().append(ItemCatalog.definitions[this.slot].title).toString();
            text = new StringBuffer(String.valueOf(text)).append(textTable[11]).append(Game.formatNumber(GameData.shop[this.slot].cost)).append("").toString();
            if (GameData.shop[this.slot].level >= 80) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[4]).append(GameData.shop[this.slot].level).append(" ").append(ItemCatalog.definitions[this.slot].description).toString();
            } else if (GameData.shop[this.slot].level == 0) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[54]).toString();
            } else if (GameData.shop[this.slot].level == -1) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[81]).toString();
            }

            // owned comes from the session inventory. pending takes the level of the last itemList
            // entry with the same slot, because later matches overwrite earlier ones.
            int owned = Game.session.inventory.counts[this.slot];
            short pending = 0;

            for(int i = 0; i < GameState.current().itemList.size(); ++i) {
               Item other;
               if ((other = (Item)GameState.current().itemList.elementAt(i)).slot == this.slot) {
                  pending = other.level;
               }
            }

            if (pending == 0) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[8]).append(owned).append(textTable[86]).toString();
            } else {
               text = new StringBuffer(String.valueOf(text)).append(textTable[104]).append(owned).append("").append(pending).append(textTable[110]).toString();
            }

            // Adds a notice once owned plus pending reaches 999, for example 990 + 9.
            if (owned + pending >= 999) {
               text = new StringBuffer(String.valueOf(text)).append(textTable[36]).toString();
            }

            return text;
         }
      } catch (Exception e) {
      }

      return text;
   }

   /**
    * Follows the same title layout as buildDetails, with different table entries, an upper-cased
    * owner, a count line that is hidden when count is -1, and the frame name. It checks neither
    * type nor the unit's stats[9] flag, and effects always use the non-mode prefix.
    */
   public final String buildShortDescription() {
      String text = "";
      String line = "";
      UnitTemplate unit = GameData.findUnit(this.unitId);
      if (this.bonusLevel > 0) {
         line = new StringBuffer(String.valueOf(line)).append(textTable[80]).append(this.bonusLevel).toString();
      }

      line = new StringBuffer(String.valueOf(line)).append(" ").append(typeNames[this.typeIndex]).toString();
      if (this.tierIndex >= 0) {
         line = new StringBuffer(String.valueOf(line)).append(" ").append(tierNames[this.tierIndex]).toString();
      }

      if (this.extraIndex >= 0) {
         line = new StringBuffer(String.valueOf(line)).append(" ").append(modNames[this.extraIndex]).toString();
      }

      text = new StringBuffer(String.valueOf(text)).append(prefixLines(new StringBuffer(String.valueOf(unit.name)).append(line).toString(), new StringBuffer().append(this.groupId).toString())).toString();
      if (!this.ownerName.equals("")) {
         text = new StringBuffer(String.valueOf(text)).append(textTable[94]).append(this.ownerName.toUpperCase()).append(textTable[32]).toString();
      }

      if (this.count != -1) {
         text = new StringBuffer(String.valueOf(text)).append(textTable[103]).append(this.count).toString();
      }

      text = new StringBuffer(String.valueOf(text)).append(textTable[118]).append(this.hp).toString();
      if (this.gradeIndex != -1) {
         text = new StringBuffer(String.valueOf(text)).append(textTable[68]).append(ResourceTable.frames[this.gradeIndex][ResourceTable.frameIndex].name).toString();
      }

      for(byte i = 0; i < this.effects.size(); ++i) {
         Modifier effect = (Modifier)this.effects.elementAt(i);
         line = new StringBuffer(String.valueOf(effect.describe(this.gradeIndex))).append(effect.suffix()).append(effect.isHidden() ? "" : "").toString();
         text = new StringBuffer(String.valueOf(text)).append(prefixLines(line, new StringBuffer(String.valueOf(effect.linePrefix(false))).toString())).toString();
      }

      if (this.remainingTime > 0) {
         text = new StringBuffer(String.valueOf(text)).append(textTable[53]).append(Game.formatNumber(this.remainingTime)).toString();
         (new StringBuffer(String.valueOf(this.remainingTime))).append(textTable[69]).append(Game.formatNumber(this.remainingTime));
      }

      return text;
   }

   /**
    * Returns matches in registry order; with no matches the Vector is empty.
    */
   public static Vector getItemsInGroup(int groupId) {
      Vector result = new Vector();

      for(int i = 0; i < ItemRegistry.items.size(); ++i) {
         Item item;
         if ((item = (Item)ItemRegistry.items.elementAt(i)).groupId == groupId) {
            result.addElement(item);
         }
      }

      return result;
   }

   /**
    * Keeps items in a non-zero group whose unit class is 0 to 12.
    */
   public static Vector getTradeableItems() {
      Vector result = new Vector();

      for(int i = 0; i < ItemRegistry.items.size(); ++i) {
         Item item;
         if ((item = (Item)ItemRegistry.items.elementAt(i)).groupId != 0 && isBasicClass(GameData.findUnit(item.unitId).classId)) {
            result.addElement(item);
         }
      }

      return result;
   }

   /**
    * Keeps items in the given group that have tierIndex 1 and a special unit class (14 to 18).
    */
   public static Vector getGroupSpecials(int groupId) {
      Vector result = new Vector();

      for(int i = 0; i < ItemRegistry.items.size(); ++i) {
         Item item;
         if ((item = (Item)ItemRegistry.items.elementAt(i)).groupId == groupId && item.tierIndex == 1 && isSpecialClass(GameData.findUnit(item.unitId).classId)) {
            result.addElement(item);
         }
      }

      return result;
   }

   /**
    * Keeps items whose unit flag is clear, that are not marked and that have no time limit.
    */
   public static Vector getUnlockedItems() {
      Vector result = new Vector();

      for(int i = 0; i < ItemRegistry.items.size(); ++i) {
         Item item;
         if (!isFlagSet(GameData.findUnit((item = (Item)ItemRegistry.items.elementAt(i)).unitId).stats[9]) && item.marked == 0 && item.durationMinutes == 0) {
            result.addElement(item);
         }
      }

      return result;
   }

   /**
    * Keeps items with a basic class and no time limit that either have rank 1 or belong to a
    * non-zero group.
    */
   public static Vector getAvailableItems() {
      Vector result = new Vector();

      for(int i = 0; i < ItemRegistry.items.size(); ++i) {
         Item item;
         if (isBasicClass(GameData.findUnit((item = (Item)ItemRegistry.items.elementAt(i)).unitId).classId) && item.durationMinutes == 0 && (item.rank == 1 || item.groupId != 0)) {
            result.addElement(item);
         }
      }

      return result;
   }

   /**
    * Keeps every item whose unit's stats[9] flag is not exactly 1.
    */
   public static Vector getVisibleItems() {
      Vector result = new Vector();

      for(int i = 0; i < ItemRegistry.items.size(); ++i) {
         Item item;
         if (!isFlagSet(GameData.findUnit((item = (Item)ItemRegistry.items.elementAt(i)).unitId).stats[9])) {
            result.addElement(item);
         }
      }

      return result;
   }

   /**
    * Each call with bonusLevel 13 or more draws a 17x17 ring offset by 9 from x and y and advances
    * spinFrame. From 0 the phases run 0, 3, ..., 66 and then wrap to 0.
    */
   public final void render(Graphics g, int x, int y) {
      Renderer.draw(g, GameData.findUnit(this.unitId).icon, x, y);
      if (this.bonusLevel > 12) {
         GameData.drawRing(g, x - 9, y - 9, 17, 17, this.spinFrame, levelColors[this.bonusLevel - 13], 16516369);
         this.spinFrame += 3;
         if (this.spinFrame > 68) {
            this.spinFrame = 0;
         }
      }
   }

   /**
    * Only single-character strings are changed, with one extra XOR; longer strings pass through as
    * they are.
    */
   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 65);
      }

      return chars;
   }

   // Reverses the rotating seven-byte XOR applied to the packed string table.
   private static String fromXorChars(char[] chars) {
      int length = chars.length;

      // The key depends on position modulo 7, so index 7 reuses the key of index 0.
      for(int i = 0; i < length; ++i) {
         switch(i % 7) {
         case 0:
            chars[i] = (char)(chars[i] ^ 105);
            break;
         case 1:
            chars[i] = (char)(chars[i] ^ 52);
            break;
         case 2:
            chars[i] = (char)(chars[i] ^ 111);
            break;
         case 3:
            chars[i] = (char)(chars[i] ^ 8);
            break;
         case 4:
            chars[i] = (char)(chars[i] ^ 17);
            break;
         case 5:
            chars[i] = (char)(chars[i] ^ 120);
            break;
         default:
            chars[i] = (char)(chars[i] ^ 65);
         }
      }

      // Interning makes equal decoded entries share one String instance.
      return new String(chars).intern();
   }

   // Unpacks the length-prefixed string table, then builds the label tables from it.
   static {
      // There are 121 slots because index 120 is the highest one read, and every slot starts as an
      // empty string.
      String[] strings = new String[121];
      for(int i = 0; i < strings.length; ++i) strings[i] = "";
      int count = 0;
      String packed = "";
      int length = packed.length();
      // The first record's length is fixed here. After that, each record is preceded by one char
      // that holds its length.
      char chunkLength = 12;
      int offset = -1;

      decode:
      while(true) {
         // offset starts at -1, so this step moves past the length char, or to 0 on the first
         // pass, before the record is read.
         ++offset;
         String chunk = packed.substring(offset, Math.min(offset + chunkLength, packed.length()));
         int stage = -1;

         while(true) {
            String decoded = fromXorChars(toXorChars(chunk));
            // Records of the first packed segment go through the default branch and restart the
            // outer loop. When that segment is exhausted, the loop switches to a second segment
            // whose first record length is 9, and stage 0 handles its records until it ends.
            switch(stage) {
            case 0:
               strings[count++] = decoded;
               if ((offset += chunkLength) < length) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               // The tables below index textTable, so they can only be built after the last record
               // has been decoded.
               textTable = strings;
               // Classes 3 to 7 share the same label pair.
               classLabels = new String[][]{{textTable[33], textTable[83]}, {textTable[59], textTable[93]}, {textTable[38], textTable[106]}, {textTable[90], textTable[22]}, {textTable[90], textTable[22]}, {textTable[90], textTable[22]}, {textTable[90], textTable[22]}, {textTable[90], textTable[22]}, {textTable[72], textTable[91], textTable[14], textTable[75]}, {textTable[114], textTable[28]}, {textTable[7], textTable[47]}, {textTable[6], textTable[16]}, {textTable[18], textTable[101]}};
               qualityLabels = new String[][]{{textTable[100]}, {textTable[23]}, {textTable[64]}, {textTable[48]}, {textTable[95]}};
               tierLabels = new String[][]{{textTable[7]}, {textTable[66]}, {textTable[63]}, {textTable[30]}, {textTable[46]}};
               statLabels = new String[]{textTable[49], textTable[116], textTable[55], textTable[1], textTable[88], textTable[108], textTable[21], textTable[89], textTable[26], textTable[71]};
               statMask = new boolean[][]{{false, true, true, true, false, false, true, false, false, false}, {false, true, true, true, false, false, true, false, false, false}, {false, true, true, true, false, false, true, false, false, false}, {true, false, false, true, true, false, false, false, false, false}, {true, false, false, true, true, false, false, false, false, false}, {true, false, false, true, true, false, false, false, false, false}, {true, false, false, true, true, false, false, false, false, false}, {true, false, false, true, true, false, false, false, false, false}, {true, false, false, true, false, false, false, false, false, false}, {true, false, false, false, true, false, false, false, false, false}, {false, true, true, false, false, false, true, false, false, false}, {false, true, false, true, true, false, true, false, false, false}, {false, false, false, true, true, true, false, false, false, false}, {true, false, false, false, false, false, false, false, false, false}, {false, true, false, false, false, false, true, false, false, false}, {true, false, false, true, false, false, false, false, false, false}, {false, true, false, false, false, false, true, false, false, false}, {true, false, false, false, true, false, false, false, false, false}, {false, true, false, false, false, false, true, false, false, false}, {false, true, false, false, false, false, true, false, false, false}};
               gradeNames = new String[]{textTable[39], textTable[76], textTable[99], textTable[41], textTable[29], ""};
               String[] extraLabels = new String[]{textTable[102], textTable[58], textTable[119], textTable[107], textTable[85], textTable[0], textTable[44]};
               tierNames = new String[]{"", textTable[109], textTable[61], textTable[52], textTable[67], textTable[70]};
               modNames = new String[]{textTable[45], textTable[3], textTable[10], textTable[2], textTable[42]};
               typeNames = new String[]{textTable[115], textTable[35], ""};
               // 2 selects the non-zero scaling branch in buildSummary.
               displayMode = 2;
               levelColors = new int[]{7667443, 3334656, 16705024};
               break decode;
            default:
               strings[count++] = decoded;
               if ((offset += chunkLength) < length) {
                  chunkLength = packed.charAt(offset);
                  continue decode;
               }

               packed = "";
               length = packed.length();
               chunkLength = '\t';
               offset = -1;
            }

            ++offset;
            chunk = packed.substring(offset, Math.min(offset + chunkLength, packed.length()));
            stage = 0;
         }
      }
   }

   /**
    * -1 in extraIndex, tierIndex and gradeIndex means none, and count -1 hides the count in
    * buildSummary and buildShortDescription. equipIds stays null until it is assigned. The random
    * spinFrame gives each item its own ring phase.
    */
   public Item() {
      this.statValues = new byte[15];
      this.resistValues = new byte[3];
      this.ownerName = "";
      this.type = 3;
      this.rank = 0;
      this.extraIndex = -1;
      this.mode = 0;
      this.tierIndex = -1;
      this.typeIndex = 2;
      this.counters = new short[10];
      this.count = -1;
      this.hasTimer = false;
      this.isActive = false;
      this.remainingTime = 0;
      this.marked = 0;
      this.gradeIndex = -1;
      this.equipIds = null;
      this.isDirty = false;
      this.effects = new Vector();
      this.spinFrame = GameData.randomInt(68);
      this.subtitle = "";
   }
}
