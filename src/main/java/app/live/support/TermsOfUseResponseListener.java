/*
 * Handles the response to a terms-of-use request for a modal through the attach-aware parent's
 * result callbacks. One case logs its argument at error level; another logs a decoded message,
 * marks the modal's session as onboarded and finishes the modal. Actions it does not handle go to
 * the parent's dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.tou.BarclaysLiveTermOfUseModal;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

public class TermsOfUseResponseListener extends AttachAwareSuccessErrorListener {
	/**
	 * The modal whose session is updated and which is finished.
	 */
	public final BarclaysLiveTermOfUseModal modal;

	/**
	 * The tag and the attach target go to the parent; the modal is kept separately for the work
	 * done here.
	 */
	public TermsOfUseResponseListener(BarclaysLiveTermOfUseModal modal, String tag, BarclaysLiveTermOfUseModal attach) {
		super(tag, attach);
		this.modal = modal;
	}

	private Object dispatchTermsOfUseResponse(int selector, Object... args) {
		int action = selector % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch(action) {
		case 5:
			{
				// The first argument becomes the only format argument of the error log.
				Object[] logArgs = {args[0]};
				BLog.logError((String) BarclaysLiveTermOfUseModal.create(451029),
						TextDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x68bf),
						(short) (SeedGenerator.getSeedInt() ^ 0x708c)), logArgs);
				break;
			}
		case 6:
			{
				String tag = (String) BarclaysLiveTermOfUseModal.create(451029);
				Object[] logArgs = new Object[0];
				// The loop below subtracts twice this key plus the position from each decoded code
				// point.
				short key = (short) (SeedStore.getCachedInt() ^ 0x46dd);
				int[] chars = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int length = 0;
				// decodes the log message
				while (cursor.hasNext()) {
					int codePoint = cursor.posNext();
					TextCodec codec = TextCodec.forCodePoint(codePoint);
					chars[length] = codec.encode(codec.decode(codePoint) - (key + key + length));
					length++;
				}
				BLog.dispatchLog(444823, tag, new String(chars, 0, length), logArgs);
				// The session is marked before the modal finishes; finishModal receives the modal
				// itself.
				modal.session.markOnboarded();
				modal.finishModal(modal);
				break;
			}
		default:
			// The reduced action is passed to the parent, not the original selector.
			return super.dispatch(action, args);
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return this.dispatchTermsOfUseResponse(selector, args);
	}

	@Override
	public void onSuccessResult(Object result, JSONObject json) {
		this.dispatchTermsOfUseResponse(300556, result, json);
	}

	@Override
	public void onErrorResult(BarclaysLiveRequestError error) {
		this.dispatchTermsOfUseResponse(246456, error);
	}
}
