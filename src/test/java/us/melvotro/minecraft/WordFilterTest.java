/*
 * Drives the word-filter plug-in through the stub server to check its add and remove commands, the
 * saved list file and chat filtering. clean() runs before each test and removes the list and its
 * folder. Each type() call builds and loads a fresh server, so later calls act as restarts that
 * must read the list back from disk. Results are judged by what the stub player prints, which
 * type() captures from standard output.
 */
package us.melvotro.minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class WordFilterTest
{
    /**
     * Relative to the working directory, and the assertions below expect the plug-in's list at
     * exactly this path.
     */
    Path filter = Path.of("plugins/WordFilter/Filter.txt");
    /**
     * Named like the plug-in's logger, which the stub server takes from plugin.yml.
     * Logger.getLogger returns one instance per name, so a handler added here sees the plug-in's
     * messages.
     */
    Logger log = Logger.getLogger("WordFilter");
    /**
     * This is what the stub player prints for each setFireTicks call, including println's newline.
     */
    String fire = "Steve is set on fire for 10000 ticks.\n";

    @BeforeEach
    void clean() throws Exception
    {
        Files.deleteIfExists(filter);
        Files.deleteIfExists(filter.getParent());
        // Recreates plugins so that only the WordFilter folder is missing, leaving the plug-in to
        // create it.
        Files.createDirectories(filter.getParent().getParent());
    }

    // Starts the server with the plug-in from its plugin.yml, types the lines and returns what was printed.
    String type(boolean op, String... lines) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(bytes));
        // A new server and plug-in instance on each call, so state carries over only through the
        // list file.
        Server server = new Server("Steve", op);
        server.load(getClass().getClassLoader());
        for(String line : lines)
            server.handle(line);
        System.setOut(out);
        return bytes.toString();
    }

    @Test
    void startCreatesTheListAndFiltersSavedWordsAfterARestart() throws Exception
    {
        ArrayList<String> logged = new ArrayList<>();
        log.addHandler(new Handler()
        {
            public void publish(LogRecord record)
            {
                logged.add(record.getMessage());
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        });
        assertEquals("Word added.\n", type(true, "/wordfilter add ugly"));
        assertTrue(logged.contains("Chat Filter Enabled"));
        assertEquals(fire + "<Steve> **** \n", type(true, "ugly"));
    }

    @Test
    void addAppendsTheWordAndRewritesTheList() throws Exception
    {
        // The stub looks commands up by label alone, so both labels must be keys in plugin.yml.
        // The duplicate is kept, and each entry ends in CRLF.
        assertEquals("Word added.\nWord added.\n", type(true, "/wf add bad", "/wordfilter add bad"));
        assertEquals("bad\r\nbad\r\n", Files.readString(filter));
    }

    @Test
    void removeDropsEveryEntryInTheWord() throws Exception
    {
        // Starts the plug-in once with no input so its folder exists before the list is written.
        type(true);
        Files.writeString(filter, "bad\r\nbad\r\nugly\r\n");
        // "badly" contains both "bad" entries, so both are dropped, and the second remove finds
        // none.
        assertEquals("Word located and removed.\nWord wasn't located.\n", type(true, "/wf remove badly", "/wf remove bad"));
        assertEquals("ugly\r\n", Files.readString(filter));
    }

    @Test
    void refusesSendersWithoutPermissionAndOtherForms() throws Exception
    {
        String usage = "/wf add|remove <word>\n";
        assertEquals("Invalid Perms.\n" + usage, type(false, "/wf add bad"));
        assertEquals(usage + usage, type(true, "/wf add", "/wf list bad"));
        // The list exists but is empty, so rejected commands wrote nothing.
        assertEquals("", Files.readString(filter));
    }

    @Test
    void chatStarsEachWordHoldingAnEntryAndSetsThePlayerOnFire() throws Exception
    {
        type(true);
        Files.writeString(filter, "Bad\r\n");
        // Matching ignores case and also catches a word that merely contains an entry. Each match
        // becomes as many stars as the entry has letters ("Badly" gives three) and sets the player
        // on fire once.
        assertEquals(fire + fire + "<Steve> this is *** and *** \n", type(true, "this is BAD and Badly"));
    }
}
