// Stand-in for the Minecraft server (not a real server): loads plugins/*.jar, then reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            if (!line.isBlank()) server.line(line.trim());
        }
        server.stop();
    }

    /** Creates the main class named by the plugin.yml that the loader holds, and enables it. */
    public void enable(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, ?> names = (Map<String, ?>) description.getOrDefault("commands", Map.of());
        plugin.init((String) description.get("name"), names.keySet());
        for (String name : names.keySet()) commands.put(name.toLowerCase(), plugin.getCommand(name));
        System.out.println("Enabling " + description.get("name"));
        // An exception from onEnable escapes enable, and the plugin is never added to plugins;
        // Bukkit instead logs it and disables the plugin.
        plugin.onEnable();
        plugins.add(plugin);
    }

    /** One console line: join NAME [PERMISSION...], quit NAME, NAME /COMMAND [ARGS...] or /COMMAND [ARGS...]. */
    public void line(String line) {
        String[] words = line.split(" +");
        if (words[0].equals("join") && words.length > 1) {
            Bukkit.players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length))));
        } else if (words[0].equals("quit") && words.length > 1) {
            Bukkit.players.remove(words[1]);
        } else {
            int at = words[0].startsWith("/") ? 0 : 1;
            CommandSender sender = at == 0 ? console : Bukkit.getPlayer(words[0]);
            PluginCommand command = at < words.length ? commands.get(words[at].substring(1).toLowerCase()) : null;
            if (sender == null) {
                System.out.println(words[0] + " is not online.");
            } else if (command == null || !words[at].startsWith("/")) {
                System.out.println("Unknown command: " + line);
            } else {
                command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
            }
        }
    }

    /** Disables each plugin. */
    public void stop() {
        // An exception from one onDisable stops the loop and skips plugins.clear(); Bukkit logs
        // such errors and keeps disabling the others.
        for (JavaPlugin plugin : plugins) plugin.onDisable();
        plugins.clear();
    }
}
