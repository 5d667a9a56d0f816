/*
 * Handles /removecoins for players holding lobby.administrator. It parses a target name and an
 * amount, requires the target to be online with an existing coin row, then lowers the balance
 * through Coins.removecoins, which clamps at 0, and confirms to the sender.
 */
package coins.gefory;

import coins.gefory.coinAPI.Coins;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class RemCoins 
  implements CommandExecutor
{
  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
  {
    if ((s instanceof ConsoleCommandSender)) {
      
      return true;
    }
    if ((s instanceof Player))
    {
      Player p = (Player)s;
      if (p.hasPermission("lobby.administrator")) {
        // Exactly two arguments under the label removecoins are required; anything else shows the
        // usage message.
        if ((args.length == 2) && (label.equalsIgnoreCase("removecoins"))) {
          try {
            String spieler = args[0];
            // Example: "abc" throws NumberFormatException and gives the number message, while "-5"
            // parses and removecoins then raises the balance by 5.
            int anzahl = Integer.parseInt(args[1]);
            
            if (Bukkit.getPlayer(spieler) != null) {
              if (Coins.is(Bukkit.getPlayer(spieler))) { 
            	Coins.removecoins(Bukkit.getPlayer(spieler), Integer.valueOf(anzahl));
                p.sendMessage(String.valueOf(Main.prefix) + "§7Du hast §6" + spieler + "§7 insgesamt §6" + anzahl + " §7Coins entfernt.");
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
          p.sendMessage(String.valueOf(Main.prefix) + "§cBitte benutze §6/removecoins <Spieler> <Anzahl>§c.");
      } else {
        s.sendMessage("§cFehler, keine Rechte.");
      }

      // Every player path returns true, so Bukkit never adds its own usage text for players.
      return true;
    } else {
      s.sendMessage("§cConsoleError");
    }

    return false;
  }
}
