/*
 * Plain mutable holder for one draft row: its title, time text and number.
 */
package app.draft.model;

public class DraftItem {
    public int number;
    public String title, time;

    public DraftItem(String title, String time, int number) {
        this.number = number;
        this.title = title;
        this.time = time;
    }

}
