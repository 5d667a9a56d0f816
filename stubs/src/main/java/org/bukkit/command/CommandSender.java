// Stand-in for the Bukkit API (not a real server): only what the Coins plugin calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
