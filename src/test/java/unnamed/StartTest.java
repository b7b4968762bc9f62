package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void worldMenuCommandReachesTheServer() throws Exception {
        Phone.reset();
        Phone.key(Phone.LEFT_SOFT);
        assertSame(Game.menu, Game.activeMenu);
        Phone.choose("Request");
        assertEquals("0: 01 07", Phone.sent());
    }
}
