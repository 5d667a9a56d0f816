// Stand-in for the Bukkit API (not a real server): only what the Coins plugin calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Bukkit {
    static final Map<String, Player> players = new HashMap<>();

    /** The online player of that name, else null. */
    public static Player getPlayer(String name) {
        return players.get(name);
    }
}
