/*
 * Reads the offline setting as a boolean from the session's preferences, keeps a set of status
 * listeners, and can notify them of the current state. Every public method forwards a fixed
 * selector to dispatchState. That method picks a case from the remainder against a divisor
 * computed from KeyProvider.nextInt() on each call. The context and the session provider are
 * static and replaceable through their own cases. appContext starts as null, so it has to be
 * stored before any case that reads preferences runs. Listeners are the keys of a concurrent map,
 * so they can be added, removed and notified from different threads.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;

import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.Dispatcher;
import app.live.support.FavPickErrorListener5;
import app.live.support.KeyProvider;
import support.KeyProviderD;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.TextCodec;
import app.live.support.XmlValueParser;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class OfflineManager {

  public static String logTag;
  /**
   * Passed to the session provider whenever preferences are read or the session flag is set.
   */
  public static Context appContext = null;
  /**
   * A default provider, which a dispatcher case can replace with any other Dispatcher.
   */
  public static Dispatcher sessionProvider = new XmlValueParser();
  /**
   * Every value stored is true, so only the presence of a key matters and the map works as a set.
   */
  public static ConcurrentMap<OfflineStatusChangeListener, Boolean> statusListeners =
      new ConcurrentHashMap<>();

  // Decodes the log tag.
  static {
    logTag = "";
    short key = (short) (KeyProviderD.nextInt() ^ 0xffff9dad);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int i = 0;
    while (cursor.hasNext()) {
      int c = cursor.next();
      CodeTransform transform = CodeTransform.forCodePoint(c);
      // Each code point is shifted down by the key XORed with its position.
      codes[i] = transform.fromValue(transform.toValue(c) - (key ^ i));
      i++;
    }
    logTag = new String(codes, 0, i);
  }

  public static boolean isOffline() {
    // The cast unboxes the result, so a selector that reaches no Boolean-returning case throws
    // NullPointerException; the same holds for the three methods below.
    return (Boolean) dispatchState(498918);
  }

  public static boolean addStatusListener(OfflineStatusChangeListener listener) {
    return (Boolean) dispatchState(252465, listener);
  }

  public static boolean removeStatusListener(OfflineStatusChangeListener listener) {
    return (Boolean) dispatchState(378700, listener);
  }

  public static boolean isOnline() {
    return (Boolean) dispatchState(162303);
  }

  // the online check under the name that its callers use
  public static boolean isOfflineSetting() {
    return isOnline();
  }

  public static Object dispatch(int what, Object... args) {
    return dispatchState(what, args);
  }

  public static Object dispatchOfflineOps(int what, Object... args) {
    return dispatchState(what, args);
  }

  public static Object dispatchState(int what, Object... args) {
    OfflineStatusChangeListener listener;
    switch (what % (0x83c49a4c ^ KeyProvider.nextInt())) {
      case 3:
        listener = (OfflineStatusChangeListener) args[0];
        BLog.dispatchLog(
                492906, logTag,
                TextCodec.decode("",
                  (short) (RandomLong.nextInt() ^ 0xfffff4ee),
                  (short) (RandomLong.nextInt() ^ 0xffffc3db)),
                new Object[]{listener});
        // putIfAbsent returns null only when the listener was absent, so this is true for a new
        // registration and false for a duplicate.
        return statusListeners.putIfAbsent(listener, true) == null;
      case 4:
        BLog.dispatchLog(492906, logTag,
                ClippingsLoader.decodeString("",
                  (short) (RandomGenerator2.initSeedInt() ^ 0xffffbd97)),
                new Object[]{((Boolean) dispatchState(498918)).booleanValue()});
        // Iterating keySet of a ConcurrentHashMap does not throw if listeners are added or removed
        // during notification. Each listener's value comes from a separate dispatch.
        for (OfflineStatusChangeListener eachSubscriber : statusListeners.keySet()) {
          eachSubscriber.onOfflineStatusChanged((Boolean) dispatchState(498918));
        }
        return null;
      case 5:
        // A missing preference reads as false.
        return ((Session) sessionProvider.dispatch(
                94911, appContext)).getPreferences().getBoolean(
                FavPickErrorListener5.decode("",
                  (short) (RandomGenerator.nextInt2() ^ 0x7a9d)),
                false);

      case 6:
        // Negates the Boolean returned by another dispatch.
        return !(Boolean)(dispatchState(498918));
      case 7:
        listener = (OfflineStatusChangeListener) args[0];
        short key = (short) (RandomGenerator.nextInt2() ^ 0x232);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
          int c = cursor.next();
          CodeTransform transform = CodeTransform.forCodePoint(c);
          // This loop adds three times the key plus the position, where the other loops in this
          // file subtract.
          codes[i] = transform.fromValue(key + key + key + i + transform.toValue(c));
          i++;
        }
        BLog.dispatchLog(492906, logTag,
                new String(codes, 0, i),
                new Object[]{listener});
        // remove returns the previous value, which is non-null only if the listener was
        // registered, so this is false for an unknown listener.
        return statusListeners.remove(listener) != null;
      case 8:
        // Stores the given context's application context, not the context itself.
        appContext = ((Context) args[0]).getApplicationContext();
        return null;
      case 9:
        sessionProvider = (Dispatcher) args[0];
        return null;
      case 10:
        ((Session) sessionProvider.dispatch(
                461582, appContext)).setSessionActive(true);
        dispatchState(312576);
        return null;
      case 11:
        ((Session) sessionProvider.dispatch(
                10757, appContext)).setSessionActive(false);
        dispatchState(312576);
    }
    // Cases 8 to 11 and unmatched remainders all end with null.
    return null;
  }

  public interface OfflineStatusChangeListener {
    void onOfflineStatusChanged(boolean offline);

    Object dispatch(int what, Object... args);
  }
}
