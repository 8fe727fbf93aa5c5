// Stand-in for Bukkit's Command.
package org.bukkit.command;

/**
 * Keeps only the name, unlike Bukkit's Command.
 */
public class Command
{
    String name;

    Command(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
