/*
 * Turns one XML element, read through an XmlPullParser, into a Java value, and also holds layout
 * resource IDs as static fields. parseElement picks a branch from its ins argument. It then reads
 * the element's key attribute and name, and compares the name with computed tag strings. Depending
 * on the match it yields a String from text, an Integer, Long, Float, Double or Boolean from a
 * value attribute, an int[] from counted item children, or a HashMap or ArrayList built by calling
 * itself on each child element. The key goes back to the caller through a one-slot String array,
 * which map parsing reads after each recursive call. dispatch forwards to a private method that
 * can build a Session from a Context.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.live.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import support.MixDecoder;
import support.OffsetDecoder;

/**
 * Acts as both Dispatchable and Dispatcher, but its one instance method, dispatch, only routes to
 * createSession; parseElement is static and needs no instance.
 */
public class XmlValueParser implements Dispatchable, Dispatcher {

	/**
	 * Layout IDs from R.layout are copied into public static fields that are not final, so other
	 * code can read them by these names and could also reassign them.
	 */
	public static int slidingTabItem = R.layout.sliding_tab_item;
	public static int listItemAnnotate = R.layout.list_item_annotate;
	public static int listItemPublications = R.layout.list_item_publications;
	public static int modalLogout = R.layout.modal_logout;
	public static int audioControllerLayout =  R.layout.audio_controller_layout;
	public static int listItemFooterLoadMore = R.layout.list_item_footer_load_more;
	public static int popoverSelection = R.layout.popover_selection;
	public static int listItemSearchFilterNode = R.layout.list_item_search_filter_node;
	public static int multimediaLayout = R.layout.multimedia_layout;
	public static int barclaysCommonViewCustomToastDialog = R.layout.barclays_common_view_custom_toast_dialog;
	public static int fragmentSearchPublicationList = R.layout.fragment_search_publication_list;
	public static int listItemSearchFilterNodeBack = R.layout.list_item_search_filter_node_back;
	public static int pecrAgreement = R.layout.pecr_agreement;
	public static int fragmentAnalystList = R.layout.fragment_analyst_list;
	public static int listItemTag = R.layout.list_item_tag;
	public static int offlineWorkbooksListItem = R.layout.offline_workbooks_list_item;
	public static int fragmentAnalyst = R.layout.fragment_analyst;
	public static int listItemSearchBox = R.layout.list_item_search_box;
	public static int modalOfflineSettings = R.layout.modal_offline_settings;
	public static int barclaysCommonEdittextWithLabel = R.layout.barclays_common_edittext_with_label;
	public static int navigationDrawerDivider = R.layout.navigation_drawer_divider;
	public static int listItemWorkbookFolder = R.layout.list_item_workbook_folder;
	public static int activityNavigation = R.layout.activity_navigation;
	public static int fragmentViewpdf = R.layout.fragment_viewpdf;
	public static int workbookFolderList = R.layout.workbook_folder_list;
	public static int magazineFilterDialog = R.layout.magazine_filter_dialog;
	public static int popoverAnnotationList = R.layout.popover_annotation_list;
	public static int listItemFilter = R.layout.list_item_filter;
	public static int fragmentCeResearch = R.layout.fragment_ce_research;
	public static int switchAlternateColors = R.layout.switch_alternate_colors;
	public static int listItemOverflowMenu = R.layout.list_item_overflow_menu;
	public static int listItemAutoSuggest = R.layout.list_item_auto_suggest;
	public static int animatedSnackbar = R.layout.animated_snackbar;
	public static int fragmentHelpTopic = R.layout.fragment_help_topic;
	public static int popoverWorkbookClippingMove = R.layout.popover_workbook_clipping_move;
	public static int listItemMagazineFeaturedResizable = R.layout.list_item_magazine_featured_resizable;
	public static int modalFtuTou = R.layout.modal_ftu_tou;
	public static int layoutScrollingLinkContent = R.layout.layout_scrolling_link_content;
	public static int actionbarIndeterminateProgress = R.layout.actionbar_indeterminate_progress;
	public static int switchCyan = R.layout.switch_cyan;
	public static int listItemSortOption = R.layout.list_item_sort_option;
	public static int offlinePublicationsListItem = R.layout.offline_publications_list_item;
	public static int listItemDrillNodeBack = R.layout.list_item_drill_node_back;
	public static int fragmentSearch = R.layout.fragment_search;
	public static int searchSelectSortDialog = R.layout.search_select_sort_dialog;
	public static int listItemMagazineResizable = R.layout.list_item_magazine_resizable;
	public static int modalLoginHelp = R.layout.modal_login_help;
	public static int listItemAnalyst = R.layout.list_item_analyst;
	public static int analystHeaderView = R.layout.analyst_header_view;
	public static int fragmentWebview = R.layout.fragment_webview;
	public static int menuItemSeparator = R.layout.menu_item_separator;
	public static int popoverFilterSelect = R.layout.popover_filter_select;
	public static int fragmentTestView = R.layout.fragment_test_view;
	public static int tileSearchCategory = R.layout.tile_search_category;
	public static int listItemWorkbookClipping = R.layout.list_item_workbook_clipping;
	public static int pecrFirstSummary = R.layout.pecr_first_summary;
	public static int listItemEditTileFeed = R.layout.list_item_edit_tile_feed;
	public static int popoverWorkbookCreateFolder = R.layout.popover_workbook_create_folder;
	public static int layoutScrollingLinkHeader = R.layout.layout_scrolling_link_header;
	public static int listItemSearchHeader = R.layout.list_item_search_header;
	public static int navigationDrawerItem = R.layout.navigation_drawer_item;
	public static int fingerprintTeaser = R.layout.fingerprint_teaser;
	public static int popoverSortSelect = R.layout.popover_sort_select;
	public static int horizontalNumberPicker = R.layout.horizontal_number_picker;
	public static int modalFeedback = R.layout.modal_feedback;
	public static int listItemSearchCategoryItem = R.layout.list_item_search_category_item;
	public static int modalTutorial = R.layout.modal_tutorial;
	public static int barclaysCommonViewCustomDialog = R.layout.barclays_common_view_custom_dialog;
	public static int fragmentHelpContactus = R.layout.fragment_help_contactus;
	public static int listItemHelpItem = R.layout.list_item_help_item;
	public static int navigationDownloadProgress = R.layout.navigation_download_progress;
	public static int fingerprintDialog = R.layout.fingerprint_dialog;
	public static int listItemSearchFilter = R.layout.list_item_search_filter;
	public static int modalWorkbookClippingComment = R.layout.modal_workbook_clipping_comment;
	public static int barclaysCommonViewCustomProgressDialog = R.layout.barclays_common_view_custom_progress_dialog;
	public static int magazineCarouselView = R.layout.magazine_carousel_view;
	public static int popoverAnnotation = R.layout.popover_annotation;
	public static int fragmentCeMultimedia = R.layout.fragment_ce_multimedia;
	public static int navigationDrawerHeader = R.layout.navigation_drawer_header;
	public static int listItemMagazineMultipartResizable = R.layout.list_item_magazine_multipart_resizable;
	public static int fragmentDebugTools = R.layout.fragment_debug_tools;
	public static int fragmentViewhtml = R.layout.fragment_viewhtml;
	public static int tileWorkbookClipping = R.layout.tile_workbook_clipping;
	public static int listItemWorkbookMove = R.layout.list_item_workbook_move;
	public static int popoverAnalyst = R.layout.popover_analyst;
	public static int listItemFaq = R.layout.list_item_faq;
	public static int fragmentCeBookmark = R.layout.fragment_ce_bookmark;
	public static int popoverTemplate = R.layout.popover_template;
	public static int listItemHelpGroup = R.layout.list_item_help_group;
	public static int layoutOverflowMenu = R.layout.layout_overflow_menu;
	public static int actionbarAnalyst = R.layout.actionbar_analyst;
	public static int fragmentMagazine = R.layout.fragment_magazine;
	public static int searchSelectFilterDialog = R.layout.search_select_filter_dialog;
	public static int listItemMagazinePublicationNext = R.layout.list_item_magazine_publication_next;
	public static int modalLegal = R.layout.modal_legal;
	public static int layoutViewerTools = R.layout.layout_viewer_tools;
	public static int activityLogin = R.layout.activity_login;
	public static int videoControllerLayout = R.layout.video_controller_layout;
	public static int listSectionableitemAnalyst = R.layout.list_sectionableitem_analyst;
	public static int popoverAnalystBio = R.layout.popover_analyst_bio;
	public static int listItemFaqHeader = R.layout.list_item_faq_header;
	public static int fragmentHelpTutorial = R.layout.fragment_help_tutorial;
	public static int searchBoxHelpTopics = R.layout.search_box_help_topics;
	public static int listItemMagazineMultipart = R.layout.list_item_magazine_multipart;
	public static int modalHelp = R.layout.modal_help;
	public static int layoutTutorialPage = R.layout.layout_tutorial_page;
	public static int actionbarSearchBox = R.layout.actionbar_search_box;
	public static int fragmentWorkbook = R.layout.fragment_workbook;
	public static int modalCreateClip = R.layout.modal_create_clip;
	public static int popoverOverflowMenu = R.layout.popover_overflow_menu;
	public static int fragmentSubscriptions = R.layout.fragment_subscriptions;
	public static int switchBluegrey = R.layout.switch_bluegrey;
	public static int listItemSearchItem = R.layout.list_item_search_item;
	public static int navigationMenuFragment = R.layout.navigation_menu_fragment;
	public static int listItemDrillNode = R.layout.list_item_drill_node;

