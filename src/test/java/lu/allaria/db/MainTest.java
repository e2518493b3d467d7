/*
 * Runs StandInServer on the compiled classes and checks that enabling the plug-in prints exactly
 * one expected line to standard output.
 */
package lu.allaria.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;

class MainTest {

	@Test
	void serverEnablesThePluginUnderItsName() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what the plug-in prints; the finally block puts the real stream back even if
		// loading fails.
		System.setOut(new PrintStream(printed, true));
		try {
			StandInServer.main(new String[]{"target/classes"});
		} finally {
			System.setOut(out);
		}
		assertEquals("[AllariaDB]-> Enabling ... By Author42", printed.toString().trim());
	}
}
