/*
 * Handles playback errors of a video view and also offers a static date reformatter. onError logs
 * the error codes, sets the view's current and target states to ERROR, hides its media controller
 * and lets the view's own error listener decide the result. reformatDate, reached through a fixed
 * case, converts a date string from one SimpleDateFormat pattern to another and returns some
 * inputs unchanged.
 */
package app.live.support;

import android.media.MediaPlayer;

import com.cyterex.barclayslive.sdk.multimedia.BarclaysMediaPlayerControl;
import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoView;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VideoErrorListener implements MediaPlayer.OnErrorListener{

    public static Object reformatDate(int _opcode, Object... _args) throws ParseException {
        switch(_opcode % (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 2:
            {
                // text may be null or empty, and in both cases it is returned as given, without
                // parsing.
                String text = (String)_args[0];
                {
                    // decode the pattern of the incoming date
                    short parseKey = (short) (RandomGenerator.nextInt2() ^ 0x62df);
                    int[] parseCodes = new int["".length()];
                    CharIterator parseIterator = new CharIterator("");
                    int parseIndex = 0;
                    while (parseIterator.hasNext()) {
                        int ch = parseIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.codeOf(ch);
                        short[] keys = KeyTable.values;
                        parseCodes[parseIndex] = codec.charOf((keys[parseIndex % keys.length] ^ parseKey + parseKey + parseIndex) + code);
                        parseIndex++;
                    }
                    // Locale.US fixes month names, day names and digits, so parsing and formatting
                    // do not depend on the device locale.
                    DateFormat parsedTimeFormat = new SimpleDateFormat(new String(parseCodes, 0, parseIndex), Locale.US);

                    // decode the pattern of the returned date
                    short displayKey = (short) (SeedSource.getSeed() ^ 0xffffdd8e);
                    int[] displayCodes = new int["".length()];
                    CharIterator displayIterator = new CharIterator("");
                    int displayIndex = 0;
                    while (displayIterator.hasNext()) {
                        int ch = displayIterator.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        displayCodes[displayIndex] = codec.charOf(codec.codeOf(ch) - (displayKey + displayIndex));
                        displayIndex++;
                    }
                    DateFormat displayTimeFormat = new SimpleDateFormat(new String(displayCodes, 0, displayIndex), Locale.US);

                    // Only non-empty text that differs, ignoring case, from the literal built
                    // below is parsed and reformatted; text equal to that literal comes back
                    // unchanged. Text the parse pattern does not match throws ParseException,
                    // which the method declares.
                    if(text != null && !"".equals(text)){
                        short literalKey = (short) (SeedGenerator.getSeedInt() ^ 0x1586);
                        short literalStep = (short) (SeedGenerator.getSeedInt() ^ 0x1c4a);
                        int[] literalCodes = new int["".length()];
                        CharIterator literalIterator = new CharIterator("");
                        int literalIndex = 0;
                        while (literalIterator.hasNext()) {
                            int ch = literalIterator.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.codeOf(ch);
                            short[] keys = KeyTable.values;
                            literalCodes[literalIndex] = codec.charOf((keys[literalIndex % keys.length] ^ literalKey + literalKey + literalIndex * literalStep) + code);
                            literalIndex++;
                        }
                        if(!new String(literalCodes, 0, literalIndex).equalsIgnoreCase(text)){
                            java.util.Date parsedDate = parsedTimeFormat.parse(text);
                            text = displayTimeFormat.format(parsedDate);
                        }
                    }
                    return text;
                }}
            default:
                return null;
            }
    }

    /**
     * The view whose state this listener updates. Its controller, its listener and its player are
     * read at the moment of the error.
     */
    public final BarclaysVideoView videoView;

    public VideoErrorListener(BarclaysVideoView view) {
        this.videoView = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String tag = (String) BarclaysVideoView.dispatchStatic(462852);
        Object[] logArgs = {what, extra};
        short messageKey = (short) (SeedGenerator.getSeedInt() ^ 0x252a);
        short messageStep = (short) (SeedGenerator.getSeedInt() ^ 0x47b4);
        int[] messageCodes = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.codeOf(ch);
            short[] keys = KeyTable.values;
            messageCodes[index] = codec.charOf(code - (keys[index % keys.length] ^ index * messageStep + messageKey));
            index++;
        }
        // The two error codes, what and extra, are passed as log arguments together with the
        // message.
        BLog.logDebug(tag, new String(messageCodes, 0, index), logArgs);
        // The target state is set to ERROR as well as the current state, so no earlier target
        // remains recorded.
        videoView.currentState = BarclaysMediaPlayerControl.PlayerState.ERROR;
        videoView.targetState = BarclaysMediaPlayerControl.PlayerState.ERROR;

        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }

        if (videoView.onErrorListener != null) {
            // A listener set on the view receives the view's player with the same what and extra,
            // and its return value goes back to MediaPlayer unchanged.
            return videoView.onErrorListener.onError(videoView.mediaPlayer, what, extra);
        }

        // With no listener set, returning true tells MediaPlayer the error was handled, so its
        // OnCompletionListener is not called.
        return true;
    }

	/**
	 * Returns null for every code.
	 */
	public Object dispatch(int opcode,Object... args) { return null; }

}
