package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.workbook.WorkbookClippingsEngine;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

public class ClippingsLoader implements ErrorListener
{
	public final FavPickManager manager;

	public ClippingsLoader(FavPickManager manager)
	{
		this.manager = manager;
	}

	@Override
	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 766:
				onError((BarclaysLiveRequestError) args[0]);
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onError(BarclaysLiveRequestError error)
	{
		BLog.logVerbose(TagDecoder.decode("", (short) (RandomSeeds.nextSeed() ^ 0xdd43), (short) (RandomSeeds.nextSeed() ^ 0xd563)), error.toString(), new Object[0]);
		EngineBase engine = new WorkbookClippingsEngine(manager.context);
		FavPickListener2 favPickListener = new FavPickListener2(this);
		FavPickErrorHandler errorListener = new FavPickErrorHandler(this);
		Request request = engine.buildRequest(R.string.CONFIG_SERVER_WORKBOOK_GET_ALL_CLIPPINGS, null, WorkbookClippingsEngine.allClippingsParser, favPickListener, errorListener);
		request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
		engine.enqueue(request);
	}
	// Each character is shifted back by twice the seed plus its index; additions use carry propagation.
	public static String decodeString(java.lang.String value, short initSeed)
	{
		int[] chars = new int[value.length()];
		CharCursor reader = new CharCursor(value);
		int index = 0;
		while (reader.hasNext())
		{
			int codePoint = reader.nextChar();
			CodeTransform transform = CodeTransform.forIndex(codePoint);
			int offset = transform.keyOffset(codePoint);
			int sum = initSeed;
			int addend = initSeed;
			while (addend != 0)
			{
				int partial = sum ^ addend;
				addend = (sum & addend) << 1;
				sum = partial;
			}
			chars[index] = transform.mapChar(offset - (sum + index));
			int carry = 1;
			while (carry != 0)
			{
				int next = index ^ carry;
				carry = (index & carry) << 1;
				index = next;
			}
		}
		return new String(chars, 0, index);
	}

	// Decodes a hidden literal; the literals are empty here, so the text comes back as given.
	public static String decode(String text, short key) {
		return text;
	}

	// Decodes a hidden literal; the literals are empty here, so the text comes back as given.
	public static String decodeLabel(String text, short key) {
		return text;
	}

	// Decodes a hidden literal; the literals are empty here, so the text comes back as given.
	public static String decrypt(String text, short key) {
		return text;
	}

	// Decodes a hidden literal; the literals are empty here, so the text comes back as given.
	public static String decrypt(String text, short key0, short key1) {
		return text;
	}
}
