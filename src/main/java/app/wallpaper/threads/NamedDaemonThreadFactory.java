/*
 * Makes threads that all share one name and the daemon flag given at construction. The factory
 * adds no counter or suffix to the name.
 */
package app.wallpaper.threads;

import java.util.concurrent.ThreadFactory;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String name;

    public NamedDaemonThreadFactory(String id, boolean optimize) {
        this.name = id;
        this.daemon = optimize;
    }

    @Override
    public final Thread newThread(Runnable s) {
        Thread t = new Thread(s, this.name);
        t.setDaemon(this.daemon);
        return t;
    }
}
