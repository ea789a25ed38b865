// Stands in for the BungeeCord proxy, which ships this class: only what the plug-in and the API call on it.
package net.md_5.bungee;

import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.PluginManager;

/**
 * Abstract here, unlike BungeeCord's concrete class.
 */
public abstract class BungeeCord extends ProxyServer {

	public final PluginManager pluginManager = new PluginManager(this);

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger("BungeeCord");
	}

}
