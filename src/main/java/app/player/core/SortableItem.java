/*
 * Item holding a label, a priority and a rank that sorts by descending priority.
 */
package app.player.core;

public class SortableItem implements Comparable<Object> {

  public String label;
  public int priority;
  public int rank;

  // 优先级高的在前面
  @Override
  public int compareTo(Object obj) {
    return ((SortableItem) obj).priority - priority;
  }
}
