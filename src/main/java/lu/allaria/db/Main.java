/*
 * Bukkit plugin entry point that only prints a startup line when enabled.
 */
package lu.allaria.db;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	@Override
	public void onEnable(){
		System.out.println("["+this.getName()+"]-> Enabling ... By Author42");
	}
}
