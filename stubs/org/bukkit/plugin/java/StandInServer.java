// Stand-in for a Bukkit server's part in loading a plug-in: reads the plug-in's plugin.yml, creates
// its main class, gives it its name and enables it. Usage: StandInServer <plug-in jar>
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Properties;

public class StandInServer {

	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[]{Path.of(args[0]).toUri().toURL()});
		// plugin.yml's "key: value" lines read as properties.
		Properties description = new Properties();
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.name = description.getProperty("name");
		plugin.onEnable();
	}
}
