/*
 * Static balance operations on the MySQL coin table, keyed by the player's UUID string. is()
 * checks for a row, and getcoins() reads it or inserts a zero row on first access. addcoins and
 * removecoins read the balance via getcoins, then write the new value with a separate UPDATE, so
 * reading and writing are two separate statements. setcoins writes directly and changes nothing
 * when no row exists. Write failures are printed, not thrown.
 */
package coins.gefory.coinAPI;

import coins.gefory.mysql.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.entity.Player;

public class Coins 
{
  /**
   * Returns 0 for a new player, after inserting their row. A failed query throws
   * IllegalStateException, so that no caller takes it for a balance of 0.
   */
  public static int getcoins(Player p)
  {
	String uuid = p.getUniqueId().toString();
	    
    // is() runs the same SELECT first, so the rs.next() below lands on an existing row.
    if (is(p)) {
      try (PreparedStatement ps = MySQL.getStatement("SELECT * FROM " + MySQL.cointable + " WHERE UUID= ?"))
      {
        ps.setString(1, uuid);
        
        ResultSet rs = ps.executeQuery();
        rs.next();
        
        int coins = rs.getInt("Coins");
        
        rs.close();
        ps.close();
        
        return coins;
      }
      catch (Exception ex) {
        throw new IllegalStateException(ex);
      }
    } else {
      create(p);
      return 0;
    }
  }
  
  /**
   * True only if a row exists for the UUID. A database error throws IllegalStateException.
   */
  public static boolean is(Player p)
  {
	String uuid = p.getUniqueId().toString();
    
    try (PreparedStatement ps = MySQL.getStatement("SELECT * FROM " + MySQL.cointable + " WHERE UUID= ?")) {
      ps.setString(1, uuid);
      
      ResultSet rs = ps.executeQuery();
      boolean user = rs.next();
      
      rs.close();
      ps.close();
      
      return user;
    }
    catch (Exception ex) {
      throw new IllegalStateException(ex);
    }
  }
  
  /**
   * Inserts a zero balance without checking for an existing row; errors are only printed, so
   * getcoins still reports 0 after a failed insert.
   */
  public static void create(Player p)
  {
    String uuid = p.getUniqueId().toString();
    int coins = 0;
    
    try (PreparedStatement ps = MySQL.getStatement("INSERT INTO " + MySQL.cointable + " (UUID, Coins) VALUES (?, ?)")) {
      ps.setString(1, uuid);
      ps.setInt(2, coins);
      ps.executeUpdate();
      ps.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public static void addcoins(Player p, Integer add)
  {
    String uuid = p.getUniqueId().toString();
    
    // getcoins inserts a missing row first, so for a new player the UPDATE finds the freshly
    // inserted row.
    Integer coinsbefore = Integer.valueOf(getcoins(p));
    try (PreparedStatement ps = MySQL.getStatement("UPDATE " + MySQL.cointable + " SET Coins=? WHERE UUID=?")) {
      // A negative add lowers the balance, since the sum is written as is.
      ps.setInt(1, coinsbefore.intValue() + add.intValue());
      ps.setString(2, uuid);
      ps.executeUpdate();
      ps.close();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  public static void removecoins(Player p, Integer remove)
  {
    String uuid = p.getUniqueId().toString();
    
    // Example: 50 before minus 20 stores 30; 50 minus 80 stores 0.
    Integer coinsbefore = Integer.valueOf(getcoins(p));
    // A stored negative balance is left unchanged, and the method returns without writing.
    if (coinsbefore.intValue() < 0) {
      remove = Integer.valueOf(0);
      System.out.println("[Coins]Spieler hatte schon 0 Coins."); return;
    }
    try (PreparedStatement ps = MySQL.getStatement("UPDATE " + MySQL.cointable + " SET Coins=? WHERE UUID=?")) {
      ps.setInt(1, Math.max(0, coinsbefore.intValue() - remove.intValue()));
      ps.setString(2, uuid);
      ps.executeUpdate();
      ps.close();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  public static void setcoins(Player p, Integer set)
  {
    String uuid = p.getUniqueId().toString();
    
    // Negative targets are ignored without notice; 0 is accepted.
    if (set.intValue() < 0) { return;
    }
    try (PreparedStatement ps = MySQL.getStatement("UPDATE " + MySQL.cointable + " SET Coins=? WHERE UUID=?")) {
      ps.setInt(1, set.intValue());
      ps.setString(2, uuid);
      ps.executeUpdate();
      ps.close();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
