/*
 * Immutable result of an AlmanacCore term lookup. It holds the year the term falls in, the term
 * name, and its explanation, which is null when the asset had no line for that term.
 */
package calendar.model;

public class SolarExplain {
    private final int year;
    private final String name;
    private final String explanation;

    public SolarExplain(int year, String name, String explanation) {
        this.year = year;
        this.name = name;
        this.explanation = explanation;
    }

    public int getYear() {
        return year;
    }

    public String getName() {
        return name;
    }

    public String getExplanation() {
        return explanation;
    }
}
