/*
 * Holds one infraction record whose values are set once by the constructor and only read back
 * through getters; the date stays a plain string and is never parsed.
 */
package lu.allaria.db;

public class Infraction{

	private String player;
	private String from;
	private String reason;
	private String date;
	private int time;
	private InfractionType type;
	
	public Infraction(String player, String from, String reason, String date, int time, InfractionType type){
		this.player = player;
		this.from = from;
		this.reason = reason;
		this.date = date;
		this.time = time;
		this.type = type;
	}

	public String getPlayer() {
		return player;
	}

	public String getFrom() {
		return from;
	}

	public String getReason() {
		return reason;
	}

	public String getDate() {
		return date;
	}

	public int getTime() {
		return time;
	}
	
	/**
	 * Returns the type given as the constructor's last argument.
	 */
	public InfractionType getIt() {
		return type;
	}
	
}
