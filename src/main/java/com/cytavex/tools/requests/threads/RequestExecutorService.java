/*
 * Runs Request tasks on one thread pool per category; the pools are built once from the category
 * handler and keyed by category id. addRequest submits a request to its category's pool and
 * records the Future under the request id, and the cancel and remove methods work on that map.
 * Every public method is synchronized on the service. shutdown stops the pools but leaves the
 * recorded Futures in place.
 */
package com.cytavex.tools.requests.threads;

import com.cytavex.hss.HSSLog;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestCategory;
import com.cytavex.tools.requests.handlers.RequestCategoryHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestExecutorService {
    public HashMap<Integer, ThreadPoolExecutor> executorsByCategory = null;
    public RequestCategoryHandler categoryHandler = null;
    public HashMap<Integer, Future<?>> pendingFutures = new HashMap<Integer, Future<?>>();

    public RequestExecutorService(RequestCategoryHandler categoryHandler) {
        this.categoryHandler = categoryHandler;
        executorsByCategory = new HashMap<Integer, ThreadPoolExecutor>();
        ArrayList<RequestCategory> categories = categoryHandler.getCategories();
        for (RequestCategory category: categories) {

            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
            // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
            // past threadNumber and extra requests wait in the queue; a threadNumber of 0 makes
            // this constructor throw IllegalArgumentException.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(category.getThreadNumber(),
                    category.getThreadNumber(), 10, TimeUnit.SECONDS, queue,
                    new NamedThreadFactory(category.getName()));
            // Core threads also exit after 10 idle seconds, so an idle category holds no threads.
            executor.allowCoreThreadTimeOut(true);
            // Threads start up front only for an id above 0 with at least one thread; other pools
            // start their threads on the first submit.
            if ((category.getId() > 0) && (category.getThreadNumber() > 0))
            {
            	executor.prestartAllCoreThreads();
            }
            executorsByCategory.put(category.getId(), executor);
        }

    }

    /**
     * Each pool's factory numbers its own threads, so the "Default" category gives "Thread for
     * Default #1", then "#2".
     */
    public class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public String threadNamePrefix = null;
        public NamedThreadFactory(String categoryName) {
            threadNamePrefix = "Thread for " + categoryName + " #";
        }

        @Override
        public Thread newThread(Runnable r) {
            HSSLog.d("RequestExecutorService", "creating thread");
            return new Thread(r, threadNamePrefix + threadCounter.getAndIncrement());
        }
    }

    public synchronized void addRequest(Request request) {
        // A duplicate id is logged and dropped, and the first Future stays recorded. The category
        // must be one the handler listed at construction, or the map yields no executor.
        if (pendingFutures.containsKey(request.getId())) {
            HSSLog.e("RequestExecutorService", "#### ERROR #### request already added to executor");
            return;
        }
        Future<?> requestFuture = executorsByCategory.get(request.getCategory().getId()).submit(request);
        pendingFutures.put(request.getId(), requestFuture);
    }

    public synchronized boolean cancelRequest(int requestId, boolean mayInterruptIfRunning) {
        if (!pendingFutures.containsKey(requestId))
            return false;

        Future<?> requestFuture = pendingFutures.get(requestId);
        if (requestFuture == null)
        {
            return false;
        }
        // A finished Future is removed but reported as not cancelled; after a failed cancel the
        // entry stays.
        if (requestFuture.isDone()) {
            pendingFutures.remove(requestId);
            return false;
        }

        boolean succeeded =  requestFuture.cancel(mayInterruptIfRunning);
        if (succeeded)
            pendingFutures.remove(requestId);

        return succeeded;

    }

    public synchronized void removeRequest(int requestId) {
        pendingFutures.remove(requestId);
    }

    public synchronized void shutdown() {
        Collection<ThreadPoolExecutor> allExecutors = executorsByCategory.values();
        for (ThreadPoolExecutor ex: allExecutors) {
            // Queued requests still run, but new submissions are rejected.
            ex.shutdown();
        }
    }

    public synchronized boolean cancelAllRequests(boolean mayInterruptIfRunning) {
        boolean ret = true;
        Collection<Future<?>> allFutures = pendingFutures.values();
        for (Future<?> f: allFutures) {
            if (f != null) {
                // A Future that already completed cannot be cancelled, so one finished request
                // makes the result false, though the map is cleared regardless.
                if (!f.cancel(mayInterruptIfRunning))
                    ret = false;
            }
        }
        pendingFutures.clear();
        return ret;
    }
}