	/**
	 * Builds a Session from parms[0], which must be a Context, only when ins modulo the derived
	 * divisor equals 4746; any other remainder returns null without touching parms. If the derived
	 * divisor is zero, the % operator throws ArithmeticException.
	 */
	private Object createSession(int ins, Object... parms) {
		// The divisor mixes a constant with the current MersenneTwister.nextInt() result, so the
		// branch taken depends on that generator's state as well as on ins.
		int crap = 0x83c49a4c ^ MersenneTwister.nextInt();
		switch (ins % crap) {
		case 4746:
			Context mContext = (Context) parms[0];
			return new Session(mContext);
		default:
			return null;
		}

	}


	// Reads one typed value element and returns its value; the element's key
	// attribute is handed back through hintContainer[0].
	public static Object parseElement(int ins, Object... parms)
			throws IOException, XmlPullParserException {
		// For the tag matched by the first comparison, value is never reassigned, so that element
		// type parses to null once its closing tag is checked.
		Object value = null;
		int crap = 0x83c49a4c ^ MersenneTwister.nextInt();
		
		// Only a remainder of 2 does any parsing; every other remainder falls to default and
		// returns null with hintContainer left untouched.
		switch (ins % crap) {
		case 2:
			// Precondition: the parser must sit on the element's START_TAG, because getName and
			// getAttributeValue read the current element.
			XmlPullParser parser = (XmlPullParser) parms[0];
			// One-slot array shared with recursive calls; each successful return writes this
			// element's key attribute into slot 0.
			String[] hintContainer = (String[]) parms[1];

			// Name of the key attribute. getAttributeValue with a null namespace returns null when
			// the attribute is absent, and only map parsing rejects a null key.
			String descriptionKey = NavigationServiceInitializer.decodeString("", (short)(RandomGenerator2.initSeedInt() ^ 0xe311), (short)(RandomGenerator2.initSeedInt() ^ 0x954d));
			String hint = parser.getAttributeValue(null, descriptionKey);
			String entryTag = parser.getName();
			
			// Builds a comparison string one code point at a time from a CharCursor, mapping each
			// through CodeTransform with a key from ShortLookup.table and a generator-derived
			// short; the later eq loops build strings in the same way with other key formulas.
			short c0 = (short) (RandomGenerator.nextInt2() ^ 0xfe1);
			int[] eq = new int["".length()];
			CharCursor z0 = new CharCursor("");
			int s0 = 0;
			while(z0.hasNext()) {
				int ch = z0.nextChar();
				CodeTransform ct = CodeTransform.forIndex(ch);
				int o = ct.keyOffset(ch);
				short[] t = ShortLookup.table;
				eq[s0] = ct.mapChar(o - (t[s0 % t.length] ^ c0 + s0));
				s0++;
			}
			// A match here skips every typed branch and drops straight to the closing-tag loop at
			// the end, which needs the element to close at once.
			if (!entryTag.equals(new String(eq, 0, s0))) {
				
				short c1 = (short) (SeedGenerator.getSeedInt() ^ 15244);
				int[] eq1 = new int["".length()];
				CharCursor z1 = new CharCursor("");
				int s1 = 0;
				while(z1.hasNext()) {
					int ch = z1.nextChar();
					CodeTransform ct = CodeTransform.forIndex(ch);
					eq1[s1] = ct.mapChar(c1 + c1 + s1++ + ct.keyOffset(ch));
				}
				// intEntryStr is kept because the text branch also uses it to recognise its own
				// closing tag.
				String intEntryStr = new String(eq1, 0, s1);
				if (entryTag.equals(intEntryStr)) {
					// value starts as an empty String, so an element with no text yields "" rather
					// than null.
					String content = "";
					value = content;
					while (true) {
						// Reads events until this element closes: text is joined, any nested start
						// tag is an error, and reaching the end of the document first falls out of
						// the loop to a throw.
						int retEvent = parser.next();
						if (retEvent == XmlPullParser.END_DOCUMENT) {
							break;
						}
						if (retEvent == XmlPullParser.END_TAG) {
							// Only an end tag named intEntryStr finishes the text element; any
							// other end tag name is appended to the thrown message.
							if (parser.getName().equals(intEntryStr)) {
								hintContainer[0] = hint;
								return value;
							} else {
								
								short c2 = (short) (MersenneTwister.nextInt() ^ 52668);
								int[] eq2 = new int["".length()];
								CharCursor z2 = new CharCursor("");
								int s2 = 0;
								while(z2.hasNext()) {
									int ch = z2.nextChar();
									CodeTransform ct = CodeTransform.forIndex(ch);
									eq2[s2] = ct.mapChar(ct.keyOffset(ch) - (c2 ^ s2++));
								}
								throw new XmlPullParserException("" + new String(eq2, 0, s2)
								+ parser.getName());
							}
						} else if (retEvent == XmlPullParser.TEXT) {
							// Text can arrive as several TEXT events. For example, events "12"
							// then "34" leave content as "1234", and that String is returned.
							content += parser.getText();
							value = content;
						} else if (retEvent != XmlPullParser.START_TAG) {
							continue;
						} else {
							
							
							// A start tag inside a text element is rejected, and its name is
							// appended to the message.
							short c3 = (short) (RandomGenerator.nextInt2() ^ 29776);
							
							short c4 = (short) (RandomGenerator.nextInt2() ^ 9831);
							int[] eq3 = new int["".length()];
							CharCursor z3 = new CharCursor("");
							int s3 = 0;
							while(z3.hasNext()) {
								int ch = z3.nextChar();
								CodeTransform ct = CodeTransform.forIndex(ch);
								eq3[s3] = ct.mapChar(c3 + s3++ + ct.keyOffset(ch) - c4);
							}
							throw new XmlPullParserException("" + new String(eq3, 0, s3) + parser.getName());
						}
					}
					
					// Reached only when END_DOCUMENT arrives before the text element closes.
					short c5 = (short) (MersenneTwister.nextInt() ^ 0xffff9012);
					int[] eq5 = new int["".length()];
					CharCursor z5 = new CharCursor("");
					int s5 = 0;
					while(z5.hasNext()) {
						int ch = z5.nextChar();
						CodeTransform ct = CodeTransform.forIndex(ch);
						eq5[s5] = ct.mapChar(ct.keyOffset(ch) - (c5 + c5 + s5++));
					}
					throw new XmlPullParserException("" + new String(eq5, 0, s5));
				}
				
				short c6 = (short) (VersionCheckListenerKeys.value() ^ 34491);
				int[] eq6 = new int["".length()];
				CharCursor z6 = new CharCursor("");
				int s6 = 0;
				while(z6.hasNext()) {
					int ch = z6.nextChar();
					CodeTransform ct = CodeTransform.forIndex(ch);
					eq6[s6] = ct.mapChar(ct.keyOffset(ch) - (c6 + c6 + c6 + s6++));
				}
				// isInt records whether the tag names the Integer type; the Long, Float, Double
				// and Boolean checks follow in order.
				boolean isInt = entryTag.equals(new String(eq6, 0, s6));
				
				short c7 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb9e6);
				int[] eq7 = new int["".length()];
				CharCursor z7 = new CharCursor("");
				int s7 = 0;
				while(z7.hasNext()) {
					int ch = z7.nextChar();
					CodeTransform ct = CodeTransform.forIndex(ch);
					eq7[s7] = ct.mapChar(c7 + c7 + c7 + s7++ + ct.keyOffset(ch));
				}
				// fvie is the attribute holding the scalar value, shared by the Integer, Long,
				// Float, Double and Boolean branches.
				String fvie = new String(eq7, 0, s7);
				if (isInt) {
					// Integer.parseInt throws an unchecked NumberFormatException on a missing or
					// non-numeric attribute, and it is not wrapped here.
					value = Integer.parseInt(parser.getAttributeValue(null, fvie));
				} else if (entryTag.equals(AuthHeaderInterceptor.decrypt("", (short)(VersionCheckListenerKeys.value() ^ 0xffff9fa6), (short)(VersionCheckListenerKeys.value() ^ 0xffff9124)))) {
					// Long.valueOf likewise throws NumberFormatException for a missing or
					// malformed attribute.
					value = Long.valueOf(parser.getAttributeValue(null, fvie));
				} else {
					
					short c8 = (short) (SeedGenerator.getSeedInt() ^ 18142);
					
					short c9 = (short) (SeedGenerator.getSeedInt() ^ 30331);
					int[] eq8 = new int["".length()];
					CharCursor z8 = new CharCursor("");
					int s8 = 0;
					while(z8.hasNext()) {
						int ch = z8.nextChar();
						CodeTransform ct = CodeTransform.forIndex(ch);
						eq8[s8] = ct.mapChar(ct.keyOffset(ch) - (c8 + s8) - c9);
						s8++;
					}
					// new Float parses the attribute text and throws NullPointerException if the
					// attribute is missing, or NumberFormatException if it is malformed.
					if (entryTag.equals(new String(eq8, 0, s8))) {
						String fvalue = parser.getAttributeValue(null, fvie);
						value = new Float(fvalue);
					} else {
						
						short c10 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffe939);
						
						short c11 = (short) (RandomGenerator2.initSeedInt() ^ 0xffff80db);
						int[] eq9 = new int["".length()];
						CharCursor z9 = new CharCursor("");
						int s9 = 0;
						while(z9.hasNext()) {
							int ch = z9.nextChar();
							CodeTransform ct = CodeTransform.forIndex(ch);
							eq9[s9] = ct.mapChar(ct.keyOffset(ch) - (s9 * c11 ^ c10));
							s9++;
						}
						// new Double behaves like the Float branch on missing or malformed text.
						if (entryTag.equals(new String(eq9, 0, s9))) {
							String fvie0 = parser.getAttributeValue(null, fvie);
							value = new Double(fvie0);
						} else {
							
							short c12 = (short) (RandomSeeds.nextSeed() ^ 39093);
							int[] eq10 = new int["".length()];
							CharCursor z10 = new CharCursor("");
							int s10 = 0;
							while(z10.hasNext()) {
								int ch = z10.nextChar();
								CodeTransform ct = CodeTransform.forIndex(ch);
								int o = ct.keyOffset(ch);
								short[] t = ShortLookup.table;
								eq10[s10] = ct.mapChar((t[s10 % t.length] ^ c12 + c12 + s10) + o);
								s10++;
							}
							// A match with this string skips the container checks and goes to the
							// Boolean parse below; otherwise the int-array, map and list tags are
							// tried in turn.
							if (!entryTag.equals(new String(eq10, 0, s10))) {
								
								short c13 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffbf4d);
								
								short c14 = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff5e6);
								int[] eq11 = new int["".length()];
								CharCursor z11 = new CharCursor("");
								int s11 = 0;
								while(z11.hasNext()) {
									int ch = z11.nextChar();
									CodeTransform ct = CodeTransform.forIndex(ch);
									eq11[s11] = ct.mapChar((s11 * c14 ^ c13) + ct.keyOffset(ch));
									s11++;
								}
								String fle = new String(eq11, 0, s11);
								// fle is the int-array tag. The array length comes from an
								// attribute and the values come from item children in order.
								if (entryTag.equals(fle)) {
									int length = 0;
									
									short c15 = (short) (VersionCheckListenerKeys.value() ^ 36835);
									int[] eq12 = new int["".length()];
									CharCursor z12 = new CharCursor("");
									int s12 = 0;
									while(z12.hasNext()) {
										int ch = z12.nextChar();
										CodeTransform ct = CodeTransform.forIndex(ch);
										int o = ct.keyOffset(ch);
										short[] t = ShortLookup.table;
										eq12[s12] = ct.mapChar(o - (t[s12 % t.length] ^ c15 + s12));
										s12++;
									}
									String fvie1 = new String(eq12, 0, s12);
									// A missing or non-numeric count ends up as an
									// XmlPullParserException. A negative count passes this parse
									// but makes the array allocation below throw
									// NegativeArraySizeException.
									try {
										length = Integer.parseInt(parser
												.getAttributeValue(null, fvie1));
									} catch (NullPointerException nx) {
										throw new XmlPullParserException(ErrorStrings.decode("", (short)(RandomGenerator2.initSeedInt() ^ 0xffffa043)));
									} catch (NumberFormatException fx) {
										throw new XmlPullParserException(CharShiftDecoder.decode("", (short)(MersenneTwister.nextInt() ^ 0xffffa29f)));
									}
									// Steps past the array's own start tag so the loop starts on
									// its first child or text event.
									parser.next();
									// Slots not filled by an item stay 0. For example, a count of
									// 3 with items 7 and 9 gives {7, 9, 0}. More items than the
									// count throw ArrayIndexOutOfBoundsException.
									int[] intValues = new int[length];
									value = intValues;
									int evt = parser.getEventType();
									int i = 0;
									do {
										// fvie2 is the required item tag name. It is rebuilt on
										// every event, so the generator is called each time round.
										String fvie2 = OffsetDecoder.decode("", (short)(SeedGenerator.getSeedInt() ^ 0x2f47));
										// Text and whitespace between items fall through both
										// checks and are skipped; only start and end tags are
										// examined.
										if (evt == XmlPullParser.START_TAG) {
											if (!parser.getName().equals(fvie2)) {
												
												short c16 = (short) (SeedGenerator.getSeedInt() ^ 0x781);
												int[] eq13 = new int["".length()];
												CharCursor z13 = new CharCursor("");
												int s13 = 0;
												while(z13.hasNext()) {
													int ch = z13.nextChar();
													CodeTransform ct = CodeTransform.forIndex(ch);
													eq13[s13] = ct.mapChar(ct.keyOffset(ch) - (c16 + c16 + c16 + s13++));
												}
												throw new XmlPullParserException(new String(eq13, 0, s13)
												+ parser.getName());
											}
											
											short c17 = (short) (KeyMask.next() ^ 0xffffa553);
											int[] eq14 = new int["".length()];
											CharCursor z14 = new CharCursor("");
											int s14 = 0;
											while(z14.hasNext()) {
												int ch = z14.nextChar();
												CodeTransform ct = CodeTransform.forIndex(ch);
												eq14[s14] = ct.mapChar(ct.keyOffset(ch) - (c17 ^ s14++));
											}
											// fvie3 is the item attribute holding the integer. A
											// missing or non-numeric value becomes an
											// XmlPullParserException.
											String fvie3 = new String(eq14, 0, s14);
											try {
												intValues[i] = Integer
														.parseInt(parser
																.getAttributeValue(
																		null,
																		fvie3));
											} catch (NullPointerException nx) {
												throw new XmlPullParserException(CharShiftDecoder.decode("", (short)(RandomGenerator.nextInt2() ^ 0x4b39)));
											} catch (NumberFormatException fx) {
												throw new XmlPullParserException(
														StringDecoder.decode("", (short)(VersionCheckListenerKeys.value() ^ 0xffff973f), (short)(VersionCheckListenerKeys.value() ^ 0xffffdf51)));
											}
										} else if (evt == XmlPullParser.END_TAG) {
											// The array's own end tag returns the filled array
											// after writing its key.
											if (parser.getName().equals(fle)) {
												hintContainer[0] = hint;
												return value;
											}
											if (!parser.getName().equals(fvie2)) {
												throw new XmlPullParserException(MaskDecoder.decode("", (short)(RandomGenerator2.initSeedInt() ^ 0xffffc03b))
												+ fle + OffsetDecoder.decode("", (short)(MersenneTwister.nextInt() ^ 0xfffff6b1))
												+ parser.getName());
											}
											// i advances only on an item's end tag, so each item
											// fills exactly one slot in document order.
											i++;
										}
										evt = parser.next();
									} while (evt != XmlPullParser.END_DOCUMENT);
									// The document ended before the array element closed.
									throw new XmlPullParserException("" +
									SearchResultsListener.decode("", (short)(KeyMask.next() ^ 0xffff93c5)) + fle + StringDecoder.decode("", (short)(MersenneTwister.nextInt() ^ 0xffffb9fd), (short)(MersenneTwister.nextInt() ^ 0xffffca92)));
								}
								
								short c18 = (short) (MersenneTwister.nextInt() ^ 0xffffdd76);
								int[] eq15 = new int["".length()];
								CharCursor z15 = new CharCursor("");
								int s15 = 0;
								while(z15.hasNext()) {
									int ch = z15.nextChar();
									CodeTransform ct = CodeTransform.forIndex(ch);
									eq15[s15] = ct.mapChar(c18 + c18 + c18 + s15++ + ct.keyOffset(ch));
								}
								String mapTag = new String(eq15, 0, s15);
								// Map element: each child start tag is parsed recursively, and
								// that child's key attribute becomes the map key.
								if (entryTag.equals(mapTag)) {
									// Steps past the map's own start tag before looping over its
									// children.
									parser.next();
									HashMap map = new HashMap<>();
									value = map;
									int evt = parser.getEventType();
									do {
										if (evt == XmlPullParser.START_TAG) {
											// The recursive call returns with the parser on the
											// child's own end tag, because every branch stops
											// there, so that end tag is never seen by this loop.
											Object entryValue = parseElement(288530, parser, hintContainer);
											// The child overwrote hintContainer[0] with its key;
											// this map's own key is kept in the local hint and
											// restored when the map returns.
											String entryKey = hintContainer[0];
											if (entryKey == null) {
												throw new XmlPullParserException(AuthHeaderInterceptor.decrypt("", (short)(KeyMask.next() ^ 0xffff829c), (short)(KeyMask.next() ^ 0xffffd7cc))
												+ parser.getName());
											}
											// A repeated key replaces the earlier value, and
											// HashMap keeps no document order.
											map.put(entryKey, entryValue);
										} else if (evt == XmlPullParser.END_TAG) {
											// Since child end tags are consumed by recursion, any
											// end tag reaching here must be the map's own, and any
											// other name is an error.
											if (!parser.getName().equals(mapTag)) {
												throw new XmlPullParserException(MixDecoder.decode("", (short)(RandomGenerator.nextInt2() ^ 0x5ed1))
												+ mapTag + SwapDecoder.decode("", (short)(HashMixer.seed() ^ 0x7390)) + parser.getName());
											}
											hintContainer[0] = hint;
											return value;
										}
										evt = parser.next();
									} while (evt != XmlPullParser.END_DOCUMENT);
									
									// The document ended before the map closed; the message wraps
									// mapTag between two computed strings.
									short c19 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffab8e);
									
									short c20 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd0ad);
									int[] eq16 = new int["".length()];
									CharCursor z16 = new CharCursor("");
									int s16 = 0;
									while(z16.hasNext()) {
										int ch = z16.nextChar();
										CodeTransform ct = CodeTransform.forIndex(ch);
										eq16[s16] = ct.mapChar(ct.keyOffset(ch) - (c19 + s16) + c20);
										s16++;
									}
									String mapPrefix = new String(eq16, 0, s16);
									
									short c21 = (short) (RandomSeeds.nextSeed() ^ 0xffffc026);
									
									short c22 = (short) (RandomSeeds.nextSeed() ^ 0xffffc3aa);
									int[] eq17 = new int["".length()];
									CharCursor z17 = new CharCursor("");
									int s17 = 0;
									while(z17.hasNext()) {
										int ch = z17.nextChar();
										CodeTransform ct = CodeTransform.forIndex(ch);
										eq17[s17] = ct.mapChar((s17 * c22 ^ c21) + ct.keyOffset(ch));
										s17++;
									}
									throw new XmlPullParserException(mapPrefix + mapTag + new String(eq17, 0, s17));
								}
								
								short c23 = (short) (RandomSeeds.nextSeed() ^ 0xffffd843);
								
								short c24 = (short) (RandomSeeds.nextSeed() ^ 0xffff99b2);
								int[] eq18 = new int["".length()];
								CharCursor z18 = new CharCursor("");
								int s18 = 0;
								while(z18.hasNext()) {
									int ch = z18.nextChar();
									CodeTransform ct = CodeTransform.forIndex(ch);
									eq18[s18] = ct.mapChar(ct.keyOffset(ch) - (c23 + s18) - c24);
									s18++;
								}
								String mtie = new String(eq18, 0, s18);
								// List element: like the map, but children's values are added in
								// document order and their keys are ignored.
								if (entryTag.equals(mtie)) {
									parser.next();
									ArrayList arrayList = new ArrayList();
									value = arrayList;
									int evt = parser.getEventType();
									do {
										if (evt == XmlPullParser.START_TAG) {
											// Children still overwrite hintContainer[0] during
											// recursion, so the list's own key is restored below
											// before it returns.
											arrayList.add(parseElement(288530, parser, hintContainer));
										} else if (evt == XmlPullParser.END_TAG) {
											// Any end tag other than mtie here is an error that
											// names both tags.
											if (!parser.getName().equals(mtie)) {
												throw new XmlPullParserException(ScrambleDecoder.decode("", (short)(HashMixer.seed() ^ 0x29))
												+ mtie + RotateDecoder.decode("", (short)(MersenneTwister.nextInt() ^ 0xffffcdd0))
												+ parser.getName());
											}
											hintContainer[0] = hint;
											return value;
										}
										evt = parser.next();
									} while (evt != XmlPullParser.END_DOCUMENT);
									
									// The document ended before the list closed.
									short c25 = (short) (HashMixer.seed() ^ 0x7eb7);
									
									short c26 = (short) (HashMixer.seed() ^ 0x486f);
									int[] eq19 = new int["".length()];
									CharCursor z19 = new CharCursor("");
									int s19 = 0;
									while(z19.hasNext()) {
										int ch = z19.nextChar();
										CodeTransform ct = CodeTransform.forIndex(ch);
										int o = ct.keyOffset(ch);
										short[] t = ShortLookup.table;
										eq19[s19] = ct.mapChar((t[s19 % t.length] ^ c25 + c25 + s19 * c26) + o);
										s19++;
									}
									String listPrefix = new String(eq19, 0, s19);
									
									short c27 = (short) (VersionCheckListenerKeys.value() ^ 0xffff9300);
									
									short c28 = (short) (VersionCheckListenerKeys.value() ^ 0xfffff196);
									int[] eq20 = new int["".length()];
									CharCursor z20 = new CharCursor("");
									int s20 = 0;
									while(z20.hasNext()) {
										int ch = z20.nextChar();
										CodeTransform ct = CodeTransform.forIndex(ch);
										int o = ct.keyOffset(ch);
										short[] t = ShortLookup.table;
										eq20[s20] = ct.mapChar(o - (t[s20 % t.length] ^ s20 * c28 + c27));
										s20++;
									}
									throw new XmlPullParserException(listPrefix + mtie + new String(eq20, 0, s20));
								}
								
								short c29 = (short) (RandomSeeds.nextSeed() ^ 0xffffbbd5);
								
								short c30 = (short) (RandomSeeds.nextSeed() ^ 0xfffff0ef);
								int[] eq21 = new int["".length()];
								CharCursor z21 = new CharCursor("");
								int s21 = 0;
								while(z21.hasNext()) {
									int ch = z21.nextChar();
									CodeTransform ct = CodeTransform.forIndex(ch);
									eq21[s21] = ct.mapChar(ct.keyOffset(ch) - (s21 * c30 ^ c29));
									s21++;
								}
								// None of the known tag names matched, so the element is rejected
								// and its tag name appended.
								throw new XmlPullParserException("" +
								new String(eq21, 0, s21) + entryTag);
							}
							// Boolean.valueOf gives true only for "true" in any letter case;
							// "yes", "1" or a missing attribute all give false, with no exception.
							value = Boolean.valueOf(parser.getAttributeValue(null, fvie));
						}
					}
				}
			}
			// Scalar and null elements must close right away: the next event has to be their own
			// end tag. Text, including whitespace, or a child start tag throws, so in practice
			// only an empty or self-closing element is accepted.
			while (true) {
				int retEvent = parser.next();
				if (retEvent != XmlPullParser.END_DOCUMENT) {
					// te is a separator in the error messages below; it is rebuilt for every event
					// read.
					short c31 = (short) (MersenneTwister.nextInt() ^ 0xfffff004);
					int[] eq22 = new int["".length()];
					CharCursor z22 = new CharCursor("");
					int s22 = 0;
					while(z22.hasNext()) {
						int ch = z22.nextChar();
						CodeTransform ct = CodeTransform.forIndex(ch);
						eq22[s22] = ct.mapChar(ct.keyOffset(ch) - (c31 + s22++));
					}
					String te = new String(eq22, 0, s22);
					if (retEvent == XmlPullParser.END_TAG) {
						if (!parser.getName().equals(entryTag)) {
							throw new XmlPullParserException(PairDecoder.decodeString("", (short)(HashMixer.seed() ^ 0x2ce2), (short)(HashMixer.seed() ^ 0x5ea0)) + entryTag + te + parser.getName());
						}
						// The key is written only after the closing tag checks out, so a failed
						// parse leaves hintContainer[0] as it was.
						hintContainer[0] = hint;
						break;
					}
					if (retEvent == XmlPullParser.TEXT) {
						throw new XmlPullParserException(MixDecoder.decode("", (short)(HashMixer.seed() ^ 0x217f)) + entryTag + te + parser.getName());
					}
					if (retEvent == XmlPullParser.START_TAG) {
						throw new XmlPullParserException(DeleteStrings.decodeString("", (short)(RandomGenerator.nextInt2() ^ 0x4e38), (short)(RandomGenerator.nextInt2() ^ 0x6493)) + entryTag + te + parser.getName());
					}
					continue;
				}
				
				// The document ended before the scalar element closed.
				short c32 = (short) (SeedGenerator.getSeedInt() ^ 0x7952);
				int[] eq23 = new int["".length()];
				CharCursor z23 = new CharCursor("");
				int s23 = 0;
				while(z23.hasNext()) {
					int ch = z23.nextChar();
					CodeTransform ct = CodeTransform.forIndex(ch);
					eq23[s23] = ct.mapChar((c32 ^ s23++) + ct.keyOffset(ch));
				}
				String die = new String(eq23, 0, s23);
				
				short c33 = (short) (VersionCheckListenerKeys.value() ^ 0xffffaabb);
				
				short c34 = (short) (VersionCheckListenerKeys.value() ^ 0xffffaf50);
				int[] eq24 = new int["".length()];
				CharCursor z24 = new CharCursor("");
				int s24 = 0;
				while(z24.hasNext()) {
					int ch = z24.nextChar();
					CodeTransform ct = CodeTransform.forIndex(ch);
					eq24[s24] = ct.mapChar(ct.keyOffset(ch) - (c33 + s24) + c34);
					s24++;
				}
				throw new XmlPullParserException(die + entryTag + new String(eq24, 0, s24));
			}
			// Reached only through the break above, with the parser left on this element's end
			// tag.
			return value;
		default:
			break;
		}
		return null;
	}

	
	/**
	 * Passes ins and parms on unchanged, so the result is a new Session or null, as createSession
	 * decides.
	 */
	@Override
	public Object dispatch(int ins, Object... parms) {
		return createSession(ins, parms);
	}



}
