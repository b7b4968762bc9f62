/*
 * Checks the buy, spend, purchase, craft and quantity jobs from the world menu against the
 * script's prices and catalog. Gold is set to 1500 before each test so that each deduction is a
 * fixed number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

// The shop and crafting jobs, on the script's gold, prices and catalog.
public class ShopJobsTest extends Phone {

    @Before
    public void setGold() {
        Game.world.player.gold = 1500;
    }

    /**
     * Confirming with FIRE must send the message and take exactly the price from gold. Opening the
     * same job again and cancelling with the right soft key must send nothing and leave gold at
     * 1500.
     */
    private void confirm(String entry, int price, String sent) throws Exception {
        Phone.worldMenu(entry);
        Phone.key(Phone.FIRE);
        assertEquals(sent, Phone.sent());
        assertEquals(1500 - price, Game.world.player.gold);
        assertNull(Game.activeMenu);
        Game.world.player.gold = 1500;
        Phone.worldMenu(entry);
        Phone.key(Phone.RIGHT_SOFT);
        assertNull(Game.activeMenu);
        Phone.nothingSent();
        assertEquals(1500, Game.world.player.gold);
    }

    @Test
    public void buyTakesThePriceAndSendsThePurchase() throws Exception {
        confirm("Buy", 250, "32: 00 00");
    }

    @Test
    public void buyWithTooLittleGoldGivesTheMessage() throws Exception {
        // 249 is one below the 250 price of Buy, so the purchase is refused with a message.
        Game.world.player.gold = 249;
        Phone.worldMenu("Buy");
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.key(Phone.FIRE);
        assertNull(Game.activeMenu);
        Phone.nothingSent();
        assertEquals(249, Game.world.player.gold);
    }

    @Test
    public void spendTakesTheFirstPrice() throws Exception {
        confirm("Spend", 100, "32: 00 01");
    }

    @Test
    public void purchaseTakesTheThirdPrice() throws Exception {
        confirm("Purchase", 400, "33: 00 02");
    }

    @Test
    public void craftChoosesFromTheSlotGroupOfTheRecipeItem() throws Exception {
        Phone.worldMenu("Craft");
        assertEquals(2, Game.menu.items.size());
        Phone.choose("Blade");
        Phone.choose("Bronze");
        assertEquals("34: 00 d3 04 00", Phone.sent());
        Phone.worldMenu("Craft");
        Phone.choose("Crown");
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.nothingSent();
    }

    /**
     * Resets the panel cursor, opens Items, presses key -4 twice, opens the item, picks Buy and
     * types the quantity.
     */
    private void buyQuantity(String typed) {
        Game.world.panel.cursor = 0;
        Phone.worldMenu("Items");
        Phone.key(-4);
        Phone.key(-4);
        Phone.key(Phone.FIRE);
        Phone.choose("Buy");
        Phone.type(typed);
        Phone.key(Phone.FIRE);
    }

    @Test
    public void quantityWithinTheLimitLessOwnedIsSent() throws Exception {
        buyQuantity("89");
        assertEquals("34: 00 00 01 59", Phone.sent());
        assertSame(Game.menu, Game.activeMenu);
        // 89 is accepted, while 0, 90 and an empty field are refused; a refusal leaves the text
        // input open and sends nothing. reset clears the earlier received lines before each try.
        for (String refused : new String[] {"0", "90", ""}) {
            reset();
            buyQuantity(refused);
            assertSame(Game.textInput, Game.activeMenu);
            Phone.nothingSent();
        }
    }
}
