/*
 * A Bukkit plugin that lets command users turn global chat off and on, or clear it for everyone.
 * The listener and the command handler share one chatEnabled flag: the /chat command writes it,
 * and each chat event reads it to decide whether to cancel the message.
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
	
	private ConsoleCommandSender console = this.getServer().getConsoleSender();
	private String prefix = "§7[§aClear§6Chat§7]§3 ";
	/**
	 * The flag lives only in memory, so each plugin load starts with chat enabled.
	 */
	private boolean chatEnabled = true;
	
	@Override
	public void onEnable() {
		// Registering itself is what routes chat events to onChat; without it the disable toggle
		// would have no effect.
		getServer().getPluginManager().registerEvents(this, this);
		console.sendMessage(prefix + "geladen und aktiviert!");
	}
	
	@Override
	public void onDisable() {
		console.sendMessage(prefix + "deaktiviert und entladen!");
	}
	
	 @EventHandler
	 public void onChat(PlayerChatEvent e) {
		 if(!chatEnabled) {
			 // Senders with clearchat.admin can still talk while chat is off.
			 if(!e.getPlayer().hasPermission("clearchat.admin")){
				 e.setCancelled(true);
				 e.getPlayer().sendMessage(prefix + "§cZurzeit ist der Chat deaktiviert!");
			 }
		 }
	 }
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("chat")) {
			if(args.length == 0) {
				sender.sendMessage(prefix + "==========Hilfe==========");
				sender.sendMessage("§6Von JaneDoe - §l2017");
				sender.sendMessage("§a/chat  §6->  §cZeigt diese Hilfe");
				sender.sendMessage("§a/chat clear  §6->  §cLeert den Chat");
				sender.sendMessage("§a/chat enable  §6->  §cAktiviert den globalen Chat");
				sender.sendMessage("§a/chat disable  §6->  §cDeaktiviert den globalen Chat");
				sender.sendMessage("§6Chat aktiviert: " + chatEnabled);
				sender.sendMessage("§3==================================");
				return true;
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("clear")) {
					// Each online player gets 100 empty messages, which pushes earlier lines out
					// of view. With 5 players online, that is 500 sends.
					for(int i = 0; i < 100; i++) {
						for(Player p : getServer().getOnlinePlayers()) {
							p.sendMessage("");
						}
					}
					sender.sendMessage(prefix + "Du hast den Chat gelcleared");
					return true;
				}
				if(args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("an")) {
					chatEnabled = true;
					sender.sendMessage(prefix + "§aDu hast den Chat aktiviert!");
					return true;
				}
				if(args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("aus")) {
					chatEnabled = false;
					sender.sendMessage(prefix + "§cDu hast den Chat deaktiviert!");
					return true;
				}
			}
			
			else {
				sender.sendMessage(prefix + "§cZu viele Argumente!");
				return true;
			}
		}
		// An unknown single argument also reaches this line. Returning false makes Bukkit show the
		// command's usage text.
		return false;
	}
}
