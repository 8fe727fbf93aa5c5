// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin
{
    Server server;
    Logger logger;
    Map<String, PluginCommand> commands;

    public void init(Server server, Logger logger, Map<String, PluginCommand> commands)
    {
        this.server = server;
        this.logger = logger;
        this.commands = commands;
    }

    public Logger getLogger()
    {
        // A plain named logger, while Bukkit's plug-in logger prefixes each message.
        return logger;
    }

    public Server getServer()
    {
        return server;
    }

    public PluginCommand getCommand(String name)
    {
        return commands.get(name);
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }
}
