/*
 * Stores the plugin's settings in a YAML file under plugins/HubCommand and writes default messages
 * and lobby names the first time it runs. Every getter goes through get, which reloads the whole
 * file from disk. Edits to the file therefore take effect on the next call without a restart. init
 * must run before the getters so that the file exists when they load it.
 */
package de.lanvolin.hubcommand;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Config {
	
	/**
	 * A relative path, so it is resolved against the proxy process's working directory.
	 */
	public static File file = new File("plugins/HubCommand/config.yml");
	public static ConfigurationProvider cfgProv = ConfigurationProvider.getProvider(YamlConfiguration.class);
	
	public static void save(Configuration cfg) {
		try {
			// An I/O error is only printed, so the caller cannot tell that the save failed.
			cfgProv.save(cfg, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void init() {
		File mk = new File("plugins/HubCommand");
		if(!mk.exists()) {
			mk.mkdir();
		}
		
		// Defaults are written only when the file is missing; an existing file is left as it is,
		// even if some keys are absent.
		if(!file.exists()) {
			try {
				file.createNewFile();
				// Loads the newly created empty file to get a Configuration object to fill with
				// defaults.
				Configuration cfg = cfgProv.load(file);
				cfg.set("Messages.sending", "&8[&3HubCommand&8] &7Connecting to a lobby server...");
				cfg.set("Messages.nofound", "&8[&3HubCommand&8] &cNo lobby was found!");
				cfg.set("Config.randomLobby", true);
				cfg.set("Config.defaultLobby", "lobby");
				List<String> lobbys = new ArrayList<>();
				lobbys.add("lobby-1");
				lobbys.add("lobby-2");
				lobbys.add("lobby-3");
				cfg.set("Config.randomLobbys", lobbys);
				save(cfg);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static Object get(String path) {
		try {
			Configuration cfg = cfgProv.load(file);
			return cfg.get(path);
		} catch (IOException e) {
			e.printStackTrace();
			// Callers get null when the file cannot be read.
			return null;
		}
	}
	
	public static String getMessageSending() {
		// Turns '&' codes into Minecraft colour codes, so "&c" becomes the red colour code.
		return ChatColor.translateAlternateColorCodes('&', get("Messages.sending").toString());
	}
	
	public static boolean isRandomLobbyEnabled() {
		// The cast expects a YAML boolean, and unboxing a missing value throws.
		return (Boolean) get("Config.randomLobby");
	}
	
	public static String getDefaultLobby() {
		return (String) get("Config.defaultLobby");
	}
	
	@SuppressWarnings("unchecked")
	public static List<String> getRandomLobbys(){
		return (List<String>) get("Config.randomLobbys");
	}
	
	public static String getMessageNotFound() {
		return ChatColor.translateAlternateColorCodes('&', get("Messages.nofound").toString());
	}
	
}
