/*
 * Plugin entry point that keeps the filtered words in memory and mirrors them to
 * plugins/WordFilter/Filter.txt. On enable it creates the folder and file if they are absent,
 * reads each line of the file into the list, then registers the chat listener and both command
 * executors. A failed step ends enabling before the listener or commands are set up. The same list
 * object is read and changed directly by WordListener and CommandListener, and writeFilterList
 * overwrites the file with the whole list after each command change.
 */
package us.melvotro.minecraft;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class WordFilter extends JavaPlugin {

  Logger log;
  /**
   * Stays null until onEnable creates it; loadFilterList only appends, so the list must exist
   * before loading.
   */
  ArrayList<String> filteredWords;

    public boolean loadFilterList(String fileName)
    {        
        try{
            // Open the word list file
            FileInputStream fstream = new FileInputStream(fileName);
            // Get the object of DataInputStream
            DataInputStream in = new DataInputStream(fstream);
            // Every line, blank ones included, becomes one list entry.
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine;
            // Read File Line By Line
            while ((strLine = br.readLine()) != null)   {
              // Add each line to the filter list
              filteredWords.add(strLine);
            }
            //Close the input stream
            in.close();
        }catch (Exception e){
            //Catch exception if any
            log.log(Level.SEVERE, "Error load word list: {0}", e.getMessage());
            // A failure partway through leaves the lines already read in the list.
            return false;
        }
        return true;        
    }
    
    public boolean createFile(String name){
        File f = new File(name);        
        try{
            // createNewFile returns false when the file already exists, which still counts as
            // success here; only an exception gives false.
            if(f.createNewFile())
                log.info("Created '"+name+"'");
            return true;
        }
        catch(Exception e){
            log.log(Level.SEVERE, "Error: {0}", e.getMessage());
            return false;
        }
            
    }

    public boolean createFolder(String name){
        File f = new File(name);
        try{
            // A false result from mkdir, for example when the folder exists, is still treated as
            // success.
            if(f.mkdir())
                log.info("Created '"+name+"'");
            return true;
        }
        catch(Exception e){
             log.log(Level.SEVERE, "Error: {0}", e.getMessage());
            return false;
        }        
    }

    public void writeFilterList(){
        try{
            // Create file
            FileWriter fstream = new FileWriter("plugins/WordFilter/Filter.txt");
            BufferedWriter out = new BufferedWriter(fstream);            
            for(int i=0; i < filteredWords.size(); i++)
                 out.write(filteredWords.get(i)+"\r\n");
            //Close the output stream
            out.close();
            }catch (Exception e){//Catch exception if any
                  // On failure the in-memory list is kept, and the error goes to standard error
                  // rather than the plugin logger.
                  System.err.println("Error: " + e.getMessage());
            }
    }
    public void onEnable() {
        log = getLogger();
        
        log.info("Chat Filter Enabled");
        log.info("Loading words list.");
        // Folder, then file, then a fresh list, then the load: each step needs the one before it.
        if(!createFolder("plugins/WordFilter")){ return; };
        if(!createFile("plugins/WordFilter/Filter.txt")){ return; }
        filteredWords = new ArrayList<>();
        if(!loadFilterList("plugins/WordFilter/Filter.txt")){ return; }

        // The WordListener constructor registers itself with the plugin manager, so no reference
        // is kept.
        new WordListener(this);    
        this.getCommand("wf").setExecutor(new CommandListener(this));
        this.getCommand("wordfilter").setExecutor(new CommandListener(this));

    }
 
    public void onDisable() {
        log.info("Chat Filter Disabled");
    }
    
}
