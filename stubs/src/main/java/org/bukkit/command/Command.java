// Stand-in for the Bukkit API (not a real server): only what the Coins plugin calls.
package org.bukkit.command;

public class Command {
}
