/*
 * Integration tests that drive the Coins plugin through ConsoleServer. start writes the plugin's
 * config.yml, enables the plugin with the test class loader, joins the players and deletes their
 * rows so that each run starts with them unregistered. It then routes System.out into a buffer, so
 * say can return what a command line printed. All tests share one server, one database and the
 * static MySQL connection.
 */
package coins.gefory;

import static org.junit.jupiter.api.Assertions.*;

import coins.gefory.coinAPI.Coins;
import coins.gefory.mysql.MySQL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs in target/ (see pom.xml) against the MariaDB of 127.0.0.1:3306, database test. */
class CoinsTest
{
  /**
   * Shared by every test; startCreatesTable... stops and re-enables it, so it ends the test
   * connected again.
   */
  static ConsoleServer server = new ConsoleServer();
  /**
   * Holds plugin.yml and the plugin classes of the main build, so enable finds the plugin without
   * a jar.
   */
  static ClassLoader loader = CoinsTest.class.getClassLoader();
  static ByteArrayOutputStream out = new ByteArrayOutputStream();

  @BeforeAll
  static void start() throws Exception
  {
    // JavaPlugin.init points a plugin named Coins at plugins/Coins/config.yml, so
    // saveDefaultConfig finds this file and leaves it as written.
    File file = new File("plugins/Coins", "config.yml");
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), "host: 127.0.0.1\nport: 3306\ndatabase: test\nuser: root\npassword: ''\n");
    // Must come before the loop, because getStatement uses the static connection that the first
    // test expects enabling to open.
    server.enable(loader);
    // Dave is never joined, so the tests can use that name for a player who is not online.
    for (String name : new String[] {"Alice", "Rita", "Bob", "Carol", "Dan", "Eve", "Frank"}) {
      server.line("join " + name);
      PreparedStatement ps = MySQL.getStatement("DELETE FROM " + MySQL.cointable + " WHERE UUID=?");
      ps.setString(1, Bukkit.getPlayer(name).getUniqueId().toString());
      ps.executeUpdate();
    }
    // A second join replaces the Player object with one that holds the permission. The tests show
    // that /addcoins accepts coins.admin and /removecoins accepts lobby.administrator, each
    // refusing the other.
    server.line("join Alice coins.admin");
    server.line("join Rita lobby.administrator");
    // Redirected only after setup, so the enable and join messages stay out of the buffer. Player
    // and console messages call System.out at send time and so land here.
    System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
  }

  @AfterAll
  static void stop()
  {
    server.stop();
  }

  static String say(String line)
  {
    // Empties the buffer so that say returns only what this one line printed.
    out.reset();
    server.line(line);
    return out.toString(StandardCharsets.UTF_8);
  }

  static int coins(String name)
  {
    return Coins.getcoins(Bukkit.getPlayer(name));
  }

  @Test
  void startCreatesTableStopDisconnectsFailedConnectionStillEnables() throws Exception
  {
    // Succeeds only if enabling created a table with the UUID and Coins columns.
    MySQL.getStatement("SELECT UUID, Coins FROM " + MySQL.cointable).executeQuery().close();
    // stop empties the server's plugin list, so the next enable does not disable the first
    // instance a second time.
    server.stop();
    assertFalse(MySQL.isconnected());

    FileConfiguration cfg = Main.cfg;
    // A file that does not exist gives an empty configuration, which the test expects to make
    // connecting fail while enabling and /coinapi still work.
    Main.cfg = YamlConfiguration.loadConfiguration(new File("missing.yml"));
    server.enable(loader);
    assertFalse(MySQL.isconnected());
    assertTrue(say("Bob /coinapi").contains("Nordlicht"));
    server.stop();

    // Restores the real settings so that the tests after this one find a connection again.
    Main.cfg = cfg;
    server.enable(loader);
    assertTrue(MySQL.isconnected());
  }

  @Test
  void coinsRegistersWithZeroThenShowsBalance()
  {
    // The console prints bare lines, so an empty result means the plugin sent the console nothing.
    assertEquals("", say("/coins"));
    assertFalse(Coins.is(Bukkit.getPlayer("Bob")));
    assertEquals("[Bob] " + Main.prefix + "§7Du hast derzeit §60§7 Coins.", say("Bob /coins").strip());
    assertTrue(Coins.is(Bukkit.getPlayer("Bob")));
    assertTrue(say("Bob /coins 5").contains("Bitte benutze §6/coins§c."));
  }

  @Test
  void addcoinsAddsAndRefusesMistakes() throws Exception
  {
    say("Carol /coins");
    assertEquals("[Alice] " + Main.prefix + "§7Du hast §6Carol§7 insgesamt §650 §7Coins hinzugefügt.", say("Alice /addcoins Carol 50").strip());
    assertTrue(say("Rita /addcoins Carol 5").contains("keine Rechte"));
    assertTrue(say("Alice /addcoins Carol").contains("/addcoins <Spieler> <Anzahl>"));
    assertTrue(say("Alice /addcoins Carol viel").contains("als 2tes Argument eine Zahl"));
    // Dave is not online, and Eve is online but has no row; both are refused, and Eve gets no row
    // from being named.
    assertTrue(say("Alice /addcoins Dave 5").contains("Gültigen Spieler"));
    assertTrue(say("Alice /addcoins Eve 5").contains("Gültigen Spieler"));
    // The console gets no reply, and the 50 checked below shows it added nothing.
    assertEquals("", say("/addcoins Carol 5"));
    assertFalse(Coins.is(Bukkit.getPlayer("Eve")));
    assertEquals(50, coins("Carol"));

    // A balance that the query cannot read as int must not be overwritten.
    String uuid = Bukkit.getPlayer("Carol").getUniqueId().toString();
    PreparedStatement ps = MySQL.getStatement("UPDATE " + MySQL.cointable + " SET Coins=? WHERE UUID=?");
    // 3000000000 is larger than 2147483647, the largest int.
    ps.setLong(1, 3000000000L);
    ps.setString(2, uuid);
    ps.executeUpdate();
    assertFalse(say("Alice /addcoins Carol 5").contains("hinzugefügt"));
    ps = MySQL.getStatement("SELECT Coins FROM " + MySQL.cointable + " WHERE UUID=?");
    ps.setString(1, uuid);
    ResultSet rs = ps.executeQuery();
    rs.next();
    // Read as long so the test can check that the stored value is unchanged.
    assertEquals(3000000000L, rs.getLong("Coins"));
  }

  @Test
  void removecoinsTakesAndRefusesMistakesAndLeavesNegativeBalance()
  {
    say("Dan /coins");
    say("Alice /addcoins Dan 50");
    assertEquals("[Rita] " + Main.prefix + "§7Du hast §6Dan§7 insgesamt §620 §7Coins entfernt.", say("Rita /removecoins Dan 20").strip());
    assertTrue(say("Alice /removecoins Dan 5").contains("keine Rechte"));
    assertTrue(say("Rita /removecoins Dan").contains("/removecoins <Spieler> <Anzahl>"));
    assertTrue(say("Rita /removecoins Dan viel").contains("als 2tes Argument eine Zahl"));
    assertTrue(say("Rita /removecoins Dave 5").contains("Gültigen Spieler"));
    assertTrue(say("Rita /removecoins Eve 5").contains("Gültigen Spieler"));
    assertEquals("", say("/removecoins Dan 5"));
    // 50 - 20 leaves 30; the refused removals by Alice and the console took nothing.
    assertEquals(30, coins("Dan"));

    // 30 - 40 would give -10, but the expected 0 shows that removal stops at zero.
    say("Rita /removecoins Dan 40");
    assertEquals(0, coins("Dan"));
    // Adding -10 to 0 gives -10; removing 5 then leaves -10, so removal does not touch a negative
    // balance.
    say("Alice /addcoins Dan -10");
    say("Rita /removecoins Dan 5");
    assertEquals(-10, coins("Dan"));
  }

  @Test
  void coinapiSendsCreditLine()
  {
    assertEquals("[Frank] §6[CoinsAPI] §7Developed by the Nordlicht Crew.", say("Frank /coinapi").strip());
  }

  @Test
  void setcoinsSetsAndIgnoresNegative()
  {
    Coins.create(Bukkit.getPlayer("Frank"));
    Coins.setcoins(Bukkit.getPlayer("Frank"), 7);
    // A negative value is ignored, so the balance stays at 7.
    Coins.setcoins(Bukkit.getPlayer("Frank"), -1);
    assertEquals(7, coins("Frank"));
  }
}
