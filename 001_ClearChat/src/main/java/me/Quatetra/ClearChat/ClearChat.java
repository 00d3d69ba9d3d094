/*
 * Bukkit plugin that lets a command sender switch global chat on or off and blank every online
 * player's chat window. The chatEnabled flag is the only shared state: onCommand writes it and
 * onChat reads it on each chat event. onEnable must register this instance as a listener, or
 * onChat never runs and turning chat off has no effect.
 */
package me.Quatetra.ClearChat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ClearChat extends JavaPlugin implements Listener {
	private ConsoleCommandSender console;
	private String prefix;
	private boolean chatEnabled;

	public ClearChat() {
		// The console sender is fetched once here and reused by onEnable and onDisable.
		this.console = this.getServer().getConsoleSender();
		this.prefix = "§7[§3Clear§6Chat§7]§3 ";
		// Chat starts enabled, so messages pass until a "disable" or "aus" subcommand runs.
		this.chatEnabled = true;
	}

	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		this.console.sendMessage(this.prefix + "Plugin Loaded!");
	}

	public void onDisable() {
		this.console.sendMessage(this.prefix + "Plugin Unloaded");
	}

	@EventHandler
	public void onChat(final PlayerChatEvent e) {
		// Players with clearchat.admin can still talk while chat is off; everyone else has their
		// message cancelled and gets a notice.
		if (!this.chatEnabled && !e.getPlayer().hasPermission("clearchat.admin")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(this.prefix + "§cThe chat is currently disabled!");
		}
	}

	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if (cmd.getName().equalsIgnoreCase("chat")) {
			if (args.length == 0) {
				sender.sendMessage(this.prefix + "==========Help==========");
				sender.sendMessage("§6Plugin Custom Codded By : &b&lSample&e&LDev");
				sender.sendMessage("§a/chat  §6->  §cShows This Help Menu");
				sender.sendMessage("§a/chat clear  §6->  §ccleans all players' chat");
				sender.sendMessage("§a/chat enable  §6->  §cActivates global chat");
				sender.sendMessage("§a/chat disable  §6->  §cDeactivates global chat");
				sender.sendMessage("§6Chat enabled: " + this.chatEnabled);
				sender.sendMessage("§3==================================");
				return true;
			}
			// Two or more arguments return true, so Bukkit prints no usage text.
			if (args.length != 1) {
				sender.sendMessage(this.prefix + "§cToo many arguments!");
				return true;
			}
			if (args[0].equalsIgnoreCase("clear")) {
				// Push previous messages out of view with blank lines
				for (int i = 0; i < 100; ++i) {
					for (final Player p : this.getServer().getOnlinePlayers()) {
						p.sendMessage("");
					}
				}
				sender.sendMessage(this.prefix + "You emptied the chat!");
				return true;
			}
			if (args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("an")) {
				this.chatEnabled = true;
				sender.sendMessage(this.prefix + "§aYou have activated chat!");
				return true;
			}
			if (args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("aus")) {
				this.chatEnabled = false;
				sender.sendMessage(this.prefix + "§cYou disabled the chat!");
				return true;
			}
		}
		// Also reached when a single argument matches no subcommand, so Bukkit shows the command's
		// usage.
		return false;
	}
}
