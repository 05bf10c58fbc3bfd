/*
 * Runs download tasks on a fixed-size thread pool and watches that pool from a separate named
 * thread, so a listener learns when all work has ended. createAndStartService builds the pool,
 * sets the listener and starts the watcher; execute queues tasks; shutdownNow stops the pool,
 * after which the watcher sees termination and reports through the listener on its own thread.
 */
package com.quadador.fearfighter.download;

import android.os.SystemClock;

import com.quadador.fearfighter.utils.UiUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class DownloadExecutor implements Runnable {
    private ExecutorService pool;

    private DownloadExecutorListener downloadExecutorListener;

    private DownloadExecutor(int threadPoolSize){
        pool = Executors.newFixedThreadPool(threadPoolSize);

    }

    static DownloadExecutor createAndStartService(String queueName, int threadPoolSize, DownloadExecutorListener listener ){
        DownloadExecutor downloadExecutorService = new DownloadExecutor(threadPoolSize);
        downloadExecutorService.downloadExecutorListener = listener;
        new Thread(downloadExecutorService, queueName).start();
        return downloadExecutorService;
    }

    @Override
    public void run() {
        boolean isInterrupted = false;
        // Polls every 250 ms; the pool only terminates after a shutdown, so until then this thread
        // keeps looping even while no task is queued.
        while (!pool.isTerminated()) {
            isInterrupted = Thread.currentThread().isInterrupted();

            if(isInterrupted) break;

            SystemClock.sleep(250);
        }

        if(downloadExecutorListener != null){
            // Interruption here means the watcher thread itself was interrupted, not the pool's
            // worker threads that shutdownNow interrupts.
            if(isInterrupted){
                downloadExecutorListener.onExecutionInterrupted();
            }else {
                downloadExecutorListener.onAllExecutionsFinished();
            }
        }
    }


    List<Runnable> shutdownNow(){
        // The returned list holds tasks that were queued but never started; each wait below lasts
        // at most 60 ms, so this returns quickly even if a running task ignores interruption.
        List<Runnable> remainingTask =  pool.shutdownNow();
        try {
            if (!pool.awaitTermination(60, TimeUnit.MILLISECONDS)) {
                pool.shutdownNow();
                if (!pool.awaitTermination(60, TimeUnit.MILLISECONDS)) {
                    System.err.println("Pool did not terminate");
                    UiUtils.logMessage("Pool did not terminate");
                }
            }
        } catch (InterruptedException ie) {
            pool.shutdownNow();
            // Restores the interrupt flag that catching the exception cleared, so the caller can
            // still see it.
            Thread.currentThread().interrupt();
        }
        return remainingTask;
    }

    boolean isShutdown(){
        return pool.isShutdown();
    }

    void execute(Runnable runnable){
        pool.execute(runnable);
    }

    interface DownloadExecutorListener{
        void onAllExecutionsFinished();

        void onExecutionInterrupted();
    }

}
