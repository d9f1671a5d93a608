/*
 * Holds a DisclaimerManager and supplies an error listener that returns null without acting on the
 * error. A static helper looks up a class and a no-argument static method by names built at run
 * time, then returns that method's Boolean result. onError routes into dispatchEvent with a fixed
 * selector.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.DisclaimerManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Error listener that ignores the error it receives.
 */
public class DisclaimerErrorListener implements ErrorListener {

	public final DisclaimerManager disclaimerManager;

	public DisclaimerErrorListener(DisclaimerManager disclaimerManager) {
		this.disclaimerManager = disclaimerManager;
	}

	private Object dispatchEvent(int selector, Object... args) {
		// The divisor mixes a constant with MersenneTwister.nextInt(), so the case chosen is known
		// only at run time. A selector that matches no case falls through to return null.
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 766:
				BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[ 0 ];
				return null;
		}
		return null;
	}

	/** Invokes a static no-argument method found by reflection and returns its result. */
	public static boolean checkAvailability() throws Throwable {
		int firstMask = 0x5d6ddeef ^ 0x1a7d9ec0 ^ 0xb8ef95a9;
		int secondMask = 0x50a23348 ^ 0xaf5de0b0;
		int seed = MersenneTwister.nextInt();
		// The pattern ~a & b | ~b & a equals a ^ b, so key is seed XOR firstMask cut to 16 bits;
		// offset below is built the same way.
		short key = (short) ( ~firstMask & seed | ~seed & firstMask );
		int seed2 = MersenneTwister.nextInt();
		short offset = (short) ( ~secondMask & seed2 | ~seed2 & secondMask );
		// Decode the class name
		int[] codes = new int[ "".length() ];
		CharCursor cursor = new CharCursor( "" );
		int position = 0;
		while( cursor.hasNext() ) {
			int code = cursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex( code );
			int shifted = transform.keyOffset( code ) - ( key + position );
			// (shifted & offset) + (shifted | offset) equals shifted + offset, so each character
			// is the key offset minus (key + position), plus offset, mapped through the transform.
			codes[ position ] = transform.mapChar( ( shifted & offset ) + ( shifted | offset ) );
			position++;
		}
		Class<?> cls = Class.forName( new String( codes, 0, position ) );
		Class[] param = new Class[ 0 ];
		Object[] param1 = new Object[ 0 ];
		int nameMask = SeedGenerator.getSeedInt() ^ ( ~-239936858 & 0x3e54783d | ~1045723197 & 0xf1b2daa6 );
		int counterSeed = SeedCounter.nextInt();
		int nameMask2 = ~1265975770 & counterSeed | ~counterSeed & 0x4b7541da;
		int seed3 = MersenneTwister.nextInt();
		int seed4 = MersenneTwister.nextInt();
		Method method1 = cls.getDeclaredMethod( NavigationServiceInitializer.decodeString( "", ( short ) ( ( seed3 | nameMask ) & ( ~seed3 | ~nameMask ) ), ( short ) ( ( seed4 | nameMask2 ) & ( ~seed4 | ~nameMask2 ) ) ), param );
		Object result1;
		try {
			method1.setAccessible( true );
			// The null receiver means the method must be static. An exception thrown inside it is
			// unwrapped and rethrown, and a non-Boolean result fails the cast below.
			result1 = method1.invoke( null, param1 );
		} catch( InvocationTargetException cause ) {
			throw cause.getCause();
		}
		return ( Boolean ) result1;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return dispatchEvent(selector, args);
	}

	@Override
	public void onError(BarclaysLiveRequestError error) {
		dispatchEvent(181096, error);
	}
}
