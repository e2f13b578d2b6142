package app.calendar;

import java.util.Iterator;

import io.reactivex.functions.Consumer;

public final class RunnableQueueConsumer implements Consumer<Long> {

    public final DelayedTaskQueue meetingRoom;

    public RunnableQueueConsumer(DelayedTaskQueue meetingRoom) {
        this.meetingRoom = meetingRoom;
    }

    @Override
    public final void accept(Long tick) {
        // 每次触发时依次执行队列中的任务
        try {
            // Each task runs in its own try, so a task that throws does not stop the remaining
            // tasks for that tick.
            Iterator<Runnable> iterator = meetingRoom.tasks.iterator();
            while (iterator.hasNext()) {
                Runnable task = iterator.next();
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
