/*
 * Runs the plugin's command: a lone "reload" argument, in any letter case, calls main's
 * reloadPlugin and confirms in green, while any other input returns false, which Bukkit treats as
 * a usage error.
 */
package galsatro.Antiparrot;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class command implements CommandExecutor {

    private final main plugin;

    public command(main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // "reload" and "RELOAD" both match, but no arguments or "reload now" fall through to
        // false.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.reloadPlugin();
            sender.sendMessage(ChatColor.GREEN + "Reloaded.");
            return true;
        }
        return false;
    }
}
