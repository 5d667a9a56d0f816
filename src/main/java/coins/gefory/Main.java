/*
 * Plugin entry point. On enable it stores the static instance, writes and reloads the default
 * config, binds the four command executors, opens the MySQL connection and creates the coin table
 * if connected; on disable it closes the connection.
 */
package coins.gefory;

import coins.gefory.mysql.MySQL;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main 
  extends JavaPlugin
{
  public static Main plugin;
  public static String prefix = "§6Coins §8┃ §7";
  public static File file = new File("plugins/Coins", "config.yml");
  /**
   * Loaded once at class initialisation from plugins/Coins/config.yml, separately from
   * getConfig().
   */
  public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
  
	public static Main getInstance()
  {
    return plugin;
  }

  public void onEnable()
  {
    plugin = this;
    
    saveDefaultConfig();
    reloadConfig();
    // getCommand returns null for a command missing from plugin.yml, and the resulting exception
    // stops the binding of every later command.
    try
    {
      getCommand("coinapi").setExecutor(new API_CMD());
      getCommand("coins").setExecutor(new CoinsCMD());
      getCommand("removecoins").setExecutor(new RemCoins());
      getCommand("addcoins").setExecutor(new AddCoins());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    
    MySQL.connect();
    if (MySQL.isconnected())
    {
    	try
      {
        PreparedStatement createcoinsifnotexists = MySQL.getStatement("CREATE TABLE IF NOT EXISTS " + MySQL.cointable + " (UUID VARCHAR(255), Coins BIGINT(255))");
        createcoinsifnotexists.executeUpdate();
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
    }
    
    super.onEnable();
    
  }
  
  public void onDisable()
  {
    MySQL.disconnect();
    super.onDisable();
  }
}
