/*
 * Runs a Task while holding the task's monitor. It records finished and failed, wakes threads
 * waiting on the task, and removes failed tasks from NotifyStore.tasks.
 */
package app.net;

import java.util.WeakHashMap;

public final class ResultRunner implements Runnable {
    public final Task task;

    public ResultRunner(Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Task task = this.task;
        // Waiting threads are woken only after both flags are set together under this lock.
        synchronized (task) {
            boolean succeeded;
            try {
                succeeded = task.execute();
            } catch (Throwable th) {
                task.finished = true;
                task.failed = true;
                task.notifyAll();
                if (task.finished && task.failed) {
                    WeakHashMap tasks = NotifyStore.tasks;
                    synchronized (tasks) {
                        tasks.remove(task.key);
                    }
                }
                throw th;
            }
            task.finished = true;
            task.failed = !succeeded;
            task.notifyAll();
            if (task.finished && task.failed) {
                WeakHashMap tasks = NotifyStore.tasks;
                synchronized (tasks) {
                    tasks.remove(task.key);
                }
            }
        }
    }
}
