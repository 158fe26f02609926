/*
 * Pairs a FormConfig and a ConsentEngine with a lock object and a scheduled flag that starts
 * false.
 */
package consent;

public final class ScheduleState {

  public final FormConfig context;

  public final ConsentEngine scheduler;
  public final Object lock = new Object();
  public boolean scheduled = false;

  public ScheduleState(FormConfig context, ConsentEngine scheduler) {
    this.context = context;
    this.scheduler = scheduler;
  }
}
