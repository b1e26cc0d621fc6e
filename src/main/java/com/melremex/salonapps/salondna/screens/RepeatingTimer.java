package com.melremex.salonapps.salondna.screens;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every second, starting one second after start(), until stop().
 */
public class RepeatingTimer implements Runnable
{
	private static final long PERIOD_MS = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable task;
	private boolean running;

	public RepeatingTimer(Runnable task)
	{
		this.task = task;
	}

	public void start() {
		// Stopping first means a second start() cannot leave two posts queued, which would run the
		// task twice a second.
		stop();
		running = true;
		handler.postDelayed(this, PERIOD_MS);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// A run already queued when stop() was called does nothing.
		if (!running) {
			return;
		}
		task.run();
		// The task may have stopped the timer itself.
		if (running) {
			handler.postDelayed(this, PERIOD_MS);
		}
	}
}
