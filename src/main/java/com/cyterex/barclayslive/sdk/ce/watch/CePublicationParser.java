/*
 * Converts a list of CePublication records into Publication objects. toPublications hands the
 * whole list to dispatch, which picks a case from the remainder of its code. The list case
 * re-enters dispatch once per element, and the single-record case collects titles, summary, dates,
 * URLs, types, multimedia and branding through helper classes. That case then fills a
 * Publication.Builder, builds it, and sets a few more fields directly on the result.
 */
package com.cyterex.barclayslive.sdk.ce.watch;

import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import support.TitleFinder;
import app.live.support.SeedGenerator;
import app.live.support.DocumentPermissionResolver;
import app.live.support.MersenneTwister;
import app.live.support.DateFormatTable;
import app.live.support.UrlOpenErrorListener;
import app.live.support.CeFilterSelectionListener;
import app.live.support.CodeTransform;
import app.live.support.SnackbarDismissListener;
import app.live.support.CharCursor;
import app.live.support.LoginPromiseHandler;
import app.live.support.MultimediaClickListener2;
import app.live.support.FingerprintSuccessTask;
import app.live.support.FingerprintIdentifyListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CePublicationParser {

	public static List<Publication> toPublications (List<CeSubscriptionData.Data.CePublication> cePublications) {
		// The unchecked cast assumes this code reaches the list case; a code that lands on the
		// default case yields null instead.
		return (List<Publication>) dispatch(504929, cePublications);
	}

	// Routes the obfuscated call codes to their implementations
	public static Object dispatch (int code, Object... args) {
		// The case depends on what MersenneTwister.nextInt() returns at call time, XORed with the
		// constant. Java's % takes the sign of the dividend, so a positive code never gives a
		// negative remainder.
		switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1:
			return cePublicationConstant;
		case 4:
		{
			com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData.Data.CePublication cePublication =
					(com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData.Data.CePublication) args[0];
			// documentType is resolved first because URL selection and both publication-type
			// lookups below take it as input.
			DateFormatTable.DOCUMENTS documentType = (DateFormatTable.DOCUMENTS) DocumentPermissionResolver.downloadPermission(571047, cePublication.documents);
			String title = (String) TitleFinder.findTitle(444816, DateFormatTable.TITLE.MAIN, cePublication.titles);
			String id = cePublication.basicInfo.code;
			String subTitle = (String) TitleFinder.findTitle(444816, DateFormatTable.TITLE.SUB, cePublication.titles);
			DateFormatTable.SUMMARIES summaryKind = DateFormatTable.SUMMARIES.DEFAULT;
			// The scan keeps the first summary whose summaryType equals the DEFAULT kind's type
			// name, ignoring case. If none matches or the list is empty, s stays "".
			Iterator summariesIterator = cePublication.summaries.iterator();
			String s = "";
			do {
				if (!summariesIterator.hasNext()) {
					break;
				}
				com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData.Data.CePublication.Summaries summaries =
						(com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData.Data.CePublication.Summaries) summariesIterator.next();
				if (summaryKind.typeName().equalsIgnoreCase(summaries.summaryType)) {
					s = summaries.summaryLocale;
					break;
				}
			} while(true);
			// createdDate is parsed here only to produce display text; it is parsed again below to
			// keep the Date itself.
			String dateText = (String) SnackbarDismissListener.dispatchStatic(402739, (Date) CeFilterSelectionListener.dispatchDateParse(276508, DateFormatTable.DATE.DEFAULT,
					cePublication.basicInfo.createdDate));
			String urls = (String) UrlOpenErrorListener.dispatchStatic(126233, documentType, cePublication.pubUrlInfo, cePublication.documents);
			PublicationType publicationType = (PublicationType) FingerprintSuccessTask.resolvePublicationType(306563, documentType, cePublication.pubUrlInfo, cePublication.documents);
			List multimediaList = cePublication.multimedia;
			ArrayList arraylist = new ArrayList();
			// Each multimedia entry becomes a Publication.Multimedia that pairs its multimediaType
			// with the PublicationType resolved from its id. Input order is kept, and an empty
			// list gives an empty ArrayList.
			for (Iterator iterator1 = multimediaList.iterator(); iterator1.hasNext(); ) {
				CeSubscriptionData.Data.CePublication.Multimedia multimedia = (CeSubscriptionData.Data.CePublication.Multimedia) iterator1.next();
				PublicationType type = (PublicationType) PublicationType.fromValue(162304, multimedia.multimediaId);
				arraylist.add(new Publication.Multimedia(multimedia.multimediaType, type));
			}
			String mUrl = (String) MultimediaClickListener2.findMultimediaUrl(312574, cePublication.multimedia);
			PublicationType pubType = (PublicationType) LoginPromiseHandler.resolvePublicationType(474873, documentType, cePublication.multimedia);
			String rating = cePublication.pubUrlInfo.rating;
			String slug = (String) TitleFinder.findTitle(444816, DateFormatTable.TITLE.SLUG, cePublication.titles);
			PublicationType parentPubType;
			// Example: AUDIO or VIDEO gives a MULTIMEDIA parent, and any other value, null
			// included, gives DOCUMENT.
			if (publicationType == PublicationType.AUDIO || publicationType == PublicationType.VIDEO)
				parentPubType = PublicationType.MULTIMEDIA;
			else
				parentPubType = PublicationType.DOCUMENT;
			String externalUrl = cePublication.pubUrlInfo.webUrl;
			Publication.RenderType renderType = Publication.RenderType.STANDARD;
			// Boolean.TRUE.equals maps a null isBookmarked to false without unboxing it.
			boolean saved = Boolean.TRUE.equals(cePublication.basicInfo.isBookmarked);
			Publication.BrandingCategory bc = (Publication.BrandingCategory) Publication.BrandingCategory.fromValue(589081,
					FingerprintIdentifyListener.getBrandingName(DateFormatTable.TAG_TYPE.BRANDING, cePublication.tags));
			Date date = (Date) CeFilterSelectionListener.dispatchDateParse(276508, DateFormatTable.DATE.DEFAULT, cePublication.basicInfo.createdDate);

			// The raw text is kept so the built object still carries the original value when it is
			// not numeric.
			String foundAt = cePublication.docviewInfo.docviewId;
			long docviewId;
			try {
				// Any parse failure, including null or non-numeric text, leaves docviewId at -1.
				docviewId = Long.parseLong(cePublication.docviewInfo.docviewId);
			} catch (Exception e) {
				docviewId = -1;
			}
			Publication.Builder publicationBuilder = new Publication.Builder();
			// The regex accepts 1 to 18 digits, which always fits in a long, so parseLong cannot
			// overflow. Examples: "123" gives 123, while null, "", "12a" or a 19-digit value give
			// -1.
			publicationBuilder.id = id != null && id.matches("\\d{1,18}") ? Long.parseLong(id) : -1;
			publicationBuilder.docviewId = docviewId;
			publicationBuilder.title = title;
			publicationBuilder.subTitle = subTitle;
			publicationBuilder.summary = s;
			publicationBuilder.dateText = dateText;
			publicationBuilder.url = urls;
			publicationBuilder.note = "";
			publicationBuilder.publicationType = publicationType;
			publicationBuilder.rank = 0;
			publicationBuilder.rating = rating;
			publicationBuilder.label = "";
			publicationBuilder.caption = "";
			publicationBuilder.restricted = false;
			publicationBuilder.slug = slug;
			publicationBuilder.parentType = parentPubType;
			publicationBuilder.externalUrl = externalUrl;
			publicationBuilder.contentType = publicationType;
			publicationBuilder.renderType = renderType;
			publicationBuilder.saved = saved;
			publicationBuilder.brandingCategory = bc;
			publicationBuilder.documents = cePublication.documents;
			Publication pub = publicationBuilder.build();
			// These five fields are assigned on the built Publication rather than through the
			// builder, and pub.docviewId receives the raw string foundAt.
			pub.date = date;
			pub.docviewId = foundAt;
			pub.multimedia = arraylist;
			pub.multimediaType = pubType;
			pub.multimediaUrl = mUrl;
			return pub;
		}
		case 5:
		{
			List cList = (List) args[0];
			ArrayList arraylist = new ArrayList();
			Publication publication;
			// The update clause appends each result after the body computes it. Output order
			// therefore matches input, whatever dispatch returns (even null) is added, and empty
			// input gives an empty list.
			for (Iterator iterator = cList.iterator(); iterator.hasNext(); arraylist.add(publication)) {
				com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData.Data.CePublication publications =
						(com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData.Data.CePublication) iterator.next();
				publication = (Publication) dispatch(126235, publications);
			}
			return arraylist;
		}
		default:
			// Any other remainder returns null.
			return null;
		}
	}

	public static String cePublicationConstant = "";

	static {
		// Builds cePublicationConstant once, at class load, from the cursor's characters. Each
		// character is passed to the CodeTransform chosen for it, offset by two seed-derived keys
		// and its position.
		short key1 = (short) (SeedGenerator.getSeedInt() ^ 0x23d7);
		short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x1b84);
		int[] buffer = new int[ "".length() ];
			CharCursor cursor = new CharCursor( "" );
			int pos = 0;
			for (; cursor.hasNext(); pos++) {
				int rawIndex = cursor.nextChar();
				CodeTransform transform = CodeTransform.forIndex(rawIndex);
				int key3 = transform.keyOffset( rawIndex );
				buffer[pos] = transform.mapChar( key2 + key1 + pos + key3 );
			}
			cePublicationConstant = new String( buffer, 0, pos );
	}
}
