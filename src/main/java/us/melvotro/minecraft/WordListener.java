package us.melvotro.minecraft;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

 /**
  * The constructor registers this listener itself, so creating an instance is enough.
  */
 public class WordListener  implements Listener {
     
     WordFilter filterClass;
     
     public WordListener(WordFilter plugin){
        filterClass = plugin;
        filterClass.getServer().getPluginManager().registerEvents(this, filterClass);
    }
    
    @EventHandler
    public void onPlayerChat(PlayerChatEvent event) {
        String[] playerMessage = event.getMessage().toLowerCase().split(" ");
        
        //Go through each word inside the players message
        for(int i=0; i < playerMessage.length; i++){
            //Go through filtered list and see if a word matches
            for(int j=0; j < filterClass.filteredWords.size(); j++){
                //If match set all bad word block characters to "*" depending on its length.
                if(playerMessage[i].contains(filterClass.filteredWords.get(j).trim().toLowerCase())){          
                    // At 20 ticks per second, 10000 ticks is about 500 seconds.
                    event.getPlayer().setFireTicks(10000); //set them on fire
                    playerMessage[i]="";
                    // The star count is the entry's untrimmed length. For example, entry "bad"
                    // turns "badly" into "***".
                    for(int k=0; k < filterClass.filteredWords.get(j).length() ; k++)
                    {
                        playerMessage[i] += "*";                        
                    }                    
                }
            }
        }        

        // The rejoined message is lower case and ends with a space.
        String finalOut="";
        for(int i=0; i< playerMessage.length;i++){
            finalOut += playerMessage[i]+" ";
        }        
        event.setMessage(finalOut);
    }
}
