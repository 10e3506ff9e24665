/*
 * Checks that a Host loads the plugin as FunHard, with no command named "nothing", tells the
 * joining player about /fhelp, and answers /bounty for a player without a bounty.
 */
package me.gdx.funhard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest
{
    @Test
    void plugin_loads_through_plugin_yml_and_sets_itself_up() throws Exception
    {
        final Host h = new Host();

        assertEquals("FunHard", Main.get_instance().getName());
        assertNull(Main.get_instance().getCommand("nothing"));
        assertTrue(h.thought(h.player, "You can use /fhelp to get started."));

        h.server.dispatchCommand(h.player, "bounty");
        assertTrue(h.thought(h.player, "You are not currently chasing a mob."));
    }
}
