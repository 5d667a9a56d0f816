/*
 * Answers any /coinapi invocation, whatever its arguments or sender, with a fixed credit line and
 * reports it handled.
 */
package coins.gefory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class API_CMD 
  implements CommandExecutor
{
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
	{
		s.sendMessage("§6[CoinsAPI] §7Developed by the Nordlicht Crew.");
		return true;
	}
}
