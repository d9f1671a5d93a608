/*
 * Turns one JSON object into a new GeoLocation. parse passes the object to handle under a fixed
 * index, and the building case reads each field with optString, so a missing key yields an empty
 * string rather than null. Lookup keys come either from decode helpers given a seed value, or from
 * inline loops that rebuild a key code point by code point from a seed and sometimes a step.
 */
package com.cyterex.barclayslive.sdk.pecr;

import com.cyterex.barclayslive.sdk.Parser;

import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TermsDialogClickListener;

import org.json.JSONObject;

public class GeoLocationParser implements Parser {
    // Routes an obfuscated call index to the member it stands for.
    private Object handle(final int index, final Object... args) {
        // Reduces index modulo a mask mixed with the current MersenneTwister value; only a result
        // of 676 builds a location, and anything else yields null.
        final int selector = index % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (selector) {
            default:
                return null;
            case 676:
                // args[0] must be a JSONObject; any other type throws ClassCastException here.
                final JSONObject jsonObject = (JSONObject)args[0];
                final GeoLocation geoLocation = new GeoLocation();
                geoLocation.name = jsonObject.optString(FavPickErrorListener5.decodeString("", (short)(HashMixer.seed() ^ 0x5d59)));
                geoLocation.city = jsonObject.optString(SubscriptionNavigationListener.decodeLabel("", (short)(SeedStore.getCachedInt() ^ 0xffff9f2b)));
                // Both values are cut to 16 bits by the short cast, e.g. 0x12345 becomes 0x2345,
                // and they shift every character of the key built below.
                final short citySeed = (short)(SeedStore.getCachedInt() ^ 0xffffceb0);
                final short cityStep = (short)(SeedStore.getCachedInt() ^ 0xffffaaa7);
                // Sized by the source's length; cityLength counts the entries actually filled, and
                // only those reach the String.
                int[] cityKey = new int["".length()];
                CharCursor cityCursor = new CharCursor("");
                int cityLength = 0;
                while (cityCursor.hasNext()) {
                    int codePoint = cityCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Each key character is its transformed value plus seed, position and step,
                    // e.g. seed 2, step 3 and position 1 add 6.
                    cityKey[cityLength] = transform.fromValue(citySeed + cityLength + transform.toValue(codePoint) + cityStep);
                    cityLength++;
                }
                // The result of this second lookup is what city holds on return.
                geoLocation.city = jsonObject.optString(new String(cityKey, 0, cityLength));
                final short latitudeSeed = (short)(SeedGenerator.getSeedInt() ^ 0x29b5);
                final short latitudeStep = (short)(SeedGenerator.getSeedInt() ^ 0x163d);
                int[] latitudeKey = new int["".length()];
                CharCursor latitudeCursor = new CharCursor("");
                int latitudeLength = 0;
                while (latitudeCursor.hasNext()) {
                    int codePoint = latitudeCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Subtracts seed plus position, then step: with seed 4, step 1 and position 2
                    // the value drops by 7.
                    latitudeKey[latitudeLength] = transform.fromValue(transform.toValue(codePoint) - (latitudeSeed + latitudeLength) - latitudeStep);
                    latitudeLength++;
                }
                geoLocation.latitude = jsonObject.optString(new String(latitudeKey, 0, latitudeLength));
                final short longitudeSeed = (short)(SeedGenerator.getSeedInt() ^ 0x262e);
                final short longitudeStep = (short)(SeedGenerator.getSeedInt() ^ 0x6a95);
                int[] longitudeKey = new int["".length()];
                CharCursor longitudeCursor = new CharCursor("");
                int longitudeLength = 0;
                while (longitudeCursor.hasNext()) {
                    int codePoint = longitudeCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // Multiplication binds before the XOR, so the offset is (position × step) ^
                    // seed; position 2, step 3 and seed 5 give 6 ^ 5 = 3.
                    longitudeKey[longitudeLength] = transform.fromValue(transform.toValue(codePoint) - (longitudeLength * longitudeStep ^ longitudeSeed));
                    longitudeLength++;
                }
                geoLocation.longitude = jsonObject.optString(new String(longitudeKey, 0, longitudeLength));
                geoLocation.address = jsonObject.optString(ClippingCommentSaveListener2.decodeString("", (short)(RandomGenerator2.initSeedInt() ^ 0xffffd00d)));
                final short postcodeSeed = (short)(HashMixer.seed() ^ 0x5fc7);
                int[] postcodeKey = new int["".length()];
                CharCursor postcodeCursor = new CharCursor("");
                int postcodeLength = 0;
                while (postcodeCursor.hasNext()) {
                    int codePoint = postcodeCursor.next();
                    CodeTransform transform = CodeTransform.of(codePoint);
                    // The offset is seed plus position only, with no step, e.g. seed 10 at
                    // position 3 subtracts 13.
                    postcodeKey[postcodeLength] = transform.fromValue(transform.toValue(codePoint) - (postcodeSeed + postcodeLength));
                    postcodeLength++;
                }
                geoLocation.postcode = jsonObject.optString(new String(postcodeKey, 0, postcodeLength));
                geoLocation.region = jsonObject.optString(DeleteClippingsListener.decodeString("", (short)(SeedGenerator.getSeedInt() ^ 0x7e1d), (short)(SeedGenerator.getSeedInt() ^ 0x15ca)));
                geoLocation.timezone = jsonObject.optString(TermsDialogClickListener.decodeString("", (short)(MersenneTwister.nextInt() ^ 0xffff88e3), (short)(MersenneTwister.nextInt() ^ 0xffffd51b)));
                // Fields whose keys are absent come back as empty strings, because optString
                // defaults to one.
                return geoLocation;
        }
    }

    @Override
    public Object dispatch(final int index, final Object... args) {
        return this.handle(index, args);
    }

    @Override
    public Object parse(final JSONObject jsonObject) {
        // Fixed index handed to handle; parse returns whatever the matched case produces, or null
        // if the index resolves to no case.
        final int n = 571721;
        return this.handle(n, jsonObject);
    }
}
