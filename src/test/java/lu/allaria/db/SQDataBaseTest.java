/*
 * Integration tests for SQDataBase against a live database. Before each test a fresh instance
 * connects to the players table and empties it, and after each test that connection is closed. The
 * tests cover registration, lookup, stored defaults, recording infractions, statement closing and
 * the mapping from labels to enum constants. Connection settings come from environment variables,
 * with local defaults.
 */
package lu.allaria.db;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs against the MariaDB that test.sh starts; DB_URL, DB_USER and DB_PASSWORD point elsewhere. */
class SQDataBaseTest {

	static final String URL = System.getenv().getOrDefault("DB_URL", "jdbc:mariadb://localhost:3306/allaria");
	static final String USER = System.getenv().getOrDefault("DB_USER", "allaria");
	static final String PASSWORD = System.getenv().getOrDefault("DB_PASSWORD", "allaria");

	SQDataBase db;

	@BeforeEach
	void open() throws SQLException {
		db = new SQDataBase(URL, USER, PASSWORD, "players");
		// Emptying the table keeps rows left by earlier tests out of the sizes and lookups checked
		// below.
		db.bdd.createStatement().execute("DELETE FROM players");
	}

	@AfterEach
	void close() throws SQLException {
		db.closeConnection();
	}

	@Test
	void openingLoadsEveryRowAndCloseCloses() throws SQLException {
		db.addPlayer("alice");
		// A second instance sees the row written through the first, so its constructor must load
		// existing rows into allRegisteredPlayers.
		SQDataBase other = new SQDataBase(URL, USER, PASSWORD, "players");
		assertEquals("alice", other.allRegisteredPlayers.get(0).getName());
		other.closeConnection();
		assertTrue(other.bdd.isClosed());
	}

	@Test
	void registersAndLooksUpPlayers() throws SQLException {
		db.addPlayer("alice");
		db.addPlayer("bob");
		// Registering alice a second time must not add a row, hence a size of 2.
		db.addPlayer("alice");
		assertEquals(2, db.getAllPlayers().size());
		assertTrue(db.existPlayer("bob"));
		SQLPlayer alice = db.getPlayer("alice");
		// A newly registered player starts with ";" for both infraction fields, today's date, rank
		// PLAYER and 0 money.
		assertEquals(";", alice.getInfractions());
		assertEquals(";", alice.getCurrent());
		assertEquals(Date.valueOf(LocalDate.now()), alice.getDate());
		assertEquals(Rank.PLAYER, alice.getRank());
		assertEquals(0, alice.getMoney());
		assertFalse(db.existPlayer("carol"));
		assertNull(db.getPlayer("carol"));
	}

	@Test
	void readingPlayersClosesItsStatements() throws SQLException {
		db.addPlayer("alice");
		Connection real = db.bdd;
		List<PreparedStatement> prepared = new ArrayList<>();
		// The proxy forwards every call to the real connection and records each PreparedStatement
		// it returns, so the test can afterwards check that existPlayer closed each one.
		db.bdd = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (proxy, method, args) -> {
			Object result = method.invoke(real, args);
			if (result instanceof PreparedStatement ps) prepared.add(ps);
			return result;
		});
		assertTrue(db.existPlayer("alice"));
		// The real connection is put back so that the @AfterEach close acts on it, not on the
		// proxy.
		db.bdd = real;
		assertFalse(prepared.isEmpty());
		for (PreparedStatement ps : prepared) assertTrue(ps.isClosed());
	}

	@Test
	void recordsInfractionsAndReadsThemBack() throws SQLException {
		db.addPlayer("alice");
		db.addPlayer("bob");
		db.addInfraction(new Infraction("alice", "Admin", "Spam", "d1", 60, InfractionType.BAN));
		db.addInfraction(new Infraction("alice", "Modo", "Flood", "d2", 5, InfractionType.BANDEF));
		db.addInfraction(new Infraction("bob", "Admin", "Grief", "d3", 0, InfractionType.BAN));
		SQLPlayer alice = db.getPlayer("alice");
		// Alice's two entries are joined with no separator between them. Each entry is the type's
		// label followed by from, reason, date and time, separated by commas, so BANDEF appears as
		// DEF. Bob's infraction does not appear here.
		assertEquals("BAN,Admin,Spam,d1,60DEF,Modo,Flood,d2,5", alice.getCurrent());
		List<Infraction> list = alice.getAllInfractions();
		assertEquals(2, list.size());
		Infraction def = alice.getInfraction(1);
		assertEquals(List.of("alice", "Modo", "Flood", "d2", 5, InfractionType.BANDEF),
				List.of(def.getPlayer(), def.getFrom(), def.getReason(), def.getDate(), def.getTime(), def.getIt()));
		// An index past the last infraction gives null rather than an exception.
		assertNull(alice.getInfraction(2));
		assertEquals("Grief", db.getPlayer("bob").getInfraction(0).getReason());
		db.addPlayer("carol");
		// A player with no infractions gives an empty list and null for index 0.
		assertEquals(List.of(), db.getPlayer("carol").getAllInfractions());
		assertNull(db.getPlayer("carol").getInfraction(0));
	}

	@Test
	void labelsNotConstantNamesMapToRankAndType() {
		// Lookup matches the display label ("Resp", "DEF") rather than the constant name, and null
		// gives null.
		assertEquals(Rank.RESPONSABLE, Rank.getRankWithName("Resp"));
		assertNull(Rank.getRankWithName("RESPONSABLE"));
		assertNull(Rank.getRankWithName(null));
		assertEquals(InfractionType.BANDEF, InfractionType.getInfractionWithName("DEF"));
		assertNull(InfractionType.getInfractionWithName("BANDEF"));
	}
}
