// Stand-in for Bukkit's server: loads plugins/*.jar, and one player types commands and chat on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    PluginManager pluginManager = new PluginManager();
    ArrayList<JavaPlugin> plugins = new ArrayList<>();
    HashMap<String, PluginCommand> commands = new HashMap<>();
    String name;
    Player player;

    public Server(String name, boolean op)
    {
        this.name = name;
        player = new Player()
        {
            public boolean hasPermission(String permission)
            {
                // Every permission check returns the op flag, whereas Bukkit grants a permission
                // by its declared default, so one open to all players is still refused here.
                return op;
            }

            public void sendMessage(String message)
            {
                System.out.println(message);
            }

            public void setFireTicks(int ticks)
            {
                // Bukkit sets fire ticks silently; this stub only prints a line.
                System.out.println(name + " is set on fire for " + ticks + " ticks.");
            }
        };
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception
    {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        HashMap<String, PluginCommand> declared = new HashMap<>();
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((label, entry) -> declared.put(label, new PluginCommand(label, entry.get("usage"))));
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, Logger.getLogger((String) yml.get("name")), declared);
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void handle(String line) throws Exception
    {
        if(line.startsWith("/"))
        {
            String[] words = line.substring(1).split(" ");
            PluginCommand command = commands.get(words[0]);
            if(command == null)
                player.sendMessage("Unknown command.");
            else
                command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        else
        {
            PlayerChatEvent event = new PlayerChatEvent(player, line);
            pluginManager.callEvent(event);
            System.out.println("<" + name + "> " + event.getMessage());
        }
    }

    public void stop()
    {
        for(JavaPlugin plugin : plugins)
            plugin.onDisable();
    }

    public static void main(String[] args) throws Exception
    {
        Path ops = Path.of("ops.txt");
        Server server = new Server(args[0], Files.exists(ops) && Files.readAllLines(ops).contains(args[0]));
        for(File jar : new File("plugins").listFiles((folder, file) -> file.endsWith(".jar")))
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while((line = in.readLine()) != null && !line.equals("/stop"))
            server.handle(line);
        server.stop();
    }
}
