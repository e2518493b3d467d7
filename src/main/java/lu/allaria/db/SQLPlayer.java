/*
 * Holds a snapshot of one table row built by SQDataBase.update(). The setters change only this
 * object, not the database. The raw infraction text is parsed into Infraction objects only when
 * asked for.
 */
package lu.allaria.db;

import java.sql.Date;
import java.util.ArrayList;

public class SQLPlayer {
	
	private int id;
	
	private String name, infractions, current;
	private Date date;
	private double money;
	private Rank rank;
	
	public SQLPlayer(int id, String name, String infractions, String current, Date date, double money, Rank rank) {
		this.id = id;
		this.name = name;
		this.infractions = infractions;
		this.current = current;
		this.date = date;
		this.money = money;
		this.rank = rank;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getInfractions() {
		return infractions;
	}
	
	/**
	 * Skips element 0 and splits each later record on ','. If any record has fewer than five
	 * fields, the whole call returns null. String.split drops trailing empty strings, so
	 * ";BAN,a,b,c,5;" splits into two elements and gives one Infraction.
	 */
	public ArrayList<Infraction> getAllInfractions(){
		try{
			ArrayList<Infraction> ifr = new ArrayList<>();
			String[] infr = this.infractions.split(";");
			// the first element is the empty text before the leading ';'
			for (int i = 1; i<infr.length; i++){
				String[] underinfr = infr[i].split(",");
				ifr.add(new Infraction(this.name, underinfr[1], underinfr[2], underinfr[3], Integer.valueOf(underinfr[4]), InfractionType.getInfractionWithName(underinfr[0])));
			}
			return ifr;
		}
		catch (ArrayIndexOutOfBoundsException e){
			return null;}
	}
	
	/**
	 * The index follows the order of records in the stored text, starting at 0. An index out of
	 * range gives null.
	 */
	public Infraction getInfraction(int index){
		try{ 
			return this.getAllInfractions().get(index);
		}
		catch (IndexOutOfBoundsException e){
			return null;
		}
	}
	
	public String getCurrent() {
		return current;
	}

	public Date getDate() {
		return date;
	}
	
	public double getMoney(){
		return money;
	}
	
	public void setMoney(double amount){
		this.money = amount;
	}
	
	public void setRank(Rank newRank){
		this.rank = newRank;
	}
	public Rank getRank(){
		return rank;
	}
}
