/*
 * Handles /addcoins for players holding coins.admin. It parses a target name and an amount, checks
 * that the target is online and already has a coin row, then adds the amount through
 * Coins.addcoins and confirms to the sender.
 */
package coins.gefory;

import coins.gefory.coinAPI.Coins;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class AddCoins 
	implements CommandExecutor
{
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
	{
		if (s instanceof ConsoleCommandSender) {

			return true;
		} else if ((s instanceof Player)) { Player p = (Player)s;
			if (p.hasPermission("coins.admin")) {
				// The label must be exactly addcoins, ignoring case, so any other label reaches
				// the usage message even with two arguments.
				if ((args.length == 2) && (label.equalsIgnoreCase("addcoins"))) {
					try {
						String spieler = args[0];
						int anzahl = Integer.parseInt(args[1]);

						if (Bukkit.getPlayer(spieler) != null) {
							// A target who is online but has no row yet is refused. Only
							// NumberFormatException is caught, so an IllegalStateException from
							// Coins leaves onCommand.
							if (Coins.is(Bukkit.getPlayer(spieler))) { 
								Coins.addcoins(Bukkit.getPlayer(spieler), Integer.valueOf(anzahl));
								p.sendMessage(String.valueOf(Main.prefix) + "§7Du hast §6" + spieler + "§7 insgesamt §6" + anzahl + " §7Coins hinzugefügt.");
							} else {
								p.sendMessage(String.valueOf(Main.prefix) + "§cBitte gebe einen Gültigen Spieler an§c.");
							}
						} else {
							p.sendMessage(String.valueOf(Main.prefix) + "§cBitte gebe einen Gültigen Spieler an§c.");
						}
					} catch (NumberFormatException e) {
						p.sendMessage(String.valueOf(Main.prefix) + "§cBitte gebe als 2tes Argument eine Zahl an§c.");
					}
				} else
					p.sendMessage(String.valueOf(Main.prefix) + "§cBitte benutze §6/addcoins <Spieler> <Anzahl>§c.");
			} else {
				s.sendMessage("§cFehler, keine Rechte.");
			}
			return true;
		} else {
			s.sendMessage("§cFehler, du bist weder Console noch ein Spieler.");
		}

		return false;
	}
}
