// Stand-in for Bukkit's PluginCommand: runs its executor and shows the usage when that returns false.
package org.bukkit.command;

public class PluginCommand extends Command
{
    String usage;
    CommandExecutor executor;

    public PluginCommand(String name, String usage)
    {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args)
    {
        if(!executor.onCommand(sender, this, label, args))
            sender.sendMessage(usage.replace("<command>", label));
    }
}
