/*
 * Turns a JSONObject into a ParsedPair that holds both the input JSON and a typed value.
 * ParserBase implements parse by sending a fixed id through dispatchParse. There the id is
 * reduced, the subclass's parseJson is called, and its result is paired with the JSON that was
 * passed in.
 */
package com.cyterex.barclayslive.volley.toolbox;

import com.cyterex.barclayslive.volley.ServerError;

import app.live.support.MersenneTwister;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles interpreting the JSON response
 */
public interface JsonParser<T> {

	public abstract class ParserBase<T> implements JsonParser<T> {

		@Override
		public Object dispatch(int i, Object... aobj) {
			return  dispatchParse(i,aobj);
		}
		
		private Object dispatchParse(int funId, Object... args) {
			try {
				// The divisor is computed at call time from MersenneTwister.nextInt(), so the case
				// an id reaches depends on that value. Only remainder 507 builds a pair; any other
				// remainder returns null.
				switch (funId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
				case 507:
				{
					JSONObject json = ((JSONObject) args[0]);
					return   new ParsedPair<T>(json, parseJson(json));
				}
				default:
					break;
				}
				return null;
			} catch (Throwable t) {
				// Checked exceptions from parseJson, such as JSONException or ServerError, pass
				// through sneakyThrow undeclared and reach the callers of parse unchanged.
				throw sneakyThrow(t);
			}
		}

		@Override
		final public ParsedPair<T> parse(JSONObject json) throws ServerError,
				JSONException {
			return  (ParsedPair<T>) dispatchParse(469365, json);
		}

		public abstract T parseJson(JSONObject json) throws ServerError,
				JSONException;

		/** Rethrows any throwable without declaring it. */
		@SuppressWarnings("unchecked")
		private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
			throw (E) thrown;
		}

	}

	Object dispatch(int i, Object... aobj);

	/**
	 * Return a tuple containing a POJO and the original {@link JSONObject}
	 */
	abstract ParsedPair<T> parse(final JSONObject json) throws ServerError,
			JSONException;
}
