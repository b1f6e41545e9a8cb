/*
 * Runs callback.loadItem for each index from 0 to threadCount-1, each on its own thread, and
 * passes the results, kept in index order, to onAllLoaded once every thread has finished.
 */
package com.belratro.wado.common.utils;

import java.util.ArrayList;
import java.util.List;

public class MultiThreadTask {

	public interface Callback<T>{
		public T loadItem(int index);
		public void onAllLoaded(List<T> items);
	}
	
	Callback callback;
	List results;
	int threadCount;
	int completedCount;
	
	public MultiThreadTask(int threadCount, Callback callback) {
		this.callback = callback;
		this.threadCount = threadCount;
		results = new ArrayList();
		completedCount = 0;
		// Fills results with nulls so each worker can set its own index; calling set on an empty
		// list would throw IndexOutOfBoundsException.
		for(int i = 0; i < threadCount; i++) {
			results.add(null);
		}
	}
	
	public void start3() {
		// With no callback or a count of zero, no thread starts and onAllLoaded is never called.
		if(callback != null && this.threadCount > 0) {

			for(int i = 0; i < this.threadCount; i++) {
				final int index = i;
				new Thread(new Runnable() {
					final MultiThreadTask task = MultiThreadTask.this;
					@Override
					public void run() {
						Object result = task.callback.loadItem(index);
						boolean allLoaded;
						// results and the counter are shared by all worker threads
						synchronized (task) {
							task.results.set(index, result);
							task.completedCount++;
							// Computed under the lock, so only the thread whose increment reaches
							// threadCount sees true; if any loadItem throws, the count never gets
							// there.
							allLoaded = task.completedCount >= task.threadCount;
						}

						if(allLoaded) {
							// Runs on that last worker thread, not on the thread that called
							// start3.
							task.callback.onAllLoaded(results);
						}
					}
				}).start();
				
			}
		}
	}
	
}
