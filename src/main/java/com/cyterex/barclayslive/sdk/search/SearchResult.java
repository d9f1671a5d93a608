/*
 * Holds one search hit as public fields and builds a Publication from them on request, with every
 * getter routed through resolve. resolve reduces each operation code modulo a value derived from
 * MersenneTwister.nextInt(). One branch parses a date string, one assembles the Publication, and
 * the others each return a single field. Every constructor except the six-argument one fills
 * publishedDate by passing subCategory through resolve while the object is built. The static block
 * sets logTag, which the date branch uses when parsing fails.
 */
package com.cyterex.barclayslive.sdk.search;

import android.net.Uri;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchResult implements Serializable {
	public static String logTag = "";
	public String brandingCategory;
	public int index;
	public String category;
	public String subCategory;
	public String summary;
	/**
	 * Starts as an empty list, so the size test and loop in the Publication branch work even when
	 * no attachments were added.
	 */
	public List<Publication.Multimedia> multimedia = new ArrayList<Publication.Multimedia>();
	public String title;
	public String subtitle;
	public String code;
	public String source;
	public String thumbnailUrl;
	public Date publishedDate;
	public String url;
	public String sourceName;
	public String publicationNumber;
	public String typeName;
	public String language;
	public String typeCode;

	// Decodes the log tag.
	static {
		// Same decode scheme as elsewhere, with the key added three times before position and
		// offset.
		short tagKey = (short) (SeedStore.get() ^ 0xfffffbb1);
		int[] tagChars = new int["".length()];
		CharCursor tagCursor = new CharCursor("");
		int tagLength = 0;
		while (tagCursor.hasNext()) {
			int ch = tagCursor.nextChar();
			CodeTransform transform = CodeTransform.forIndex(ch);
			tagChars[tagLength] = transform.mapChar(tagKey + tagKey + tagKey + tagLength + transform.keyOffset(ch));
			tagLength++;
		}
		logTag = new String(tagChars, 0, tagLength);
	}

	private Object resolve(int i, Object... objects) {
		Object object = null;
		switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 21: {
				// The pattern is decoded and a new SimpleDateFormat is created on every call, so
				// no formatter object is kept between calls.
				String publishedDate = (String)objects[0];
				try {
					short formatKeyLow = (short) (SeedGenerator.getSeedInt() ^ 0x5af0);
					short formatKeyHigh = (short) (SeedGenerator.getSeedInt() ^ 0x73ef);
					int[] formatChars = new int["".length()];
					CharCursor formatCursor = new CharCursor("");
					int formatLength = 0;
					while (formatCursor.hasNext()) {
						int ch = formatCursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(ch);
						formatChars[formatLength] = transform.mapChar(formatKeyLow + formatLength + transform.keyOffset(ch) + formatKeyHigh);
						formatLength++;
					}
					object = new SimpleDateFormat(new String(formatChars, 0, formatLength)).parse(publishedDate);
				} catch (ParseException e) {
					short messageKeyLow = (short) (RandomGenerator2.initSeedInt() ^ 0xffffddde);
					short messageKeyHigh = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8f9d);
					int[] messageChars = new int["".length()];
					CharCursor messageCursor = new CharCursor("");
					int messageLength = 0;
					while (messageCursor.hasNext()) {
						int ch = messageCursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex(ch);
						messageChars[messageLength] = transform.mapChar(transform.keyOffset(ch) - (messageKeyLow + messageLength) - messageKeyHigh);
						messageLength++;
					}
					String message = new String(messageChars, 0, messageLength);
					Object[] params = new Object[0];
					BLog.logDebug(logTag, message, params);
					object = new Date();
				}
				break;
			}
			case 1:
				object = brandingCategory;
				break;
			case 2:
				object = publishedDate;
				break;
			case 3:
				object = subCategory;
				break;
			case 4:
				object = summary;
				break;
			case 5:
				object = multimedia;
				break;
			case 6:
				object = typeName;
				break;
			case 7:
				object = publicationNumber;
				break;
			case 8:
				object = source;
				break;
			case 9:
				object = title;
				break;
			case 10: {
				// PublicationType.dispatch first maps typeName to a type. A non-blank typeName
				// equal to one decoded string then overrides it with SPECIAL, and isBlank keeps
				// equals from running on a null typeName.
				PublicationType publicationType = (PublicationType)PublicationType.dispatch(162304, typeName);
				if (!StringUtils.isBlank(typeName) && typeName.equals(HelpSectionsLoadListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x4d96), (short) (RandomGenerator.nextInt2() ^ 0x6e94)))) {
					publicationType = PublicationType.SPECIAL;
				}
				// Stays -1 when publicationNumber is null or not a valid long, since parseLong
				// throws and the catch ignores it; "42" gives 42 and "12a" gives -1.
				long pubNumber = -1;
				try {
					pubNumber = Long.parseLong(publicationNumber);
				} catch (Exception e) {
					//Invalid pub number
				}
				// The last two arguments map typeCode and typeName again, independent of the
				// SPECIAL override.
				Publication publication = new Publication(pubNumber, code, title, category,
						summary, subCategory, subtitle, "", publicationType, 0, thumbnailUrl, source, ""
						, false, "", language, (PublicationType)PublicationType.dispatch(162304, typeCode), (PublicationType)PublicationType.dispatch(162304, typeName));
				publication.sourceName = sourceName;
				// The Publication gets this object's list itself, not a copy.
				publication.multimedia = multimedia;
				PublicationType mediaType = publication.multimedia.size() > 0 ? PublicationType.MULTIMEDIA : PublicationType.PLAIN;
				String url = null;
				// Each attachment URL gets two query parameters with the same decoded value, and
				// url keeps the latest one built. The loop stops at the first PREFERRED item, so
				// mediaUrl is that item's URL, else the last item's, else null for an empty list.
				for (Publication.Multimedia multimedia : publication.multimedia) {
					Uri.Builder builder = Uri.parse(multimedia.url).buildUpon();
					String parameterName = ClippingCommentSaveListener2.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x6306));
					String parameterValue = SettingsToggleListener.transformText("", (short) (HashMixer.seed() ^ 0x3705));
					url = builder.appendQueryParameter(parameterName, parameterValue)
							.appendQueryParameter(DeleteClippingsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xfffff145), (short) (RandomSeeds.nextSeed() ^ 0xffff832e)),
									parameterValue).build().toString();
					if (multimedia.type == PublicationType.PREFERRED) {
						mediaType = PublicationType.PREFERRED;
						break;
					}
				}
				publication.mediaType = mediaType;
				// The stored branding text is converted to the enum through
				// BrandingCategory.dispatch.
				publication.brandingCategory = (Publication.BrandingCategory)Publication.BrandingCategory.dispatch(589081, brandingCategory);
				publication.mediaUrl = url;
				object = publication;
				break;
			}
			case 11:
				object = index;
				break;
			case 12:
				object = url;
				break;
			case 13:
				object = category;
				break;
			case 14:
				object = thumbnailUrl;
				break;
			case 15:
				object = subtitle;
				break;
		}
		return object;
	}

	public Object dispatch(int i, Object... objects) {
		return resolve(i, objects);
	}

	/**
	 * Initialise the search result from a title and url.
	 */
	public SearchResult(String title, String publicationNumber, String sourceName ,String subtitle, String url, String category) {
		// This form sets no publishedDate, category or code, so they stay null.
		this.title = title;
		this.url = url;
		this.subtitle = subtitle;
		this.publicationNumber = publicationNumber;
		this.sourceName = sourceName;
		this.summary = category;
	}

	public SearchResult(String title, String publicationNumber, String sourceName , String code,
					    String subtitle, String url, String category, String subCategory
			, String summary, String thumbnailUrl, String typeName, String language, String typeCode) {
		this.title = title;
		this.url = url;
		this.category = category;
		this.subCategory = subCategory;
		this.summary = summary;
		this.subtitle = subtitle;
		this.publicationNumber = publicationNumber;
		this.code = code;
		this.sourceName = sourceName;
		this.typeName = typeName;
		this.thumbnailUrl = thumbnailUrl;
		// The value from resolve must be a Date or null, or the cast throws ClassCastException
		// during construction.
		this.publishedDate = (Date) resolve(114230, subCategory);
		this.language = language;
		this.typeCode = typeCode;
    }

	public SearchResult(String title, String publicationNumber, String sourceName , String subtitle,
					    String url, String category, String subCategory, String summary,
					    String typeName, String thumbnailUrl, String source, boolean fromTypeAhead) {
		this.title = title;
		this.url = url;
		this.subCategory = subCategory;
		this.category = category;
		this.summary = summary;
		this.subtitle = subtitle;
		this.publicationNumber = publicationNumber;
		this.sourceName = sourceName;
		this.typeName = typeName;
		this.thumbnailUrl = thumbnailUrl;
		// Only this constructor sets source.
		this.source = source;
		this.publishedDate = (Date) resolve(114230, subCategory);
	}

	public SearchResult(String title, String publicationNumber, String sourceName, String code, String subtitle,
						 String url, String category, String subCategory, String summary, String thumbnailUrl,
						 String typeName) {
		// Delegates with language and typeCode null; SearchByPubIdParser builds its results
		// through this form.
		this(title, publicationNumber, sourceName,code, subtitle,url, category, subCategory,summary, thumbnailUrl, typeName, null, null);
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public String getTitle() {
		return (String)resolve(414768);
	}

	/**
	 * Gets the url.
	 *
	 * @return the url
	 */
	public String getUrl() {
		return (String)resolve(138265);
	}

	public String getSource() {
		return (String)resolve(90173);
	}

	/**
	 * Gets the summary.
	 *
	 * @return the summary
	 */
	public String getSummary() {
		return (String)resolve(468862);
	}

	public String getSubtitle() {
		return (String)resolve(48103);
	}

	public int getIndex() {
		// Unboxes to int. Nothing in this class assigns index, so it reads 0 unless set from
		// outside.
		return (Integer)resolve(108209);
	}

	public Publication getPublication() {
		// Each call assembles a new Publication and rebuilds its media URL from the attachment
		// list.
		return (Publication)resolve(553022);
	}

	/**
	 * @return the thumbnailUrl
	 */
	public String getThumbnailUrl() {
		return (String)resolve(168322);
	}

	/**
	 * @return the publishedDate
	 */
	public Date getPublishedDate() {
		return (Date)resolve(528970);
	}

	public String getBrandingCategory() {
		return (String)resolve(372683);
	}

	public String getCategory() {
		return (String)resolve(450838);
	}

	public String getPublicationNumber() {
		return (String)resolve(174326);
	}

	public List<Publication.Multimedia> getMultimedia() {return (List<Publication.Multimedia>) resolve(234434); }

	public String getTypeName() {
		return (String)resolve(444820);
	}

	public String getSubCategory() {
		return (String)resolve(90168);
	}
}
