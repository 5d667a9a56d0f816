// Stand-in for the Bukkit API (not a real server): a command of a plugin's plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Hands the typed command to the executor; a command without one does nothing. An executor that throws is reported, as a server does. */
    public void execute(CommandSender sender, String label, String[] args) {
        try {
            if (executor != null) executor.onCommand(sender, this, label, args);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("§cThe command /" + label + " failed.");
        }
    }
}
