// Does the BungeeCord proxy's part: loads the plug-in and routes the commands typed on standard input.
// Mockito stands in for the proxy's servers, a player and the console.
package de.lanvolin.hubcommand;

import static org.mockito.Mockito.*;

import java.io.File;
import java.util.Scanner;

import org.mockito.stubbing.Answer;
import org.yaml.snakeyaml.Yaml;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;

public class Example {

	/**
	 * The proxy mock is made only once and reused on later calls, so each call adds its servers to
	 * that one proxy. Each name gets a ServerInfo mock that any player can access and that
	 * getServerInfo returns for that exact name.
	 */
	public static BungeeCord start(String... servers) throws Exception {
		if(ProxyServer.getInstance() == null) {
			// useConstructor runs the real constructor, so the final pluginManager field gets its
			// value; CALLS_REAL_METHODS runs real code for anything not stubbed.
			ProxyServer.setInstance(mock(BungeeCord.class, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS)));
			// The ProxyConfig mock answers every call with Mockito defaults.
			doReturn(mock(ProxyConfig.class)).when(BungeeCord.getInstance()).getConfig();
		}
		BungeeCord proxy = BungeeCord.getInstance();
		for(String name : servers) {
			ServerInfo info = mock(ServerInfo.class, withSettings().name(name));
			doReturn(true).when(info).canAccess(any());
			doReturn(info).when(proxy).getServerInfo(name);
		}
		// mkdir returns false and throws nothing when the directory already exists.
		new File("plugins").mkdir();
		// The main class comes from bungee.yml on the test classpath; mocking it with real methods
		// lets onEnable run without a plugin loader.
		String main = new Yaml().loadAs(Example.class.getResourceAsStream("/bungee.yml"), PluginDescription.class).getMain();
		((Plugin) mock(Class.forName(main), CALLS_REAL_METHODS)).onEnable();
		return proxy;
	}

	public static void main(String[] args) throws Exception {
		BungeeCord proxy = start(args);
		Answer<Object> print = inv -> {
			// Only these two calls are printed, for example "player connect: lobby", since a named
			// mock prints its name.
			if(inv.getMethod().getName().matches("sendMessage|connect")) {
				System.out.println(inv.getMock() + " " + inv.getMethod().getName() + ": " + inv.getArgument(0));
			}
			return RETURNS_DEFAULTS.answer(inv);
		};
		CommandSender player = mock(ProxiedPlayer.class, withSettings().name("player").defaultAnswer(print));
		CommandSender console = mock(CommandSender.class, withSettings().name("console").defaultAnswer(print));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String line = in.nextLine();
			// "/hub" is sent as the player with the slash removed, while "hub" goes to the
			// console.
			proxy.pluginManager.dispatchCommand(line.startsWith("/") ? player : console, line.replaceFirst("^/", ""));
		}
	}

}
