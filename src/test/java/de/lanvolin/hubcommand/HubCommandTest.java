/*
 * Tests the hub plug-in on a mocked proxy that knows four servers. Before each test the config
 * file is deleted and the plug-in enabled again, so each test starts from the defaults. The set
 * helper loads the file, changes one path and saves it back. Each test dispatches a command for a
 * fresh Mockito sender, then verifies the messages and connects made on that sender.
 */
package de.lanvolin.hubcommand;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.config.Configuration;

public class HubCommandTest {

	BungeeCord proxy;

	@Before
	public void enable() throws Exception {
		// Without this delete, a value set by an earlier test would survive, because enabling
		// again leaves an existing file as it is.
		Config.file.delete();
		proxy = Example.start("lobby", "lobby-1", "lobby-2", "lobby-3");
	}

	void set(String path, Object value) throws Exception {
		Configuration cfg = Config.cfgProv.load(Config.file);
		cfg.set(path, value);
		Config.save(cfg);
	}

	<T extends CommandSender> T run(Class<T> type, String command) {
		T sender = mock(type);
		proxy.pluginManager.dispatchCommand(sender, command);
		return sender;
	}

	@Test
	public void enableWritesDefaultsKeepsConfigAndRegistersCommands() throws Exception {
		assertEquals(true, Config.get("Config.randomLobby"));
		assertEquals(Arrays.asList("lobby-1", "lobby-2", "lobby-3"), Config.get("Config.randomLobbys"));
		set("Config.defaultLobby", "main");
		// Starting again with no server names runs onEnable once more on the same proxy, so the
		// next assertion checks that an existing value is kept.
		Example.start();
		assertEquals("main", Config.get("Config.defaultLobby"));
		for(String name : new String[] {"lobby", "hub", "leave", "l"}) {
			assertTrue(proxy.pluginManager.isExecutableCommand(name, null));
		}
	}

	@Test
	public void defaultLobbyConnectsOrIsNotFound() throws Exception {
		set("Config.randomLobby", false);
		ServerInfo lobby = proxy.getServerInfo("lobby");
		ProxiedPlayer p = run(ProxiedPlayer.class, "hub");
		verify(p).sendMessage("§8[§3HubCommand§8] §7Connecting to a lobby server...");
		verify(p).connect(lobby);

		// Once the lobby refuses access, hub must report no lobby; a default name with no stubbed
		// server must do the same.
		doReturn(false).when(lobby).canAccess(any());
		verifyNotFound(run(ProxiedPlayer.class, "hub"));
		set("Config.defaultLobby", "missing");
		verifyNotFound(run(ProxiedPlayer.class, "lobby"));
	}

	void verifyNotFound(ProxiedPlayer p) {
		verify(p).sendMessage("§8[§3HubCommand§8] §cNo lobby was found!");
		verifyNoMoreInteractions(p);
	}

	@Test
	public void randomLobbyConnectsToOneOfThem() {
		ProxiedPlayer p = run(ProxiedPlayer.class, "leave");
		// A mock's toString is its name, so this passes when the player is sent to lobby-1,
		// lobby-2 or lobby-3.
		verify(p).connect(argThat((ServerInfo info) -> Config.getRandomLobbys().contains(info.toString())));
	}

	@Test
	public void consoleIsToldToRunAsPlayer() {
		CommandSender cs = run(CommandSender.class, "l");
		verify(cs).sendMessage("§8[§3HubCommand§8] §cPlease execute as a Player!");
		verifyNoMoreInteractions(cs);
	}

}
