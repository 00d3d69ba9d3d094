package me.Quatetra.ClearChat;

import static org.junit.Assert.*;

import java.util.*;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

// Serves both parts: runs each in the stand-in server.
public class ClearChatTest {
	private Server server;

	@Before
	public void load() throws Exception {
		server = new Server("target/classes");
		type("join Alex", "op Admin");
	}

	private void type(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
	}

	// null: the console
	private List<String> of(String player) {
		return player == null ? server.getConsoleSender().received : server.players.get(player).received;
	}

	private String helpsChatState() {
		// Takes the console's second-to-last message, where these tests expect the chat state
		// after a help command.
		return of(null).get(of(null).size() - 2);
	}

	@Test
	public void loadsAndUnloads() throws Exception {
		// One console message exists before anything is typed, because join lines send nothing, so
		// it comes from enabling the plugin.
		assertEquals(1, of(null).size());
		type("stop");
		assertEquals(2, of(null).size());
	}

	@Test
	public void helpShowsChatState() throws Exception {
		type("chat");
		assertTrue(helpsChatState().endsWith("true"));
		type("chat aus", "/chat");
		assertTrue(helpsChatState().endsWith("false"));
	}

	@Test
	public void clearSendsHundredEmptyLines() throws Exception {
		type("Alex: /chat clear");
		assertEquals(Collections.nCopies(100, ""), of("Admin"));
		// Alex, who typed the command, ends with one message more than Admin's 100 empty lines.
		assertEquals(101, of("Alex").size());
	}

	@Test
	public void disableCancelsChatButForAdmins() throws Exception {
		type("chat disable", "Alex: hello", "Admin: hi");
		assertEquals(List.of("<Admin> hi"), of("Admin"));
		assertEquals("<Admin> hi", of("Alex").get(1));
	}

	@Test
	public void enableDeliversChatAgain() throws Exception {
		type("chat aus", "chat an", "Alex: hi", "chat aus", "chat enable", "Alex: ho");
		assertEquals(List.of("<Alex> hi", "<Alex> ho"), of("Admin"));
	}

	@Test
	public void tooManyArgumentsChangeNothing() throws Exception {
		type("chat disable now", "chat");
		assertEquals(10, of(null).size());
		assertTrue(helpsChatState().endsWith("true"));
	}

	@Test
	public void unknownArgumentGetsUsage() throws Exception {
		type("Alex: /chat foo");
		assertTrue(of("Alex").get(0).startsWith("/chat ["));
	}
}
