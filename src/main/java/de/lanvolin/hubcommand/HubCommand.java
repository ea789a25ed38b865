/*
 * Sends the player who ran the command to a lobby server. The server is either the configured
 * default or one picked at random from the configured list. A sender that is not a player only
 * gets an error message.
 */
package de.lanvolin.hubcommand;

import java.util.List;
import java.util.Random;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class HubCommand extends Command {

	public HubCommand(String name) {
		super(name);
	}

	@Override
	public void execute(CommandSender cs, String[] args) {
		if(cs instanceof ProxiedPlayer) {
			ProxiedPlayer p = (ProxiedPlayer) cs;
			if(Config.isRandomLobbyEnabled() == false) {
				ServerInfo info = BungeeCord.getInstance().getServerInfo(Config.getDefaultLobby());
				// An unknown server name gives null, and a server the player may not access is
				// reported the same way as a missing one.
				if(info != null && info.canAccess(p)) {
					p.sendMessage(Config.getMessageSending());
					p.connect(info);
				}else {
					p.sendMessage(Config.getMessageNotFound());
				}
			}else {
				List<String> servers = Config.getRandomLobbys();
				Random r = new Random();
				// Picks an index from 0 to size-1; with three entries, i is 0, 1 or 2, and an
				// empty list makes nextInt throw.
				int i = r.nextInt(servers.size());
				ServerInfo info = BungeeCord.getInstance().getServerInfo(servers.get(i));
				if(info != null && info.canAccess(p)) {
					p.sendMessage(Config.getMessageSending());
					p.connect(info);
				}else {
					p.sendMessage(Config.getMessageNotFound());
				}
			}
		}else {
			// This reply uses hard-coded § colour codes instead of a configured message.
			cs.sendMessage("§8[§3HubCommand§8] §cPlease execute as a Player!");
		}
	}

}
