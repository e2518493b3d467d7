/*
 * Wraps one JDBC connection to a single player table and keeps every row in memory as SQLPlayer
 * objects. The constructor connects and loads that list. Every public read or write first reloads
 * it through update(), so results match the table at call time, but each call costs a full SELECT.
 * Infractions are stored as ';'-separated text, and each record inside it is a ','-separated
 * label, issuer, reason, date and time.
 */
package lu.allaria.db;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

public class SQDataBase { 
	
	/**
	 * Set once by connectDataBase; every statement in this class runs on it.
	 */
	public Connection bdd;
	
	private String url, user, mdp;
	private String table;
	
	/**
	 * update() clears and refills this same list object, so a reference held by a caller changes
	 * under it.
	 */
	public ArrayList<SQLPlayer> allRegisteredPlayers = new ArrayList<>();
	
	public SQDataBase(String url, String user, String mdp, String table) throws SQLException {
		this.url = url;
		this.user = user;
		this.mdp = mdp;
		this.table = table;
		connectDataBase();
		this.update();
	}
	
	public ArrayList<SQLPlayer> getAllPlayers() throws SQLException{
		this.update();
		return allRegisteredPlayers;
	}
	
	// #############################################################
	// -Creation d'un tableau de joueur mis a jour a chaque action   
	// -Structure d'une infraction : Ban,From,Reason,Date,Time;      
	// #############################################################

	public void addPlayer(String player) throws SQLException {
		this.update();
		// If the name is already present, nothing is inserted, so repeated calls never add a
		// second row for one name.
		if (existPlayer(player)) return;	
		Calendar calendar = Calendar.getInstance();
		Date startDate = new Date(calendar.getTime().getTime());
		PreparedStatement ps = bdd.prepareStatement("INSERT INTO "+table+"(Name, Infractions, Current, Date, Rank, Money) VALUES (?, ?, ?, ?, ?, ?)");
		ps.setString(1, player);
		// Both infraction columns start as a lone ';'. That is the empty list which
		// getAllInfractions skips and addInfraction appends to.
		ps.setString(2, ";");
		ps.setString(3, ";");
		ps.setDate(4, startDate);
		ps.setString(5, "Player");
		ps.setDouble(6, 0.00);
		ps.execute();
		ps.close();
	}
	
	public boolean existPlayer(String player) throws SQLException{
		this.update();
		for (SQLPlayer splayer : getAllPlayers()) if (splayer.getName().equals(player)) return true;	
		return false;
	}
	
	public void addInfraction(Infraction ifs) throws SQLException{
		this.update();
		// getPlayer gives null for an unknown name, so the player must be added before any
		// infraction.
		String infr = this.getPlayer(ifs.getPlayer()).getInfractions();
		// Appends one record to the history. For example, ";" becomes ";BAN,Mod,Spam,<date>,60;".
		infr+=ifs.getIt().getLabel()+","+ifs.getFrom()+","+ifs.getReason()+","+ifs.getDate().toString()+","+ifs.getTime()+";";
		PreparedStatement ps = bdd.prepareStatement("UPDATE "+table+" SET Infractions=? WHERE Name=?");
		ps.setString(1, infr);
		ps.setString(2, ifs.getPlayer());
		ps.execute();
		ps.close();
		ps = bdd.prepareStatement("UPDATE "+table+" SET Current=? WHERE Name=?");
		// Current gets the whole history with every ';' removed. For example,
		// ";BAN,Mod,Spam,<date>,60;" becomes "BAN,Mod,Spam,<date>,60".
		ps.setString(1, infr.replace(";", ""));
		ps.setString(2, ifs.getPlayer());
		ps.execute();
		ps.close();
	}
	
	
	public SQLPlayer getPlayer(String player) throws SQLException{
		this.update();
		for (SQLPlayer splayer : allRegisteredPlayers) if (splayer.getName().equals(player)) return splayer;	
		return null;
	}
	
	/**
	 * Rebuilds the cache from every row. The Rank text goes through Rank.getRankWithName, so an
	 * unknown rank becomes null.
	 */
	public void update() throws SQLException {
		this.allRegisteredPlayers.clear();
		PreparedStatement ps = this.bdd.prepareStatement("SELECT * FROM "+this.table);
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			int id = rs.getInt("id");
			String name = rs.getString("Name");
			String infractions = rs.getString("Infractions");
			String current = rs.getString("Current");
			Date date = rs.getDate("Date");
			Rank rank = Rank.getRankWithName(rs.getString("Rank"));
			double money = rs.getDouble("Money");
			this.allRegisteredPlayers.add(new SQLPlayer(id, name, infractions, current, date, money, rank));
		}
		rs.close();
		ps.close();
	}
	
	private void connectDataBase() throws SQLException {
		bdd = DriverManager.getConnection(url, user, mdp);
	}
	
	@Deprecated
	public void closeConnection() throws SQLException {
		this.bdd.close();
	}

}
