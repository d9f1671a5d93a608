/*
 * Handles the outcome of a terms-of-use request during fingerprint setup. On success it either
 * starts fingerprint registration at once or first shows the terms dialog. On error it logs and
 * reports false to the workflow. startFingerprintAuth collects the auth manager, domain, user id,
 * listener, public key and device info, then posts a FingerprintRegistrationTask to the main
 * looper. TermOfUseDismissListener calls back into it once the dialog is handled.
 */
package app.live.support;

import android.os.Handler;
import android.os.Looper;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.barclayslive.app.live.util.DeviceUtil;
import com.cyterex.barclayslive.app.react.legacy.tou.FingerprintTermOfUseModal;
import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintException;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyUtils;
import com.cyterex.barclayslive.sdk.auth.service.FingerprintAuthServiceProvider;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.tou.TouDetails;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintSetupListener extends AttachAwareSuccessErrorListener {

	public final FingerprintSettingsWorkflow workflow;

	public FingerprintSetupListener(FingerprintSettingsWorkflow workflow, String logTag, AttachAware aware) {
		super(logTag, aware);
		this.workflow = workflow;
	}

	// Calls are routed by a selector reduced with a runtime modulus.
	private Object dispatchEvent(int selector, Object... args) {
		int caseIndex = selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() );
		switch( caseIndex ) {
			case 1: {
				TouDetails details = ( TouDetails ) args[ 0 ];
				JSONObject jsonObject = ( JSONObject ) args[ 1 ];
				// If the workflow check with selector 360673 returns true, the dialog is skipped
				// and registration starts directly. Otherwise a log line is written and the dialog
				// is shown.
				if( ( Boolean ) FingerprintSettingsWorkflow.staticDispatch( 360673, workflow ) ) {
					startFingerprintAuth( 12025, this );
					break;
				}
				BLog.dispatchLog( 444823, FingerprintSettingsWorkflow.TAG, ClippingsLoader.decodeString( "", ( short ) ( RandomSeeds.nextSeed() ^ 0xffffcce3 ) ), new Object[ 0 ] );
				// The same check is read again and passed to the dialog. The dismiss listener
				// keeps this instance so its handlers can reach the workflow.
				FingerprintTermOfUseModal.newDialog( details.getContent(), details.version, ( Boolean ) FingerprintSettingsWorkflow.staticDispatch( 360673, workflow ), new TermOfUseDismissListener( this ), workflow.host ).showDialog( workflow.host.getSupportFragmentManager() );
				break;
			}
			case 5: {
				BarclaysLiveRequestError error = ( BarclaysLiveRequestError ) args[ 0 ];
				String tag = ( String ) FingerprintSettingsWorkflow.staticDispatch( 6 );
				short key = ( short ) ( SeedGenerator.getSeedInt() ^ 0x6527 );
				short offset = ( short ) ( SeedGenerator.getSeedInt() ^ 0x36ad );
				// Decode the log message
				int[] codes = new int[ "".length() ];
				CharCursor cursor = new CharCursor( "" );
				int position = 0;
				while( cursor.hasNext() ) {
					int code = cursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex( code );
					// Each character is the transform's key offset plus key and position, minus
					// offset, mapped back through the transform.
					codes[ position ] = transform.mapChar( key + position + transform.keyOffset( code ) - offset );
					position++;
				}
				BLog.logDebug( tag, new String( codes, 0, position ), error );
				// Reports false to the workflow with selector 565039, the same call made after a
				// failed registration start and by one dialog handler.
				FingerprintSettingsWorkflow.staticDispatch( 565039, workflow, false );
				break;
			}
			case 6: {
				Object result = args[ 0 ];
				JSONObject jsonObject = ( JSONObject ) args[ 1 ];
				TouDetails details = ( TouDetails ) result;
				// This case casts args[0] to TouDetails, so a result of another type throws
				// ClassCastException before the workflow check.
				if( ( Boolean ) FingerprintSettingsWorkflow.staticDispatch( 360673, workflow ) ) {
					startFingerprintAuth( 12025, this );
					break;
				}
				String tag = FingerprintSettingsWorkflow.TAG;
				Object[] logArgs = new Object[ 0 ];
				short key = ( short ) ( RandomSeeds.nextSeed() ^ 0xffffaa68 );
				// Decode the log message
				int[] codes = new int[ "".length() ];
				CharCursor cursor = new CharCursor( "" );
				int position = 0;
				while( cursor.hasNext() ) {
					int code = cursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex( code );
					// key is added three times, so the amount subtracted from each character is 3
					// × key + position.
					codes[ position ] = transform.mapChar( transform.keyOffset( code ) - ( key + key + key + position ) );
					position++;
				}
				BLog.dispatchLog( 444823, tag, new String( codes, 0, position ), logArgs );
				FingerprintTermOfUseModal.newDialog( details.getContent(), details.version, ( Boolean ) FingerprintSettingsWorkflow.staticDispatch( 360673, workflow ), new TermOfUseDismissListener( this ), workflow.host ).showDialog( workflow.host.getSupportFragmentManager() );
				break;
			}
			default:
				// Unmatched selectors go to the parent's dispatch with the reduced index, not the
				// original selector.
				return super.dispatch( caseIndex, args );
		}
		return null;
	}

	/**
	 * Expects args[0] to be the FingerprintSetupListener. Any case other than 3 returns null
	 * without doing anything.
	 */
	public static Object startFingerprintAuth(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 3:
				FingerprintSetupListener setupListener = ( FingerprintSetupListener ) args[ 0 ];

				FingerprintException exception;
				try {
					// When the workflow check is false, selector 565048 is sent with false before
					// registration begins.
					if( ! ( Boolean ) FingerprintSettingsWorkflow.staticDispatch( 360673, setupListener.workflow ) ) {
						FingerprintSettingsWorkflow.staticDispatch( 565048, setupListener.workflow, false );
					}

					AuthManager authManager = setupListener.workflow.host.getAuthManager();

					AuthEngine.Domain domain = setupListener.workflow.domain;
					String userId = setupListener.workflow.userId;
					AuthManager.AuthListener authListener = setupListener.workflow.authListener;

					try {
						String publicKey = ( String ) KeyUtils.dispatch( 378698 );
						String deviceInfo = DeviceUtil.getDeviceInfoJson( authManager.context );
						FingerprintAuthServiceProvider service = authManager.fingerprintService;

						FingerprintRegistrationHandler handler = new FingerprintRegistrationHandler( authManager, authListener, domain, userId, publicKey );
						// The task is posted to the main thread's Handler, so it runs later and
						// this method returns before registration finishes.
						new Handler( Looper.getMainLooper() ).post( new FingerprintRegistrationTask( service, publicKey, deviceInfo, handler ) );
						return null;

					} catch( JSONException e ) {
						// A JSONException from building the device info becomes a
						// FingerprintException, so both failures reach the single log-and-report
						// path below.
						throw new FingerprintException( SearchResultsListener.decodeString( "", ( short ) ( SeedSource.nextInt() ^ 0xffffde42 ) ), e );
					}

				} catch( FingerprintException e ) {
					// Only a FingerprintException reaches the logging and false report. A
					// successful post has already returned null.
					exception = e;
				}

				String tag = FingerprintSettingsWorkflow.TAG;
				short key = ( short ) ( RandomGenerator.nextInt2() ^ 0x2c1c );
				// Decode the log message
				int[] codes = new int[ "".length() ];
				CharCursor cursor = new CharCursor( "" );
				int position = 0;
				while( cursor.hasNext() ) {
					int code = cursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex( code );
					// Here each character is key twice, plus position, plus the transform's key
					// offset, with nothing subtracted.
					codes[ position ] = transform.mapChar( key + key + position + transform.keyOffset( code ) );
					position++;
				}
				BLog.logDebugWithCause( tag, new String( codes, 0, position ), exception );
				FingerprintSettingsWorkflow.staticDispatch( 565039, setupListener.workflow, false );
				return null;
			default:
				return null;
		}
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return dispatchEvent( selector, args );
	}

	@Override
	public void onSuccessResult(Object result, JSONObject jsonObject) {
		dispatchEvent( 24050, result, jsonObject );
	}

	@Override
	public void onErrorResult(BarclaysLiveRequestError error) {
		dispatchEvent( 378698, error );
	}
}
