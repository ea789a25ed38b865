/*
 * On enable, creates the config file if needed and then registers the same lobby command under
 * four names.
 */
package de.lanvolin.hubcommand;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {

	@Override
	public void onEnable() {
		
		Config.init();
		
		// Each name gets its own HubCommand instance, and all of them read the shared static
		// Config.
		BungeeCord.getInstance().pluginManager.registerCommand(this, new HubCommand("lobby"));
		BungeeCord.getInstance().pluginManager.registerCommand(this, new HubCommand("hub"));
		BungeeCord.getInstance().pluginManager.registerCommand(this, new HubCommand("leave"));
		BungeeCord.getInstance().pluginManager.registerCommand(this, new HubCommand("l"));
		
	}
	
}
