/*
 * Immutable row for one two-hour period, built by AlmanacCore.getTimeLuckyList. It holds the
 * branch, an hour label such as 1-3, the hour's stem-branch pair, the duty god, and whether that
 * god is among the six lucky ones.
 */
package calendar.model;

public class TimeLucky {
    private final String branch;
    private final String hours;
    private final String stemBranch;
    private final String god;
    private final boolean lucky;

    public TimeLucky(String branch, String hours, String stemBranch, String god, boolean lucky) {
        this.branch = branch;
        this.hours = hours;
        this.stemBranch = stemBranch;
        this.god = god;
        this.lucky = lucky;
    }

    public String getBranch() {
        return branch;
    }

    public String getHours() {
        return hours;
    }

    public String getStemBranch() {
        return stemBranch;
    }

    public String getGod() {
        return god;
    }

    public boolean isLucky() {
        return lucky;
    }
}
