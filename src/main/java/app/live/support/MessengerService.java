/*
 * A bound service. On each bind it creates a Messenger around a MessengerHandler for this service
 * and tries to store it in a field found by reflection on a class named at run time. It then
 * returns the Messenger's binder.
 */
package app.live.support;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import java.lang.reflect.Field;

public class MessengerService extends Service {
	public Messenger messenger;

	@Override
	public IBinder onBind(Intent intent) {
		final Messenger messenger = new Messenger( new MessengerHandler( this ) );
		int mask = ~-1461081806 & 0x57162f4a | ~1461071690 & 0xa8e9a932;
		int seed = SeedSource.nextInt();
		short key = ( short ) ( ( seed | mask ) & ( ~seed | ~mask ) );
		// Decode the class name
		int[] codes = new int[ "".length() ];
		CharCursor cursor = new CharCursor( "" );
		int position = 0;
		while( cursor.hasNext() ) {
			int code = cursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex( code );
			codes[ position ] = transform.mapChar( transform.keyOffset( code ) - ( key + key + position ) );
			// (position & 1) + (position | 1) equals position + 1, so this is a plain increment.
			position = ( position & 1 ) + ( position | 1 );
		}
		final String messengerWrapperClass = new String( codes, 0, position );
		int storeSeed = SeedStore.getCachedInt();
		int fieldMask = ~371596507 & storeSeed | ~storeSeed & 0x16261cdb;
		int storeSeed2 = SeedStore.getCachedInt();
		final String messengerField = FavPickErrorListener5.decodeString( "56", ( short ) ( ( storeSeed2 | fieldMask ) & ( ~storeSeed2 | ~fieldMask ) ) );
		try {
			Class messengerWrapper = Class.forName( messengerWrapperClass );
			// 1 != 0 is always true, so only getField runs, which finds public fields, including
			// inherited ones.
			final Field field1 = 1 != 0 ? messengerWrapper.getField( messengerField ) : messengerWrapper.getDeclaredField( messengerField );
			field1.setAccessible( true );
			// The value is set on this service instance. If the field's class is not this
			// service's type or a supertype, set throws.
			field1.set( this, messenger );
		} catch( Throwable t ) {
			// Ignored; the binder is returned either way.
		}
		return messenger.getBinder();
	}
}
