/*
 * Builds one shared executor when the class loads, with core and maximum thread counts derived
 * from the processor count; callers reach it through the static field.
 */
package com.ixtevik.android.tripplanner.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds a thread pool executor sized from the number of available processors.
 */
public final class ThreadPools {

  public static final ExecutorService executor = createThreadPool();

  private static ExecutorService createThreadPool() {
    final int cpuCount = Runtime.getRuntime().availableProcessors();

    // With 4 processors this gives 5 core threads and a maximum of 9; threads above the core count
    // end after one idle second.
    final int core = cpuCount + 1;
    final int max  = cpuCount * 2 + 1;

    return new ThreadPoolExecutor(
            core, max,
            1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());
  }
}
