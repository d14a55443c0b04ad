/*
 * Runs submitted tasks on one shared pool of five threads created when the class loads. Extra
 * tasks wait in the pool's unbounded queue, and nothing here shuts the pool down.
 */
package com.mireria.speedup.captain.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {

    private static ExecutorService executor;
    private final static int MAX_THREAD_COUNT = 5;
    public static final BackgroundExecutor instance = new BackgroundExecutor();

    static {
        executor = Executors.newFixedThreadPool(MAX_THREAD_COUNT);
    }



    private BackgroundExecutor() {
        super();
    }


    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


}
