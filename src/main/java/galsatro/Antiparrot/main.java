/*
 * Blocks chat messages that repeat the previous one, ignoring case, across all players. The last
 * message and its repeat count are shared and updated under a lock. Once the count reaches the
 * configured trigger, each further repeat is cancelled and the sender is warned or kicked.
 */
package galsatro.Antiparrot;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("antiparrot").setExecutor(new command(this));
        loadConfig();
    }

    @Override
    public void onDisable() {

    }

    public void loadConfig() {
        getConfig().addDefault("trigger", 2);
        getConfig().addDefault("message", "Please do not repeat similar messages!");
        getConfig().addDefault("kickPlayer", false);
        // Writes any missing trigger, message and kickPlayer keys with these defaults before
        // saving.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public void reloadPlugin() {
        reloadConfig();
    }


    private String message = "";
    /**
     * Counts consecutive matching messages, starting at one for the first. It stops rising once
     * blocking starts, so blocking lasts until a different message resets it.
     */
    private int counter = 1;
    @EventHandler
    public synchronized void onPlayerChat(AsyncPlayerChatEvent event) {
        if (event.getMessage().equalsIgnoreCase(message)) {
            // With trigger 2, a first "hi" sets counter 1 and a second raises it to 2 and passes.
            // A third and any later repeats are cancelled.
            if (counter >= getConfig().getInt("trigger")) {
                if (getConfig().getBoolean("kickPlayer")){
                    // Kicking must happen on the main server thread
                    Bukkit.getScheduler().runTask(this, new Runnable(){
                        @Override
                        public void run() {
                            event.getPlayer().kickPlayer(ChatColor.RED + getConfig().getString("message"));
                        }
                    });
                } else {
                    event.getPlayer().sendMessage(ChatColor.RED + getConfig().getString("message"));
                }
                event.setCancelled(true);
            } else {
               counter++;
            }
        } else {
            counter = 1;
            message = event.getMessage();
        }
    }
}
