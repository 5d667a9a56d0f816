/*
 * Handles /coins for players by showing their own balance from Coins.getcoins. Any argument gives
 * the usage message instead, and senders that are neither console nor player get false.
 */
package coins.gefory;

import coins.gefory.coinAPI.Coins;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CoinsCMD 
  implements CommandExecutor
{
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
  {
    if ((s instanceof ConsoleCommandSender)) {
      
      return true;
    }
    if ((s instanceof Player)) {
      Player p = (Player)s;
      
      if ((args.length == 0) && (label.equalsIgnoreCase("coins"))) {
        // For a player without a row, getcoins inserts one first, so the message shows 0.
        p.sendMessage(String.valueOf(Main.prefix) + "§7Du hast derzeit §6" + Coins.getcoins(p) + "§7 Coins.");
      }
      else {
        p.sendMessage(String.valueOf(Main.prefix) + "§cBitte benutze §6/coins§c.");
      }
  
      return true;
    }
    else {
      s.sendMessage("§cFehler, du bist weder Console noch ein Spieler.");
    }
    
    return false;
  }
}
