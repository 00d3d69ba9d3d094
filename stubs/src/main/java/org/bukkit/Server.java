// Stand-in for a Bukkit server: loads a plugin jar, then takes typed lines (see the README).
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server current;
	public final Map<String, Player> players = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	public Server(String jar) throws Exception {
		current = this;
		ClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args[0]);
		Scanner in = new Scanner(System.in);
		while (server.run(in.hasNextLine() ? in.nextLine() : "stop")) {
		}
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Bukkit returns a separate PluginManager here; this stub returns the server itself, which
	 * carries registerEvents.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * The plugin argument is ignored, unlike Bukkit, which ties each registered listener to its
	 * plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public boolean run(String line) throws Exception {
		String[] said = line.split(": ", 2);
		String[] words = line.split(" ", 2);
		Player player = players.get(said[0]);
		if (line.equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (said.length == 2 && player != null) {
			if (said[1].startsWith("/")) {
				command(player, said[1]);
			} else {
				chat(player, said[0], said[1]);
			}
		} else if (words.length == 2 && (words[0].equals("join") || words[0].equals("op"))) {
			players.put(words[1], new Player(words[1], words[0].equals("op")));
		} else {
			command(console, line);
		}
		return true;
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		Map<String, String> command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.get("usage").replace("<command>", words[0]));
		}
	}

	private void chat(Player player, String name, String message) throws Exception {
		PlayerChatEvent event = new PlayerChatEvent(player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		if (!event.isCancelled()) {
			for (Player receiver : players.values()) {
				receiver.sendMessage("<" + name + "> " + message);
			}
		}
	}
}
