/*
 * Handles the wf and wordfilter commands. A sender with the wordfilter.addremove permission can
 * add entries to, or remove entries from, the word list held by the WordFilter plugin, and the
 * list file is rewritten after each change.
 */
package us.melvotro.minecraft;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandListener implements CommandExecutor
{
    WordFilter filterClass;
        
    CommandListener(WordFilter plugin)
    {
        filterClass = plugin;
    }        
    
    public boolean onCommand(CommandSender sender,Command command , String label,  String[] args ) 
    {
        
        if(sender.hasPermission("wordfilter.addremove")){
        if((command.getName().equalsIgnoreCase("wf") || command.getName().equalsIgnoreCase("wordfilter")) && args.length==2)
        {
            // The action is matched with contains, so any first argument containing "add" is
            // treated as add, and add is checked before remove.
            if(args[0].contains("add"))
            {
                filterClass.filteredWords.add(args[1]);
                filterClass.writeFilterList();
                sender.sendMessage("Word added.");
            }
            else if(args[0].contains("remove"))
            {
                boolean found = false;
                for(int i=0; i < filterClass.filteredWords.size(); i++)
                {
                    // An entry is removed when it is a substring of the given word, so "badword"
                    // removes both "bad" and "word"; the i-- keeps the element that shifts into
                    // slot i from being skipped.
                    if(args[1].contains(filterClass.filteredWords.get(i)))
                    {
                        filterClass.filteredWords.remove(i--);
                        found = true;
                    }
                }                
                // The file is rewritten even when nothing was removed.
                filterClass.writeFilterList();
                if(found)
                    sender.sendMessage("Word located and removed.");
                else
                    sender.sendMessage("Word wasn't located.");
            }
            else
                return false;
        }
        else
            return false;
        }else{
            sender.sendMessage("Invalid Perms.");
            // Returning false makes Bukkit show the command's usage text after the permission
            // message.
            return false;
        }
        return true;
    }
}
