// Stand-in for the Bukkit API (not a real server): only what the Coins plugin calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
