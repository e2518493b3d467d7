/*
 * Lists staff and player ranks. Each rank is stored in the database Rank column under its short
 * name.
 */
package lu.allaria.db;

public enum Rank {

    ADMIN("Admin"),
    RESPONSABLE("Resp"),
    DEVELOPER("Dev"),
    SUPERMODERATOR("SM"),
    MODERATOR("Modo"),
    BUILDER("Builder"),
    PLAYER("Player");

    private String name;

    Rank(String label) {
            this.name = label;
    }

    public String getName() {
            return this.name;
    }

    /**
     * Used when rows are loaded. It matches the exact, case-sensitive stored name and returns null
     * for any other value, so a row with an unknown rank loads with a null rank. New players are
     * written as "Player", which maps to PLAYER.
     */
    public static Rank getRankWithName(String rankName){
            if(ADMIN.getName().equals(rankName)) return ADMIN;
            if(RESPONSABLE.getName().equals(rankName)) return RESPONSABLE;
            if(DEVELOPER.getName().equals(rankName)) return DEVELOPER;
            if(SUPERMODERATOR.getName().equals(rankName)) return SUPERMODERATOR;
            if(MODERATOR.getName().equals(rankName)) return MODERATOR;
            if(BUILDER.getName().equals(rankName)) return BUILDER;
            if(PLAYER.getName().equals(rankName)) return PLAYER;
            return null;
    }
}
