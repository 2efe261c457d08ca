// Stand-in for the Minecraft server: Bukkit's plugin manager runs the jar given; each input line
// "name: text" is chat or a /command from that player.
import java.io.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import static org.mockito.Mockito.*;

public class Server {
    public static void main(String[] args) throws Exception {
        org.bukkit.Server server = mock(org.bukkit.Server.class, RETURNS_DEEP_STUBS);
        SimpleCommandMap commands = new SimpleCommandMap(server);
        SimplePluginManager plugins = new SimplePluginManager(server, commands);
        when(server.getLogger()).thenReturn(java.util.logging.Logger.getGlobal());
        when(server.getPluginManager()).thenReturn(plugins);
        when(server.getPluginCommand(any())).thenAnswer(a -> commands.getCommand(a.getArgument(0)));
        // Tasks run at once on the calling thread and null is returned, unlike Bukkit, where
        // runTask schedules the task for the next server tick and returns a BukkitTask.
        when(server.getScheduler().runTask(any(), any(Runnable.class))).thenAnswer(a -> {
            a.<Runnable>getArgument(1).run();
            return null;
        });
        Bukkit.setServer(server);
        plugins.enablePlugin(new JavaPluginLoader(server).loadPlugin(new File(args[0])));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] said = in.nextLine().split(": ", 2);
            Player player = mock(Player.class, a -> {
                System.out.println(said[0] + " " + a.getMethod().getName() + ": " + a.getArgument(0));
                return RETURNS_DEFAULTS.answer(a);
            });
            if (said[1].startsWith("/")) {
                commands.dispatch(player, said[1].substring(1));
                continue;
            }
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(true, player, said[1], new HashSet<>());
            plugins.callEvent(chat);
            if (!chat.isCancelled()) {
                System.out.println("<" + said[0] + "> " + said[1]);
            }
        }
    }
}
