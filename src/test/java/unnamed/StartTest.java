/*
 * Checks that the left soft key opens the world menu and that its Request entry sends a message
 * the server receives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest extends Phone {
    @Test
    public void worldMenuCommandReachesTheServer() throws Exception {
        Phone.key(Phone.LEFT_SOFT);
        assertSame(Game.menu, Game.activeMenu);
        Phone.choose("Request");
        assertEquals("0: 01 07", Phone.sent());
    }
}
