/*
 * Keeps one static JDBC connection for the whole plugin. connect builds it from the host, port,
 * database, user and password in Main.cfg, and disconnect closes and drops it. getStatement
 * prepares SQL on that connection, so connect must have succeeded first; while con is null the
 * call fails with a NullPointerException.
 */
package coins.gefory.mysql;

import coins.gefory.Main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class MySQL 
{
  public static String cointable = "coins";
  public static Connection con;
  
  /**
   * Reads host, port, database, user and password from Main.cfg. On failure the error is printed
   * and isconnected() stays false.
   */
  public static void connect()
  {
    if (!isconnected()) {
      try
      {
        con = DriverManager.getConnection("jdbc:mysql://" + Main.cfg.getString("host") + ":" + Main.cfg.getString("port") + "/" + Main.cfg.getString("database"), Main.cfg.getString("user"), Main.cfg.getString("password"));
        System.out.println("[Coins] MySQL verbunden.");
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
    }
  }
  
  public static void disconnect()
  {
    if (isconnected()) {
      try
      {
        con.close();
        System.out.println("[Coins] MySQL getrennt.");
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
      // Cleared even when close throws, so the next connect opens a new connection instead of
      // keeping the old object.
      con = null;
    }
  }
  
  public static boolean isconnected()
  {
    // Tests only that an object is held; a connection the database has since dropped still counts
    // as connected.
    return con != null;
  }
  
  public static PreparedStatement getStatement(String sql) throws SQLException
  {
    return con.prepareStatement(sql);
  }
}
