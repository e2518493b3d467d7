/*
 * Lists the kinds of sanction. Each has a short label, and that label is the first field of a
 * stored infraction record.
 */
package lu.allaria.db;

public enum InfractionType{

	BAN("BAN"),
	MUTE("MUTE"),
	BANDEF("DEF"),
	BANBED("BED");
	
	private String label;
	
	InfractionType(String label){
		this.label = label;
	}
	
	public String getLabel(){
		return label;
	}
	
	/**
	 * Turns a stored label back into its type by exact, case-sensitive match. Unknown labels and
	 * null both give null.
	 */
	public static InfractionType getInfractionWithName(String name){
		if(BAN.getLabel().equals(name)) return BAN;
    	if(MUTE.getLabel().equals(name)) return MUTE;
		if(BANDEF.getLabel().equals(name)) return BANDEF;
		if(BANBED.getLabel().equals(name)) return BANBED;
		return null;
	}	
}
