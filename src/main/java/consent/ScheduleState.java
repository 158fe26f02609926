package consent;

public final class ScheduleState {

  public final FormConfig context;

  public final androidx.work.impl.k_2 scheduler;
  public final Object lock = new Object();
  public boolean scheduled = false;

  public ScheduleState(FormConfig context, androidx.work.impl.k_2 scheduler) {
    this.context = context;
    this.scheduler = scheduler;
  }
}
