// Stand-in for Bukkit's JavaPlugin, with only the members this plug-in calls; StandInServer gives it its name.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

	String name;

	public String getName() {
		return name;
	}

	public void onEnable() {
	}
}
