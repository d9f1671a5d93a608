/*
 * Runs one shared timer that checks for inactivity at a fixed rate, with all state held in static
 * fields. Every operation goes through handle, where the remainder of an operation code picks a
 * case that reads the paused or running flag, sets the paused flag under lock, stores a listener,
 * starts the timer or stops it. Starting builds an ActivityTimerTask from the timeout and
 * schedules it; stopping cancels the timer and clears the timer, task and running flag. The static
 * block builds the log tag and creates lock before any case can run.
 */
package com.cyterex.barclayslive.app.common.framework.inactivity;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import app.live.support.TextDecoder;

import java.util.Timer;

/**
 * Inactivity timer class
 * 
 */
public class InactivityTimer {

	public static String tag = "";
	public static Timer timer = null;
	public static Object lock = null;
	public static boolean running = false;
	/**
	 * initial delay and period of the inactivity check
	 */
	public static final long INITIAL_DELAY = 15; // seconds
	public static final int PERIOD = 5; // seconds
	public static boolean paused = false;
	
	/**
	 * listener for broadcasting inactivity event
	 */
	public static IInactivityListener listener = null;
	
	/**
	 * delegation {@link java.util.TimerTask} to check the inactivity timeout
	 */
	public static ActivityTimerTask timerTask;

	static {
		short key = (short) (RandomGenerator.nextInt() ^ 0x22cf);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int next = cursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex(next);
			codes[index] = transform.mapChar(key + index + transform.keyOffset(next));
			index++;
		}
		tag = new String(codes, 0, index);
		// Must exist before the paused flag is read or written, since those cases synchronize on
		// it.
		lock = new Object();
	}

	public static Object dispatch(int op, Object... args) {
		return handle(op, args);
	}

	public static Object handle(int op, Object... args) {
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 3:
			synchronized (lock) {
				return paused;
			}
		case 4:
			return running;
		case 5:
			// A missing argument throws ArrayIndexOutOfBoundsException and a non-Integer throws
			// ClassCastException.
			int timeout = (int) args[0];
			BLog.logVerbose(tag, TextDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xffffaa80)), new Object[0]);
			if (running) {
				handle(595098);
			}
			handle(300558, timeout);
			break;
		case 6:
			IInactivityListener inactivityListener = (IInactivityListener) args[0];
			// A listener is stored only while the timer runs; otherwise the argument is dropped
			// and the previous listener stays.
			if (!running) {
				break;
			}
			listener = inactivityListener;
			break;
		case 7:
			boolean value = (boolean) args[0];
			synchronized (lock) {
				paused = value;
			}
			break;
		case 8: {
			int tout = (int) args[0];
			// A second start while running keeps the first task and its tick count.
			if (running) {
				break;
			}
			running = true;
			// Stopping sets timer to null, so a new Timer is made here; a cancelled
			// java.util.Timer rejects new tasks with IllegalStateException.
			if (timer == null) {
				timer = new Timer();
			}
			// Integer division: a 60-second timeout gives 60 / 5 = 12 ticks, and a timeout under 5
			// gives 0.
			timerTask = new ActivityTimerTask(tout / PERIOD);
			short key = (short) (RandomGenerator.nextInt() ^ 0x1fb1);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int index = 0;
			while (cursor.hasNext()) {
				int next = cursor.nextChar();
				CodeTransform transform = CodeTransform.forIndex(next);
				codes[index] = transform.mapChar(key + key + index + transform.keyOffset(next));
				index++;
			}
			BLog.logVerbose(tag, new String(codes, 0, index), new Object[0]);
			// Seconds are turned into milliseconds, so the first check runs after 15000 ms and
			// then every 5000 ms.
			timer.scheduleAtFixedRate(timerTask, INITIAL_DELAY * 1000, PERIOD * 1000);
			break;
		}
		case 9: {
			if (timer != null) {
				timer.cancel();
				short key = (short) (MersenneTwister.nextInt() ^ 0xffffde9a);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int index = 0;
				while (cursor.hasNext()) {
					int next = cursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(next);
					codes[index] = transform.mapChar(transform.keyOffset(next) - (key ^ index));
					index++;
				}
				BLog.logVerbose(tag, new String(codes, 0, index));
			}
			// These resets run even when timer is null, so stopping a timer that never started
			// only clears the fields.
			running = false;
			timerTask = null;
			timer = null;
			break;
		}
		}
		return null;
	}
}
