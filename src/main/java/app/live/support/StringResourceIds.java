/*
 * Collects Android string resource ids into public static int fields and also acts as the image
 * loader provider for the multimedia view. Each field copies one R.string constant when the class
 * initializes. Callers read ids from here and turn them into text themselves through a Context or
 * Resources. On the provider side, call and getImageLoader both go through one private dispatch
 * routine. It reduces the incoming id by a divisor built from a constant and DispatchKeys.mask().
 * For its single matching case it fetches the loader from NewImageManagerFactory, and for every
 * other id it returns null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.sdk.multimedia.ui.MultimediaView;
import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

/**
 * Instances carry no fields of their own. All ids are static, and the provider methods read only
 * static NewImageManagerFactory members, so any two instances behave the same and one can be
 * created wherever a provider is needed.
 */
public class StringResourceIds implements MultimediaView.ImageLoaderProvider {

    /**
     * None of these fields is final, so any code can reassign one at runtime and every later
     * reader sees the new id. Each is set once, in declaration order, when the class first
     * initializes. No initializer reads another field, so reordering the declarations changes no
     * value.
     */
    public static int actionCeNavigationSubscriptions = com.cyterex.live.R.string.action_ce_navigation_subscriptions;

    /**
     * The value is a resource id, not text. Passing it to Context.getString or Resources.getString
     * yields the string for the current locale and configuration, while logging or displaying the
     * int directly shows only a number.
     */
    public static int feedbackHeader = com.cyterex.live.R.string.feedback_header;

    /**
     * CONFIG_* keys also point at string resources, so whatever address or setting each one holds
     * is edited in the resource files. This class carries only the id, and changing that text
     * needs no change here.
     */
    public static int configServerUrlSearchSolrUserState = com.cyterex.live.R.string.CONFIG_SERVER_URL_SEARCH_SOLR_USER_STATE;

    /**
     * Because the fields are not final they are not compile-time constants. Java rejects them as
     * case labels in a switch statement, so code that branches on these ids must use if/else
     * comparisons or the R constants themselves.
     */
    public static int biometricAuthTitle = com.cyterex.live.R.string.biometric_auth_title;

    public static int settingsFingerprintInfo = com.cyterex.live.R.string.settings_fingerprint_info;

    public static int hintAnnotationDescription = com.cyterex.live.R.string.hint_annotation_description;

    /**
     * Reading any one field, even just actionHeaderLibrary, makes the JVM initialize the whole
     * class, which runs every initializer in this file. The cost is paid once, on first access.
     */
    public static int actionHeaderLibrary = com.cyterex.live.R.string.action_header_library;

    public static int feedbackSentError = com.cyterex.live.R.string.feedback_sent_error;

    /**
     * The field and its key share the spelling conig (CONIG_SERVER_URL_AUTH_VALIDATE), so a search
     * for CONFIG_SERVER_URL_AUTH finds neither. Search with the spelling as written when tracing
     * this entry.
     */
    public static int conigServerUrlAuthValidate = com.cyterex.live.R.string.CONIG_SERVER_URL_AUTH_VALIDATE;

    /**
     * The ERROR_TYPE_* keys are separate resource entries from the ERROR_*_ALERT_TITLE and
     * ERROR_*_ALERT_MESSAGE keys further down. Editing the text behind one does not change any of
     * the others.
     */
    public static int errorTypeTimeoutError = com.cyterex.live.R.string.ERROR_TYPE_TIMEOUT_ERROR;

    public static int pdfDownloadError = com.cyterex.live.R.string.pdf_download_error;

    public static int ceExploreWelcomeMessage = com.cyterex.live.R.string.ce_explore_welcome_message;

    public static int configServerUrlBatchSearchByPubid = com.cyterex.live.R.string.CONFIG_SERVER_URL_BATCH_SEARCH_BY_PUBID;

    public static int connectDisclaimerNotLoaded = com.cyterex.live.R.string.connect_disclaimer_not_loaded;

    public static int biometricTouHeader = com.cyterex.live.R.string.biometric_tou_header;

    public static int loginHintErrorUnexpected = com.cyterex.live.R.string.login_hint_error_unexpected;

    public static int fingerprintGenericError = com.cyterex.live.R.string.fingerprint_generic_error;

    /**
     * buttonCancel, cancel and cancelButton refer to three distinct keys: button_cancel, cancel
     * and cancel_button. They can hold different text, and changing one leaves the other two as
     * they were.
     */
    public static int buttonCancel = com.cyterex.live.R.string.button_cancel;

    public static int ceRemoveBookmarkButton = com.cyterex.live.R.string.ce_remove_bookmark_button;

    public static int loginHelpBodyEmployee = com.cyterex.live.R.string.login_help_body_employee;

    public static int nativeBridgeUnknownErrorMsg = com.cyterex.live.R.string.native_bridge_unknown_error_msg;

    public static int actionHeaderCompose = com.cyterex.live.R.string.action_header_compose;

    public static int videoFormatNotSupportedContent = com.cyterex.live.R.string.video_format_not_supported_content;

    public static int publicationUnknownType = com.cyterex.live.R.string.publication_unknown_type;

    /**
     * Each CONFIG_SERVER_WORKBOOK_* operation (add, update, delete, move, get) has its own key and
     * its own field here. A new operation therefore needs both a new resource entry and a new
     * field, since this class declares ids one by one.
     */
    public static int configServerWorkbookDeleteFolder = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_DELETE_FOLDER;

    public static int loginHelpBodySigEmployee = com.cyterex.live.R.string.login_help_body_sig_employee;

    public static int touCloseWarningMessage = com.cyterex.live.R.string.tou_close_warning_message;

    public static int noConnectionFeedbackNotSent = com.cyterex.live.R.string.no_connection_feedback_not_sent;

    public static int actionNavigationConnect = com.cyterex.live.R.string.action_navigation_connect;

    /**
     * The SUGGESTION_* keys are upper case like the config keys, but they are ordinary string
     * entries. The case of a key only changes the name of the generated R constant, not how
     * Android looks up the text.
     */
    public static int suggestionTopics = com.cyterex.live.R.string.SUGGESTION_TOPICS;

    public static int publicationUnsupportedTypeErrorTitle = com.cyterex.live.R.string.publication_unsupported_type_error_title;

    public static int ceWatchlistHeaderText = com.cyterex.live.R.string.ce_watchlist_header_text;

    public static int defaultContactGroup = com.cyterex.live.R.string.default_contact_group;

    public static int settingsSubscriptionHeader = com.cyterex.live.R.string.settings_subscription_header;

    public static int loginHintErrorConnection = com.cyterex.live.R.string.login_hint_error_connection;

    /**
     * hintPassword and password (password) are separate keys, so the text shown as a field hint
     * and any other password label can differ independently.
     */
    public static int hintPassword = com.cyterex.live.R.string.hint_password;

    public static int actionHeaderOrganize = com.cyterex.live.R.string.action_header_organize;

    public static int fingerprintEnableDialogTitle = com.cyterex.live.R.string.fingerprint_enable_dialog_title;

    /**
     * ERROR_MESSAGE_CONFIRM, error_simple_confirm, ok, button_ok and version_check_ok are five
     * distinct keys. Changing the wording of one confirmation leaves the others unchanged.
     */
    public static int errorMessageConfirm = com.cyterex.live.R.string.ERROR_MESSAGE_CONFIRM;

    public static int errorUnknownAlertTitle = com.cyterex.live.R.string.ERROR_UNKNOWN_ALERT_TITLE;

    public static int pdfRenderingIssueSummary = com.cyterex.live.R.string.pdf_rendering_issue_summary;

    public static int ceNoConnectionSubscriptionsNotLoaded = com.cyterex.live.R.string.ce_no_connection_subscriptions_not_loaded;

    public static int configServerUrlCookieLoginServlet = com.cyterex.live.R.string.CONFIG_SERVER_URL_COOKIE_LOGIN_SERVLET;

    public static int contentDescMenuHome = com.cyterex.live.R.string.content_desc_menu_home;

    /**
     * bookmark_removed, bookmark_added, bookmark_failed_to_be_removed and
     * bookmark_failed_to_be_saved are four separate keys. A success text and its failure
     * counterpart are edited apart from each other.
     */
    public static int bookmarkRemoved = com.cyterex.live.R.string.bookmark_removed;

    public static int searchHeaderText = com.cyterex.live.R.string.search_header_text;

    public static int configServerUrlLegal = com.cyterex.live.R.string.CONFIG_SERVER_URL_LEGAL;

    public static int actionHeaderOverflowMenu = com.cyterex.live.R.string.action_header_overflow_menu;

    public static int fingerprintEnablingDialogMessage = com.cyterex.live.R.string.fingerprint_enabling_dialog_message;

    public static int errorMultimediaPlayback = com.cyterex.live.R.string.ERROR_MULTIMEDIA_PLAYBACK;

    public static int offlineModalDownloadStatusDone = com.cyterex.live.R.string.offline_modal_download_status_done;

    /**
     * The pecr_* keys (dialog title, turn on, turn off, warning message, text string and the
     * function-disabled entries) each map to their own id. Here they sit apart from
     * CONFIG_SERVER_URL_PECR and CONFIG_SERVER_URL_PECR_ACCEPT.
     */
    public static int pecrDialogTitleWarn = com.cyterex.live.R.string.pecr_dialog_title_warn;

    public static int ceOfflineModalSubscriptionCount = com.cyterex.live.R.string.ce_offline_modal_subscription_count;

    public static int contentDescTileHr = com.cyterex.live.R.string.content_desc_tile_hr;

    public static int buttonApply = com.cyterex.live.R.string.button_apply;

    public static int loginHelp = com.cyterex.live.R.string.login_help;

    public static int searchSortDate = com.cyterex.live.R.string.search_sort_date;

    public static int sortOldestPublications = com.cyterex.live.R.string.sort_oldest_publications;

    public static int magazineLibraryHeader = com.cyterex.live.R.string.magazine_library_header;

    public static int hintSearchHelpTopics = com.cyterex.live.R.string.hint_search_help_topics;

    public static int offlineModalDownloadStatusSuspendedStorageFull = com.cyterex.live.R.string.offline_modal_download_status_suspended_storage_full;

    public static int suggestionAnalyst = com.cyterex.live.R.string.SUGGESTION_ANALYST;

    public static int popularHeaderTextToday = com.cyterex.live.R.string.popular_header_text_today;

    public static int configServerUrlEmbeddedPub = com.cyterex.live.R.string.CONFIG_SERVER_URL_EMBEDDED_PUB;

    public static int loginDialogRootTitle = com.cyterex.live.R.string.login_dialog_root_title;

    public static int searchSort = com.cyterex.live.R.string.search_sort;

    public static int sortOldestBookmarks = com.cyterex.live.R.string.sort_oldest_bookmarks;

    /**
     * lorem_ipsum_shortest and lorem_ipsum are two keys, each with its own id, and nothing in this
     * class relates one to the other.
     */
    public static int loremIpsumShortest = com.cyterex.live.R.string.lorem_ipsum_shortest;

    public static int workbookDuplicateFolderWarning = com.cyterex.live.R.string.workbook_duplicate_folder_warning;

    public static int hintSearchBookmark = com.cyterex.live.R.string.hint_search_bookmark;

    public static int actionHeaderSpacer = com.cyterex.live.R.string.action_header_spacer;

    public static int fingerprintSuccess = com.cyterex.live.R.string.fingerprint_success;

    /**
     * The title and its message (ERROR_NO_CONNECTION_ALERT_MESSAGE) are separate ids. A dialog
     * that needs both has to resolve each one. The same title/message split holds for the parse,
     * timeout, network, server, auth and unknown alerts.
     */
    public static int errorNoConnectionAlertTitle = com.cyterex.live.R.string.ERROR_NO_CONNECTION_ALERT_TITLE;

    public static int offlineModalDownloadStatusSuspendedNetwork = com.cyterex.live.R.string.offline_modal_download_status_suspended_network;

    /**
     * Popular week, today (RESEARCH_SECTION_POPULAR_TODAY) and month
     * (RESEARCH_SECTION_POPULAR_MONTH) are three keys declared far apart in this class.
     * Declaration order carries no meaning, so when renaming, find each one by its key.
     */
    public static int researchSectionPopularWeek = com.cyterex.live.R.string.RESEARCH_SECTION_POPULAR_WEEK;

    public static int versionCheckRemind = com.cyterex.live.R.string.version_check_remind;

    public static int workbookNavigationFolderEmptyName = com.cyterex.live.R.string.workbook_navigation_folder_empty_name;

    public static int ceRemoveBookmarkWarningMessage = com.cyterex.live.R.string.ce_remove_bookmark_warning_message;

    public static int loadMoreLabel = com.cyterex.live.R.string.load_more_label;

    public static int configServerUrlEmbeddedDoc = com.cyterex.live.R.string.CONFIG_SERVER_URL_EMBEDDED_DOC;

    public static int dateYesterday = com.cyterex.live.R.string.date_yesterday;

    /**
     * button_save, save_button, highlight_save and annotation_save are four distinct keys.
     * Renaming or rewording one save label leaves the other three unchanged.
     */
    public static int buttonSave = com.cyterex.live.R.string.button_save;

    public static int webviewTitleRce = com.cyterex.live.R.string.webview_title_rce;

    public static int settingsFingerprintRecertifiedSuccessfully = com.cyterex.live.R.string.settings_fingerprint_recertified_successfully;

    public static int loginHelpSingaporePhone = com.cyterex.live.R.string.login_help_singapore_phone;

    public static int workbookClippingsNotMoved = com.cyterex.live.R.string.workbook_clippings_not_moved;

    public static int dialogSyncing = com.cyterex.live.R.string.dialog_syncing;

    public static int hintDeeplinkFingerprintNotSet = com.cyterex.live.R.string.hint_deeplink_fingerprint_not_set;

    public static int actionHeaderListen = com.cyterex.live.R.string.action_header_listen;

    public static int feedbackSentSuccess = com.cyterex.live.R.string.feedback_sent_success;

    public static int helpContactBody = com.cyterex.live.R.string.help_contact_body;

    public static int alertScrollRequiredMessage = com.cyterex.live.R.string.alert_scroll_required_message;

    public static int edaPreflightDealAvailability = com.cyterex.live.R.string.EDA_PREFLIGHT_DEAL_AVAILABILITY;

    public static int errorTypeUnknownError = com.cyterex.live.R.string.ERROR_TYPE_UNKNOWN_ERROR;

    public static int versionCheckNever = com.cyterex.live.R.string.version_check_never;

    public static int pdfDownloadErrorSummary = com.cyterex.live.R.string.pdf_download_error_summary;

    public static int workbookHeaderText = com.cyterex.live.R.string.workbook_header_text;

    public static int ceExploreWelcomeTitle = com.cyterex.live.R.string.ce_explore_welcome_title;

    public static int defaultMagazineHeadline = com.cyterex.live.R.string.default_magazine_headline;

    public static int legalNavigationSectionsRefreshing = com.cyterex.live.R.string.legal_navigation_sections_refreshing;

    public static int configServerUrlCeSubscriptionMultimedia = com.cyterex.live.R.string.CONFIG_SERVER_URL_CE_SUBSCRIPTION_MULTIMEDIA;

    public static int contentDescBookmarkImage = com.cyterex.live.R.string.content_desc_bookmark_image;

    public static int bookmarkAdded = com.cyterex.live.R.string.bookmark_added;

    public static int signInHeader = com.cyterex.live.R.string.sign_in_header;

    public static int loginToggleLeft = com.cyterex.live.R.string.login_toggle_left;

    public static int actionHeaderSearch = com.cyterex.live.R.string.action_header_search;

    public static int fingerprintHint = com.cyterex.live.R.string.fingerprint_hint;

    public static int mifidUrlAccessLinks = com.cyterex.live.R.string.MIFID_URL_ACCESS_LINKS;

    public static int pecrDialogTurnOn = com.cyterex.live.R.string.pecr_dialog_turn_on;

    public static int defaultSearchCategoryName = com.cyterex.live.R.string.default_search_category_name;

    public static int contentDescUserImage = com.cyterex.live.R.string.content_desc_user_image;

    public static int buttonClose = com.cyterex.live.R.string.button_close;

    public static int loginHelpBodyTitleEmployee = com.cyterex.live.R.string.login_help_body_title_employee;

    public static int marketsHeaderText = com.cyterex.live.R.string.markets_header_text;

    public static int fingerprintTooManyFailedAttempts = com.cyterex.live.R.string.fingerprint_too_many_failed_attempts;

    public static int errorParseAlertTitle = com.cyterex.live.R.string.ERROR_PARSE_ALERT_TITLE;

    public static int cabDelete = com.cyterex.live.R.string.cab_delete;

    public static int helpTopicsAll = com.cyterex.live.R.string.help_topics_all;

    public static int actionHeaderFilter = com.cyterex.live.R.string.action_header_filter;

    public static int errorMessageCorruptedJsonDesc = com.cyterex.live.R.string.error_message_corrupted_json_desc;

    public static int actionNavigationMultimedia = com.cyterex.live.R.string.action_navigation_multimedia;

    /**
     * These are R.string entries, not R.plurals. So agoHour and its plural agoHours (ago_hours)
     * are two independent strings, and Android's quantity rules do not choose between them.
     * Resources.getQuantityString expects a plurals id and cannot take either of these.
     */
    public static int agoHour = com.cyterex.live.R.string.ago_hour;

    public static int versionCheckClose = com.cyterex.live.R.string.version_check_close;

    public static int offlineNotPresent = com.cyterex.live.R.string.offline_not_present;

    public static int clippingCreateClipCommentHint = com.cyterex.live.R.string.clipping_create_clip_comment_hint;

    public static int authErrorNoFingerprintsRegistered = com.cyterex.live.R.string.auth_error_no_fingerprints_registered;

    public static int highlightSave = com.cyterex.live.R.string.highlight_save;

    public static int actionHeaderLegacyBriefcase = com.cyterex.live.R.string.action_header_legacy_briefcase;

    public static int errorSimpleTitle = com.cyterex.live.R.string.error_simple_title;

    public static int configRceMappingForBclMenu = com.cyterex.live.R.string.CONFIG_RCE_MAPPING_FOR_BCL_MENU;

    public static int comment = com.cyterex.live.R.string.comment;

    public static int biometricAuthDescription = com.cyterex.live.R.string.biometric_auth_description;

    public static int helpTutorialSectionWatchlist = com.cyterex.live.R.string.help_tutorial_section_watchlist;

    public static int loginHelpBodyClient = com.cyterex.live.R.string.login_help_body_client;

    /**
     * search_tool_no_results, no_search_results and search_no_results are three separate keys.
     * Each empty-result message must be edited in its own resource entry.
     */
    public static int searchToolNoResults = com.cyterex.live.R.string.search_tool_no_results;

    public static int switchOnText = com.cyterex.live.R.string.switch_on_text;

    public static int nativeBridgeUnknownError = com.cyterex.live.R.string.native_bridge_unknown_error;

    public static int workbookFolderHeader = com.cyterex.live.R.string.workbook_folder_header;

    public static int configServerUrlPecrAccept = com.cyterex.live.R.string.CONFIG_SERVER_URL_PECR_ACCEPT;

    public static int actionHeaderClip = com.cyterex.live.R.string.action_header_clip;

    public static int emailRecertificationHeader = com.cyterex.live.R.string.email_recertification_header;

    public static int imageDescription = com.cyterex.live.R.string.image_description;

    public static int actionHeaderView = com.cyterex.live.R.string.action_header_view;

    public static int fingerprintTouInstruction = com.cyterex.live.R.string.fingerprint_tou_instruction;

    /**
     * agoDay and agoDays (ago_days) follow the same singular/plural split as the hour and minute
     * pairs. Both are plain strings, so neither is selected automatically by a count.
     */
    public static int agoDay = com.cyterex.live.R.string.ago_day;

    public static int annotationsListHeader = com.cyterex.live.R.string.annotations_list_header;

    public static int errorTimeoutAlertTitle = com.cyterex.live.R.string.ERROR_TIMEOUT_ALERT_TITLE;

    public static int offlineModalOptionResetData = com.cyterex.live.R.string.offline_modal_option_reset_data;

    public static int suggestionPubseriesGroup = com.cyterex.live.R.string.SUGGESTION_PUBSERIES_GROUP;

    public static int versionCheckUrl = com.cyterex.live.R.string.version_check_url;

    public static int publicationNotAvailableOfflineError = com.cyterex.live.R.string.publication_not_available_offline_error;

    public static int ceSubscriptionsLoading = com.cyterex.live.R.string.ce_subscriptions_loading;

    public static int configServerWorkbookDeleteClipping = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_DELETE_CLIPPING;

    public static int dialogPleaseWait = com.cyterex.live.R.string.dialog_please_wait;

    /**
     * CONFIG_SERVER_URL_FEEDBACK_LIVE and CONFIG_SERVER_URL_FEEDBACK_DEV
     * (configServerUrlFeedbackDev) both exist as separate ids. This class exposes both and does
     * not choose between them.
     */
    public static int configServerUrlFeedbackLive = com.cyterex.live.R.string.CONFIG_SERVER_URL_FEEDBACK_LIVE;

    public static int defaultAnalystBio = com.cyterex.live.R.string.default_analyst_bio;

    public static int calendarAlreadyExistingText = com.cyterex.live.R.string.calendar_already_existing_text;

    public static int logoutHeader = com.cyterex.live.R.string.logout_header;

    public static int fingerprintTeaserAction = com.cyterex.live.R.string.fingerprint_teaser_action;

    public static int preferredReadingDataInfo = com.cyterex.live.R.string.preferred_reading_data_info;

    public static int buttonSubmit = com.cyterex.live.R.string.button_submit;

    public static int searchSuggestionCompanyDescription = com.cyterex.live.R.string.search_suggestion_company_description;

    public static int multimediaHeaderText = com.cyterex.live.R.string.multimedia_header_text;

    public static int workbookFolderCreate = com.cyterex.live.R.string.workbook_folder_create;

    public static int offlineModalMemoryStatsFree = com.cyterex.live.R.string.offline_modal_memory_stats_free;

    public static int publicationAccessRestrictedMessageHeader = com.cyterex.live.R.string.publication_access_restricted_message_header;

    public static int workbookUpdateFailed = com.cyterex.live.R.string.workbook_update_failed;

    public static int helpTutorialSectionMarkets = com.cyterex.live.R.string.help_tutorial_section_markets;

    public static int loginDialogMaliciousTitle = com.cyterex.live.R.string.login_dialog_malicious_title;

    /**
     * saveButton maps to save_button, a different entry from buttonSave's button_save, even though
     * the two field names differ only in word order.
     */
    public static int saveButton = com.cyterex.live.R.string.save_button;

    public static int actionHeaderAbout = com.cyterex.live.R.string.action_header_about;

    public static int hint2faDialogTitle = com.cyterex.live.R.string.hint_2fa_dialog_title;

    public static int feedbackRateApp = com.cyterex.live.R.string.feedback_rate_app;

    public static int actionNavigationWatchlist = com.cyterex.live.R.string.action_navigation_watchlist;

    public static int agoNow = com.cyterex.live.R.string.ago_now;

    public static int configUrlFilterModelPublications = com.cyterex.live.R.string.CONFIG_URL_FILTER_MODEL_PUBLICATIONS;

    public static int offlineDeleteUserDataInfo = com.cyterex.live.R.string.offline_delete_user_data_info;

    public static int overlayPermissionNotGranted = com.cyterex.live.R.string.overlay_permission_not_granted;

    public static int configServerUrlTypeAheadSearch = com.cyterex.live.R.string.CONFIG_SERVER_URL_TYPE_AHEAD_SEARCH;

    public static int configServerUrlAllFeeds = com.cyterex.live.R.string.CONFIG_SERVER_URL_ALL_FEEDS;

    public static int biometricEnable = com.cyterex.live.R.string.biometric_enable;

    public static int settingsFingerprintDeregisteredSuccessfully = com.cyterex.live.R.string.settings_fingerprint_deregistered_successfully;

    public static int loginHelpEmailName = com.cyterex.live.R.string.login_help_email_name;

    public static int workbookClippingsMoveError = com.cyterex.live.R.string.workbook_clippings_move_error;

    public static int configServerUrlFingerprintTou = com.cyterex.live.R.string.CONFIG_SERVER_URL_FINGERPRINT_TOU;

    /**
     * The field is spelled workbook, but its key is WORKBOK_DUPLICATE_PUBLICATION_ERROR_MESSAGE. A
     * search for the field name will not find the key. Its title counterpart uses WORKBOK in both
     * field and key.
     */
    public static int workbookDuplicatePublicationErrorMessage = com.cyterex.live.R.string.WORKBOK_DUPLICATE_PUBLICATION_ERROR_MESSAGE;

    public static int helpTutorialsHeader = com.cyterex.live.R.string.help_tutorials_header;

    public static int actionHeaderHelp = com.cyterex.live.R.string.action_header_help;

    public static int errorMessageTouNoConnection = com.cyterex.live.R.string.error_message_tou_no_connection;

    /**
     * agoHours (ago_hours) is the plural partner of agoHour. The two ids are unrelated numbers, so
     * one cannot be derived from the other by arithmetic.
     */
    public static int agoHours = com.cyterex.live.R.string.ago_hours;

    public static int configServerWorkbookGetFolderClippings = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_GET_FOLDER_CLIPPINGS;

    public static int errorTypeNoConnectionError = com.cyterex.live.R.string.ERROR_TYPE_NO_CONNECTION_ERROR;

    public static int offlineServiceCancelledSyncMessage = com.cyterex.live.R.string.offline_service_cancelled_sync_message;

    public static int workbookFolderUpdated = com.cyterex.live.R.string.workbook_folder_updated;

    public static int calendarWReminderSavedText = com.cyterex.live.R.string.calendar_w_reminder_saved_text;

    public static int configServerUrlSearchByPubidCa = com.cyterex.live.R.string.CONFIG_SERVER_URL_SEARCH_BY_PUBID_CA;

    public static int defaultContactName = com.cyterex.live.R.string.default_contact_name;

    public static int configAllowedVendorList = com.cyterex.live.R.string.CONFIG_ALLOWED_VENDOR_LIST;

    public static int clippingCreateClipFolderNameHint = com.cyterex.live.R.string.clipping_create_clip_folder_name_hint;

    public static int authErrorNoHardware = com.cyterex.live.R.string.auth_error_no_hardware;

    public static int searchPublicationsHeader = com.cyterex.live.R.string.search_publications_header;

    public static int sortLabel = com.cyterex.live.R.string.sort_label;

    public static int loremIpsum = com.cyterex.live.R.string.lorem_ipsum;

    public static int workbookDeleteMessage = com.cyterex.live.R.string.workbook_delete_message;

    public static int actionHeaderAddToWorkbook = com.cyterex.live.R.string.action_header_add_to_workbook;

    public static int analystBioHeader = com.cyterex.live.R.string.analyst_bio_header;

    public static int errorNoConnectionAlertMessage = com.cyterex.live.R.string.ERROR_NO_CONNECTION_ALERT_MESSAGE;

    public static int offlineModalDownloadStatusPaused = com.cyterex.live.R.string.offline_modal_download_status_paused;

    /**
     * Today's popular-section key sits here, between the week and month entries declared elsewhere
     * in the class. All three are separate ids.
     */
    public static int researchSectionPopularToday = com.cyterex.live.R.string.RESEARCH_SECTION_POPULAR_TODAY;

    public static int pecrTextString = com.cyterex.live.R.string.pecr_text_string;

    public static int workbookNavigationFolderCreate = com.cyterex.live.R.string.workbook_navigation_folder_create;

    public static int configServerUrlWatchChartFoldersOnly = com.cyterex.live.R.string.CONFIG_SERVER_URL_WATCH_CHART_FOLDERS_ONLY;

    public static int helpTutorialSectionConnect = com.cyterex.live.R.string.help_tutorial_section_connect;

    public static int loginDialogMaliciousMessage = com.cyterex.live.R.string.login_dialog_malicious_message;

    public static int webviewTitleEcmDeal = com.cyterex.live.R.string.webview_title_ecm_deal;

    public static int resetApplicationDataInfo = com.cyterex.live.R.string.reset_application_data_info;

    public static int settingsFingerprintHeader = com.cyterex.live.R.string.settings_fingerprint_header;

    public static int loginHelpOpenInBrowser = com.cyterex.live.R.string.login_help_open_in_browser;

    public static int configServerUrlHelpRce = com.cyterex.live.R.string.CONFIG_SERVER_URL_HELP_RCE;

    public static int actionCeNavigationSaveForLater = com.cyterex.live.R.string.action_ce_navigation_save_for_later;

    public static int hint2faDialogContent = com.cyterex.live.R.string.hint_2fa_dialog_content;

    public static int actionHeaderLegal = com.cyterex.live.R.string.action_header_legal;

    public static int actionNavigationSearch = com.cyterex.live.R.string.action_navigation_search;

    public static int haSaveFail = com.cyterex.live.R.string.ha_save_fail;

    public static int agoNever = com.cyterex.live.R.string.ago_never;

    /**
     * The field and its key both use the spellings SEVER and ROUGE
     * (CONFIG_SEVER_URL_ROUGE_PACKAGES). A search for CONFIG_SERVER_URL finds neither, so search
     * with the name exactly as written.
     */
    public static int configSeverUrlRougePackages = com.cyterex.live.R.string.CONFIG_SEVER_URL_ROUGE_PACKAGES;

    public static int offlineDeleteUserData = com.cyterex.live.R.string.offline_delete_user_data;

    public static int errorTypeServerError = com.cyterex.live.R.string.ERROR_TYPE_SERVER_ERROR;

    public static int overlayPermissionDialogTitle = com.cyterex.live.R.string.overlay_permission_dialog_title;

    public static int ceEvents = com.cyterex.live.R.string.ce_events;

    public static int configServerUrlSearchSolrState = com.cyterex.live.R.string.CONFIG_SERVER_URL_SEARCH_SOLR_STATE;

    public static int defaultMagazineDescription = com.cyterex.live.R.string.default_magazine_description;

    public static int legalHeader = com.cyterex.live.R.string.legal_header;

    public static int configServerUrlAddHighlights = com.cyterex.live.R.string.CONFIG_SERVER_URL_ADD_HIGHLIGHTS;

    public static int companypageHeaderText = com.cyterex.live.R.string.companypage_header_text;

    public static int loginHelpBodyLink = com.cyterex.live.R.string.login_help_body_link;

    public static int workbookClippingUpdated = com.cyterex.live.R.string.workbook_clipping_updated;

    public static int sendButton = com.cyterex.live.R.string.send_button;

    public static int topthemesHeaderText = com.cyterex.live.R.string.topthemes_header_text;

    public static int navigationMenuCookiePolicy = com.cyterex.live.R.string.navigation_menu_cookie_policy;

    public static int workbookFolderName = com.cyterex.live.R.string.workbook_folder_name;

    public static int configServerUrlResearchPublication = com.cyterex.live.R.string.CONFIG_SERVER_URL_RESEARCH_PUBLICATION;

    public static int empty = com.cyterex.live.R.string.empty;

    public static int actionNavigationBriefcase = com.cyterex.live.R.string.action_navigation_briefcase;

    public static int haDeleteFail = com.cyterex.live.R.string.ha_delete_fail;

    public static int helpSectionContactus = com.cyterex.live.R.string.help_section_contactus;

    public static int appName = com.cyterex.live.R.string.app_name;

    public static int errorTypeAuthFailure = com.cyterex.live.R.string.ERROR_TYPE_AUTH_FAILURE;

    public static int offlineModalOptionWifi = com.cyterex.live.R.string.offline_modal_option_wifi;

    public static int suggestionRecent = com.cyterex.live.R.string.SUGGESTION_RECENT;

    public static int videoFormatNotSupportedTitle = com.cyterex.live.R.string.video_format_not_supported_title;

    public static int publicationUnknownTypeErrorMessage = com.cyterex.live.R.string.publication_unknown_type_error_message;

    public static int loginCheckbox = com.cyterex.live.R.string.login_checkbox;

    public static int defaultAnnotationItemAnnotationTime = com.cyterex.live.R.string.default_annotation_item_annotation_time;

    public static int calendarNoSavedText = com.cyterex.live.R.string.calendar_no_saved_text;

    public static int loginHelpAmericas = com.cyterex.live.R.string.login_help_americas;

    public static int welcomeMessage = com.cyterex.live.R.string.welcome_message;

    public static int searchSortRelevance = com.cyterex.live.R.string.search_sort_relevance;

    public static int sortRecentBookmarks = com.cyterex.live.R.string.sort_recent_bookmarks;

    public static int magazineSearch = com.cyterex.live.R.string.magazine_search;

    public static int workbookDuplicateFolderWarningTitle = com.cyterex.live.R.string.workbook_duplicate_folder_warning_title;

    public static int configServerUrlLogout = com.cyterex.live.R.string.CONFIG_SERVER_URL_LOGOUT;

    public static int actionHeaderAnalysts = com.cyterex.live.R.string.action_header_analysts;

    public static int drawerClose = com.cyterex.live.R.string.drawer_close;

    public static int actionHeaderTestView = com.cyterex.live.R.string.action_header_test_view;

    public static int fingerprintTeaserDescription = com.cyterex.live.R.string.fingerprint_teaser_description;

    public static int helpHeader = com.cyterex.live.R.string.help_header;

    public static int analystLessBiography = com.cyterex.live.R.string.analyst_less_biography;

    public static int errorParseAlertMessage = com.cyterex.live.R.string.ERROR_PARSE_ALERT_MESSAGE;

    public static int offlineModalDownloadStatusSuspendedWifi = com.cyterex.live.R.string.offline_modal_download_status_suspended_wifi;

    public static int suggestionCompany = com.cyterex.live.R.string.SUGGESTION_COMPANY;

    public static int versionCheckUpdate = com.cyterex.live.R.string.version_check_update;

    public static int pressBackTwiceToExit = com.cyterex.live.R.string.press_back_twice_to_exit;

    public static int workbookNavigationFolderRefreshing = com.cyterex.live.R.string.workbook_navigation_folder_refreshing;

    public static int ceSubscriptionDownloadFailedQuestion = com.cyterex.live.R.string.ce_subscription_download_failed_question;

    public static int configServerWorkbookAddClipping = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_ADD_CLIPPING;

    public static int dialogInitializingOffline = com.cyterex.live.R.string.dialog_initializing_offline;

    /**
     * loading, dialog_loading, ce_multimedia_loading, ce_subscriptions_loading and
     * dialog_please_wait are distinct keys. Each waiting text is edited on its own.
     */
    public static int loading = com.cyterex.live.R.string.loading;

    public static int debugToolsCrashTheApp = com.cyterex.live.R.string.debug_tools_crash_the_app;

    public static int buttonYes = com.cyterex.live.R.string.button_yes;

    /**
     * Unlike the message field above, this field keeps the WORKBOK spelling of its key,
     * WORKBOK_DUPLICATE_PUBLICATION_ERROR_TITLE. The two fields of the pair are spelled
     * differently from each other.
     */
    public static int workbokDuplicatePublicationErrorTitle = com.cyterex.live.R.string.WORKBOK_DUPLICATE_PUBLICATION_ERROR_TITLE;

    public static int errorMessageUnknownDesc = com.cyterex.live.R.string.error_message_unknown_desc;

    public static int configServerUrlSearchCollectionSolr = com.cyterex.live.R.string.CONFIG_SERVER_URL_SEARCH_COLLECTION_SOLR;

    public static int authErrorSensorFailed = com.cyterex.live.R.string.auth_error_sensor_failed;

    public static int sortDatePublished = com.cyterex.live.R.string.sort_date_published;

    public static int hintSearch = com.cyterex.live.R.string.hint_search;

    public static int actionHeaderShare = com.cyterex.live.R.string.action_header_share;

    public static int fingerprintKeysInvalidatedError= com.cyterex.live.R.string.fingerprint_keys_invalidated_error;

    public static int errorNetworkAlertMessage = com.cyterex.live.R.string.ERROR_NETWORK_ALERT_MESSAGE;

    public static int researchBrochureLinkPdf = com.cyterex.live.R.string.RESEARCH_BROCHURE_LINK_PDF;

    public static int pecrFunctionDisabledFunctionCookie = com.cyterex.live.R.string.pecr_function_disabled_function_cookie;

    public static int ceOfflineServiceStatusInfo = com.cyterex.live.R.string.ce_offline_service_status_info;

    public static int configServerUrlDisclaimer = com.cyterex.live.R.string.CONFIG_SERVER_URL_DISCLAIMER;

    public static int creditcenterHeaderTextTicker = com.cyterex.live.R.string.creditcenter_header_text_ticker;

    public static int buttonDone = com.cyterex.live.R.string.button_done;

    public static int loginHelpSendMailIntentTitle = com.cyterex.live.R.string.login_help_send_mail_intent_title;

    public static int exploreBrowseTitle = com.cyterex.live.R.string.explore_browse_title;

    public static int biometricAuthSubtitle = com.cyterex.live.R.string.biometric_auth_subtitle;

    public static int cancel = com.cyterex.live.R.string.cancel;

    /**
     * The key ends in messasge while the field ends in Message, so searching for the key by the
     * field's name misses it. loginDialogHookedMessage and loginDialogRootMessage map to keys
     * spelled the same way.
     */
    public static int loginDialogAppSignatureInvalidMessage = com.cyterex.live.R.string.login_dialog_app_signature_invalid_messasge;

    public static int loginHelpBodyTitleClient = com.cyterex.live.R.string.login_help_body_title_client;

    public static int tenantUrlAccessLink = com.cyterex.live.R.string.TENANT_URL_ACCESS_LINK;

    public static int touInstructions = com.cyterex.live.R.string.tou_instructions;

    public static int offlineModalPublicationsToDownload = com.cyterex.live.R.string.offline_modal_publications_to_download;

    public static int configServerUrlSearch = com.cyterex.live.R.string.CONFIG_SERVER_URL_SEARCH;

    /**
     * Its key is login_dialog_hooked_messasge, spelled as in
     * loginDialogAppSignatureInvalidMessage. The title half of the pair,
     * login_dialog_hooked_title, uses ordinary spelling.
     */
    public static int loginDialogHookedMessage = com.cyterex.live.R.string.login_dialog_hooked_messasge;

    public static int settingLinkbackText = com.cyterex.live.R.string.setting_linkback_text;

    public static int loginHelpEmail = com.cyterex.live.R.string.login_help_email;

    public static int actionHeaderEdit = com.cyterex.live.R.string.action_header_edit;

    /**
     * ERROR_TYPE_NO_CACHE is one more key in the ERROR_TYPE_* group. Like the rest, it has no
     * paired _ALERT_TITLE or _ALERT_MESSAGE entry declared alongside it.
     */
    public static int errorTypeNoCache = com.cyterex.live.R.string.ERROR_TYPE_NO_CACHE;

    public static int offlineModalPublicationsToDownloadNotAvail = com.cyterex.live.R.string.offline_modal_publications_to_download_not_avail;

    public static int calendarPermissionDialogTitle = com.cyterex.live.R.string.calendar_permission_dialog_title;

    public static int clippingCommentHeaderExcerpt = com.cyterex.live.R.string.clipping_comment_header_excerpt;

    public static int settingsFingerprintRegisteredSuccessfully = com.cyterex.live.R.string.settings_fingerprint_registered_successfully;

    public static int loginHelpSubtitle = com.cyterex.live.R.string.login_help_subtitle;

    public static int hintDeeplinkFingerprintNotSetContent = com.cyterex.live.R.string.hint_deeplink_fingerprint_not_set_content;

    public static int actionHeaderLogout = com.cyterex.live.R.string.action_header_logout;

    public static int fingerprintDialogTitle = com.cyterex.live.R.string.fingerprint_dialog_title;

    public static int errorAuthAlertMessage = com.cyterex.live.R.string.ERROR_AUTH_ALERT_MESSAGE;

    public static int errorTypeWrongContent = com.cyterex.live.R.string.ERROR_TYPE_WRONG_CONTENT;

    public static int pdfRenderingIssue = com.cyterex.live.R.string.pdf_rendering_issue;

    public static int ceMultimedia = com.cyterex.live.R.string.ce_multimedia;

    public static int configServerUrlCeSubscriptionPublications = com.cyterex.live.R.string.CONFIG_SERVER_URL_CE_SUBSCRIPTION_PUBLICATIONS;

    public static int contentDescDeleteButton = com.cyterex.live.R.string.content_desc_delete_button;

    public static int bookmarkFailedToBeRemoved = com.cyterex.live.R.string.bookmark_failed_to_be_removed;

    public static int publicationsHeader = com.cyterex.live.R.string.publications_header;

    /**
     * CONFIG_SERVER_URL_FINGERPRINT_REGISTRATION, _UNREGISTRATION, _CHALLENGE and _TOU are four
     * separate config keys. Each request text is kept apart and resolved through its own id.
     */
    public static int configServerUrlFingerprintRegistration = com.cyterex.live.R.string.CONFIG_SERVER_URL_FINGERPRINT_REGISTRATION;

    public static int actionHeaderFeedback = com.cyterex.live.R.string.action_header_feedback;

    public static int eqTickerHeaderText = com.cyterex.live.R.string.eq_ticker_header_text;

    public static int configServerWorkbookGetFolders = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_GET_FOLDERS;

    public static int noInternetConnection = com.cyterex.live.R.string.no_internet_connection;

    public static int offlineModalPublicationsToDownloadStatistic = com.cyterex.live.R.string.offline_modal_publications_to_download_statistic;

    public static int calendarSavedText = com.cyterex.live.R.string.calendar_saved_text;

    public static int clippingCreateClipAddComment = com.cyterex.live.R.string.clipping_create_clip_add_comment;

    public static int authErrorLockedOut = com.cyterex.live.R.string.auth_error_locked_out;

    public static int loginDialogNoContentTitle = com.cyterex.live.R.string.login_dialog_no_content_title;

    public static int searchHeaderTextWithPhrase = com.cyterex.live.R.string.search_header_text_with_phrase;

    public static int settingsWatchlistHeader = com.cyterex.live.R.string.settings_watchlist_header;

    public static int loginHintErrorEmployee = com.cyterex.live.R.string.login_hint_error_employee;

    public static int hintRsa = com.cyterex.live.R.string.hint_rsa;

    public static int offlineModalDownloadStatusInNavigationDrawer = com.cyterex.live.R.string.offline_modal_download_status_in_navigation_drawer;

    public static int fxoneUrlAccessLinks = com.cyterex.live.R.string.FXONE_URL_ACCESS_LINKS;

    public static int pecrDialogTurnOff = com.cyterex.live.R.string.pecr_dialog_turn_off;

    public static int configServerUrlDeleteHighlights = com.cyterex.live.R.string.CONFIG_SERVER_URL_DELETE_HIGHLIGHTS;

    public static int loginDialogNoContentMessage = com.cyterex.live.R.string.login_dialog_no_content_message;

    public static int searchFilters = com.cyterex.live.R.string.search_filters;

    public static int settingsGeneralHeader = com.cyterex.live.R.string.settings_general_header;

    public static int loginHelpTitle = com.cyterex.live.R.string.login_help_title;

    public static int workbookDeleteClippingTitle = com.cyterex.live.R.string.workbook_delete_clipping_title;

    public static int hintEnterMessage = com.cyterex.live.R.string.hint_enter_message;

    public static int actionHeaderOfflineSettings = com.cyterex.live.R.string.action_header_offline_settings;

    public static int fingerprintDisablingDialogMessage = com.cyterex.live.R.string.fingerprint_disabling_dialog_message;

    public static int errorAuthAlertTitle = com.cyterex.live.R.string.ERROR_AUTH_ALERT_TITLE;

    /**
     * The key has a double underscore, offline_download__storage_low, while the field name has no
     * gap. A search for offline_download_storage_low will not find it.
     */
    public static int offlineDownloadStorageLow = com.cyterex.live.R.string.offline_download__storage_low;

    public static int errorUnknownAlertMessage = com.cyterex.live.R.string.ERROR_UNKNOWN_ALERT_MESSAGE;

    public static int versionCheckNotificationTitle = com.cyterex.live.R.string.version_check_notification_title;

    public static int workbookMove = com.cyterex.live.R.string.workbook_move;

    public static int ceMultimediaLoading = com.cyterex.live.R.string.ce_multimedia_loading;

    public static int legalPrivacyPolicy = com.cyterex.live.R.string.legal_privacy_policy;

    public static int configServerUrlChartAddPlotToFolder = com.cyterex.live.R.string.CONFIG_SERVER_URL_CHART_ADD_PLOT_TO_FOLDER;

    public static int contentDescLogo = com.cyterex.live.R.string.content_desc_logo;

    public static int bookmarkFailedToBeSaved = com.cyterex.live.R.string.bookmark_failed_to_be_saved;

    public static int workbookClippingAdded = com.cyterex.live.R.string.workbook_clipping_added;

    public static int switchOffText = com.cyterex.live.R.string.switch_off_text;

    public static int nativeBridgeErrorTitle = com.cyterex.live.R.string.native_bridge_error_title;

    public static int workbookFolderCreating = com.cyterex.live.R.string.workbook_folder_creating;

    /**
     * email_recert_close_warning_message, tou_close_warning_message and
     * fingerprint_tou_close_warning_message are three distinct keys, so each close warning can be
     * worded separately.
     */
    public static int emailRecertCloseWarningMessage = com.cyterex.live.R.string.email_recert_close_warning_message;

    /**
     * hint_username_or_email, hint_username and message_username are separate keys. Switching a
     * form from one label to another means choosing a different field here, not editing a shared
     * entry.
     */
    public static int hintUsernameOrEmail = com.cyterex.live.R.string.hint_username_or_email;

    public static int actionHeaderToggleList = com.cyterex.live.R.string.action_header_toggle_list;

    public static int fingerprintTouCloseWarningMessage = com.cyterex.live.R.string.fingerprint_tou_close_warning_message;

    public static int helpSectionAbout = com.cyterex.live.R.string.help_section_about;

    public static int annotationSave = com.cyterex.live.R.string.annotation_save;

    public static int errorTimeoutAlertMessage = com.cyterex.live.R.string.ERROR_TIMEOUT_ALERT_MESSAGE;

    public static int suggestionKeyword = com.cyterex.live.R.string.SUGGESTION_KEYWORD;

    public static int versionCheckUpdateForcedTitle = com.cyterex.live.R.string.version_check_update_forced_title;

    public static int publicationManagerLinkInOffline = com.cyterex.live.R.string.publication_manager_link_in_offline;

    public static int ceSubscriptionsFailedToLoad = com.cyterex.live.R.string.ce_subscriptions_failed_to_load;

    public static int dialogNotNow = com.cyterex.live.R.string.dialog_not_now;

    /**
     * The field is logginIn and its key is loggging_in. Neither matches the other letter for
     * letter, so search by the key when tracing where the text is defined.
     */
    public static int logginIn = com.cyterex.live.R.string.loggging_in;

    public static int configServerUrlFeedbackDev = com.cyterex.live.R.string.CONFIG_SERVER_URL_FEEDBACK_DEV;

    public static int deeplinkHostName = com.cyterex.live.R.string.deeplink_host_name;

    public static int cabMove = com.cyterex.live.R.string.cab_move;

    public static int signinButton = com.cyterex.live.R.string.signin_button;

    public static int loginToggleRight = com.cyterex.live.R.string.login_toggle_right;

    public static int actionHeaderSeparator = com.cyterex.live.R.string.action_header_separator;

    public static int fingerprintKeyExpiredOrInvalid = com.cyterex.live.R.string.fingerprint_key_expired_or_invalid;

    public static int mifidUrlBlade = com.cyterex.live.R.string.MIFID_URL_BLADE;

    public static int pecrDialogWarningMessage = com.cyterex.live.R.string.pecr_dialog_warning_message;

    public static int defaultShareContactDept = com.cyterex.live.R.string.default_share_contact_dept;

    public static int creditcenterHeaderText = com.cyterex.live.R.string.creditcenter_header_text;

    public static int buttonDelete = com.cyterex.live.R.string.button_delete;

    public static int magazineLoadMoreButton = com.cyterex.live.R.string.magazine_load_more_button;

    public static int loginHelpEmeaPhone = com.cyterex.live.R.string.login_help_emea_phone;

    public static int errorPublicationUnknownType = com.cyterex.live.R.string.error_publication_unknown_type;

    public static int configServerWorkbookUpdateClipping = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_UPDATE_CLIPPING;

    public static int authErrorTimeout = com.cyterex.live.R.string.auth_error_timeout;

    public static int helpSectionResearchBrochure = com.cyterex.live.R.string.help_section_research_brochure;

    public static int actionHeaderDateRange = com.cyterex.live.R.string.action_header_date_range;

    /**
     * The field and key share the spelling swich (env_swich_dialog_title). Its content partner
     * envSwichDialogContent maps to env_swich_dialog_content with the same spelling.
     */
    public static int envSwichDialogTitle = com.cyterex.live.R.string.env_swich_dialog_title;

    public static int actionNavigationMarkets = com.cyterex.live.R.string.action_navigation_markets;

    public static int agoFuture = com.cyterex.live.R.string.ago_future;

    public static int versionCheckAppdisabled = com.cyterex.live.R.string.version_check_appdisabled;

    public static int offlineModalPublicationsToDownloadFinish = com.cyterex.live.R.string.offline_modal_publications_to_download_finish;

    public static int clearText = com.cyterex.live.R.string.clear_text;

    public static int authErrorHardwareUnavailable = com.cyterex.live.R.string.auth_error_hardware_unavailable;

    public static int internetConnectionRestored = com.cyterex.live.R.string.internet_connection_restored;

    public static int actionHeaderWatch = com.cyterex.live.R.string.action_header_watch;

    public static int fingerprintUserInvalid = com.cyterex.live.R.string.fingerprint_user_invalid;

    public static int configServerUrlFingerprintChallenge = com.cyterex.live.R.string.CONFIG_SERVER_URL_FINGERPRINT_CHALLENGE;

    public static int defaultAnnotationItemAnnotationText = com.cyterex.live.R.string.default_annotation_item_annotation_text;

    public static int calendarFailedText = com.cyterex.live.R.string.calendar_failed_text;

    public static int helpTutorialSectionResearch = com.cyterex.live.R.string.help_tutorial_section_research;

    public static int loginHelpAmericasPhone = com.cyterex.live.R.string.login_help_americas_phone;

    public static int searchString = com.cyterex.live.R.string.search_string;

    public static int sortRecentPublications = com.cyterex.live.R.string.sort_recent_publications;

    public static int messageUsername = com.cyterex.live.R.string.message_username;

    public static int workbookDuplicatePublicationWarningTitle = com.cyterex.live.R.string.workbook_duplicate_publication_warning_title;

    public static int configServerUrlPecr = com.cyterex.live.R.string.CONFIG_SERVER_URL_PECR;

    public static int actionHeaderAnnotate = com.cyterex.live.R.string.action_header_annotate;

    public static int drawerOpen = com.cyterex.live.R.string.drawer_open;

    public static int hintUsername = com.cyterex.live.R.string.hint_username;

    public static int actionHeaderToggleGrid = com.cyterex.live.R.string.action_header_toggle_grid;

    public static int fingerprintTouAcceptance = com.cyterex.live.R.string.fingerprint_tou_acceptance;

    public static int actionSort = com.cyterex.live.R.string.action_sort;

    public static int analystMoreBiography = com.cyterex.live.R.string.analyst_more_biography;

    public static int errorServerAlertMessage = com.cyterex.live.R.string.ERROR_SERVER_ALERT_MESSAGE;

    public static int offlineModalMemoryStatsApp = com.cyterex.live.R.string.offline_modal_memory_stats_app;

    public static int suggestionGeneral = com.cyterex.live.R.string.SUGGESTION_GENERAL;

    public static int versionCheckUpdateAdvisedTitle = com.cyterex.live.R.string.version_check_update_advised_title;

    public static int publicationAccessRestrictedMessage = com.cyterex.live.R.string.publication_access_restricted_message;

    public static int workbookRequestFailed = com.cyterex.live.R.string.workbook_request_failed;

    public static int ceSubscriptions = com.cyterex.live.R.string.ce_subscriptions;

    public static int configServerWorkbookAddClippings = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_ADD_CLIPPINGS;

    /**
     * dialogLoading maps to dialog_loading, distinct from the plain loading key, so changing one
     * progress text does not affect the other.
     */
    public static int dialogLoading = com.cyterex.live.R.string.dialog_loading;

    public static int configServerUrlEqDisclosures = com.cyterex.live.R.string.CONFIG_SERVER_URL_EQ_DISCLOSURES;

    public static int debugToolsRaiseException = com.cyterex.live.R.string.debug_tools_raise_exception;

    public static int cabEdit = com.cyterex.live.R.string.cab_edit;

    public static int loginHelpJapanPhone = com.cyterex.live.R.string.login_help_japan_phone;

    public static int fingerprintLockedOut = com.cyterex.live.R.string.fingerprint_locked_out;

    public static int pecrFunctionDisabledFunctionCookieSettings = com.cyterex.live.R.string.pecr_function_disabled_function_cookie_settings;

    public static int buttonNo = com.cyterex.live.R.string.button_no;

    public static int searchAddFilter = com.cyterex.live.R.string.search_add_filter;

    public static int loginHelpSingapore = com.cyterex.live.R.string.login_help_singapore;

    public static int workbookClippingsNotDeleted = com.cyterex.live.R.string.workbook_clippings_not_deleted;

    public static int offlineDeleteUserDataResetButton = com.cyterex.live.R.string.offline_delete_user_data_reset_button;

    public static int password = com.cyterex.live.R.string.password;

    public static int workbookFoldersNotDeleted = com.cyterex.live.R.string.workbook_folders_not_deleted;

    public static int helpSectionHelpTopics = com.cyterex.live.R.string.help_section_help_topics;

    public static int loginDialogAppSignatureInvalidTitle = com.cyterex.live.R.string.login_dialog_app_signature_invalid_title;

    public static int publicationUnsupportedTypeExcelErrorMessage = com.cyterex.live.R.string.publication_unsupported_type_excel_error_message;

    public static int uaReadershipFireAndForget = com.cyterex.live.R.string.UA_READERSHIP_FIRE_AND_FORGET;

    public static int helpTutorialSectionWorkbook = com.cyterex.live.R.string.help_tutorial_section_workbook;

    public static int envSwichDialogContent = com.cyterex.live.R.string.env_swich_dialog_content;

    public static int actionNavigationFxoneDesign = com.cyterex.live.R.string.action_navigation_fxone_design;

    public static int agoDays = com.cyterex.live.R.string.ago_days;

    public static int configServerWorkbookGetAllClippings = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_GET_ALL_CLIPPINGS;

    public static int noConnectionHeader = com.cyterex.live.R.string.no_connection_header;

    public static int offlineModalPublicationsToDownloadChecking = com.cyterex.live.R.string.offline_modal_publications_to_download_checking;

    public static int configServerUrlSearchByPubid = com.cyterex.live.R.string.CONFIG_SERVER_URL_SEARCH_BY_PUBID;

    public static int accessRemovedDefaultPage = com.cyterex.live.R.string.ACCESS_REMOVED_DEFAULT_PAGE;

    public static int authErrorAuthenticationFailed = com.cyterex.live.R.string.auth_error_authentication_failed;

    public static int settingsFingerprintEnableErrorMessage = com.cyterex.live.R.string.settings_fingerprint_enable_error_message;

    public static int loginHelpJapan = com.cyterex.live.R.string.login_help_japan;

    public static int workbookClippingsMoved = com.cyterex.live.R.string.workbook_clippings_moved;

    public static int configServerUrlHelp = com.cyterex.live.R.string.CONFIG_SERVER_URL_HELP;

    public static int actionCeNavigationHome = com.cyterex.live.R.string.action_ce_navigation_home;

    public static int highlightDateYesterday = com.cyterex.live.R.string.highlight_date_yesterday;

    public static int actionHeaderHighlightAnnotate = com.cyterex.live.R.string.action_header_highlight_annotate;

    public static int errorSimpleConfirm = com.cyterex.live.R.string.error_simple_confirm;

    /**
     * agoMinutes (ago_minutes) and agoMinute (ago_minute) form the minute pair. Like the hour and
     * day pairs, they are plain strings rather than one plurals resource.
     */
    public static int agoMinutes = com.cyterex.live.R.string.ago_minutes;

    public static int configServerWorkbookUpdateFolder = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_UPDATE_FOLDER;

    public static int errorTypeResponseError = com.cyterex.live.R.string.ERROR_TYPE_RESPONSE_ERROR;

    public static int overlayPermissionDialogMessage = com.cyterex.live.R.string.overlay_permission_dialog_message;

    public static int workbookFoldersDeleted = com.cyterex.live.R.string.workbook_folders_deleted;

    public static int ceAccessResearchOffline = com.cyterex.live.R.string.ce_access_research_offline;

    /**
     * The CONFIG_SERVER_URL search keys (SEARCH, SEARCH_SOLR, SEARCH_SOLR_STATE,
     * SEARCH_SOLR_USER_STATE, SEARCH_CONFIG, SEARCH_COLLECTION_SOLR, the two TYPE_AHEAD keys and
     * the PUBID keys) each hold their own text. Changing one endpoint leaves the rest as they
     * were.
     */
    public static int configServerUrlSearchSolr = com.cyterex.live.R.string.CONFIG_SERVER_URL_SEARCH_SOLR;

    public static int defaultMagazineDatetime = com.cyterex.live.R.string.default_magazine_datetime;

    public static int configRceAllMenuItems = com.cyterex.live.R.string.CONFIG_RCE_ALL_MENU_ITEMS;

    public static int clippingExcerptFrom = com.cyterex.live.R.string.clipping_excerpt_from;

    public static int authErrorUnknown = com.cyterex.live.R.string.auth_error_unknown;

    public static int searchToolInvalidString = com.cyterex.live.R.string.search_tool_invalid_string;

    public static int supportedVendorHeaderText = com.cyterex.live.R.string.supported_vendor_header_text;

    public static int multipleCalendarSavedText = com.cyterex.live.R.string.multiple_calendar_saved_text;

    public static int workbookFolderCreated = com.cyterex.live.R.string.workbook_folder_created;

    public static int actionHeaderBrowse = com.cyterex.live.R.string.action_header_browse;

    public static int annotationBoxHeader = com.cyterex.live.R.string.annotation_box_header;

    public static int errorServerAlertTitle = com.cyterex.live.R.string.ERROR_SERVER_ALERT_TITLE;

    public static int offlineModalMemoryStatsUsed = com.cyterex.live.R.string.offline_modal_memory_stats_used;

    public static int suggestionHubs = com.cyterex.live.R.string.SUGGESTION_HUBS;

    public static int publicationLaunchError = com.cyterex.live.R.string.publication_launch_error;

    public static int configServerWorkbookAddFolder = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_ADD_FOLDER;

    public static int helpTopicsHeader = com.cyterex.live.R.string.help_topics_header;

    public static int loginDialogHookedTitle = com.cyterex.live.R.string.login_dialog_hooked_title;

    public static int webviewTitleBarxFx = com.cyterex.live.R.string.webview_title_barx_fx;

    public static int researchBrowseHeaderText = com.cyterex.live.R.string.research_browse_header_text;

    public static int settingsFingerprintDisableErrorMessage = com.cyterex.live.R.string.settings_fingerprint_disable_error_message;

    public static int loginHelpEmea = com.cyterex.live.R.string.login_help_emea;

    public static int configServerUrlFingerprintUnregistration = com.cyterex.live.R.string.CONFIG_SERVER_URL_FINGERPRINT_UNREGISTRATION;

    public static int acceptString = com.cyterex.live.R.string.accept_string;

    public static int highlightDateToday = com.cyterex.live.R.string.highlight_date_today;

    public static int actionHeaderHighlight = com.cyterex.live.R.string.action_header_highlight;

    public static int actionNavigationResearch = com.cyterex.live.R.string.action_navigation_research;

    /**
     * The ha_load_fail, ha_save_fail, ha_delete_fail and ha_delete_success keys are separate from
     * CONFIG_SERVER_URL_LOAD_HIGHLIGHTS, CONFIG_SERVER_URL_ADD_HIGHLIGHTS and
     * CONFIG_SERVER_URL_DELETE_HIGHLIGHTS. Message text and request text are edited independently.
     */
    public static int haLoadFail = com.cyterex.live.R.string.ha_load_fail;

    public static int agoMinute = com.cyterex.live.R.string.ago_minute;

    public static int configServerWorkbookMoveClipping = com.cyterex.live.R.string.CONFIG_SERVER_WORKBOOK_MOVE_CLIPPING;

    public static int noSearchResults = com.cyterex.live.R.string.no_search_results;

    public static int errorTypeParseError = com.cyterex.live.R.string.ERROR_TYPE_PARSE_ERROR;

    /**
     * ok maps to the key ok, a different entry from button_ok, so the two can show different text.
     */
    public static int ok = com.cyterex.live.R.string.ok;

    public static int cancelButton = com.cyterex.live.R.string.cancel_button;

    public static int configServerUrlSearchConfig = com.cyterex.live.R.string.CONFIG_SERVER_URL_SEARCH_CONFIG;

    public static int defaultMagazineCategoryName = com.cyterex.live.R.string.default_magazine_category_name;

    public static int internetConnectionRestoredNoSession = com.cyterex.live.R.string.internet_connection_restored_no_session;

    public static int configEqDisclosuresTitle = com.cyterex.live.R.string.CONFIG_EQ_DISCLOSURES_TITLE;

    public static int clippingCreateClipHeader = com.cyterex.live.R.string.clipping_create_clip_header;

    public static int loginHelpBodySigClient = com.cyterex.live.R.string.login_help_body_sig_client;

    public static int workbookClippingsDeleted = com.cyterex.live.R.string.workbook_clippings_deleted;

    public static int sessionExpiredMessage = com.cyterex.live.R.string.session_expired_message;

    public static int touAcceptance = com.cyterex.live.R.string.tou_acceptance;

    public static int noBookmarksMessage = com.cyterex.live.R.string.no_bookmarks_message;

    public static int workbookFolderRename = com.cyterex.live.R.string.workbook_folder_rename;

    public static int configServerUrlRsxContentArchiveBase = com.cyterex.live.R.string.CONFIG_SERVER_URL_RSX_CONTENT_ARCHIVE_BASE;

    public static int enable = com.cyterex.live.R.string.enable;

    public static int actionNavigationCeMultimedia = com.cyterex.live.R.string.action_navigation_ce_multimedia;

    public static int haDeleteSuccess = com.cyterex.live.R.string.ha_delete_success;

    public static int helpSectionDebugTools = com.cyterex.live.R.string.help_section_debug_tools;

    public static int appVersion = com.cyterex.live.R.string.app_version;

    public static int errorTypeNetworkError = com.cyterex.live.R.string.ERROR_TYPE_NETWORK_ERROR;

    public static int offlineModalPublicationsCount = com.cyterex.live.R.string.offline_modal_publications_count;

    public static int suggestionTheme = com.cyterex.live.R.string.SUGGESTION_THEME;

    public static int watchlistEditDeliverAtPickerTitle = com.cyterex.live.R.string.watchlist_edit_deliver_at_picker_title;

    public static int publicationUnsupportedTypeErrorMessage = com.cyterex.live.R.string.publication_unsupported_type_error_message;

    public static int loginDevmodeClicksLeft = com.cyterex.live.R.string.login_devmode_clicks_left;

    public static int defaultAnnotationItemHighlightedText = com.cyterex.live.R.string.default_annotation_item_highlighted_text;

    public static int calendarPermissionDialogMessage = com.cyterex.live.R.string.calendar_permission_dialog_message;

    /**
     * The third key with the messasge ending is login_dialog_root_messasge. Its title,
     * loginDialogRootTitle, maps to the normally spelled login_dialog_root_title.
     */
    public static int loginDialogRootMessage = com.cyterex.live.R.string.login_dialog_root_messasge;

    public static int webviewTitleRceHome = com.cyterex.live.R.string.webview_title_rce_home;

    public static int searchNoResults = com.cyterex.live.R.string.search_no_results;

    public static int sortDateSaved = com.cyterex.live.R.string.sort_date_saved;

    public static int logoutText = com.cyterex.live.R.string.logout_text;

    public static int workbookDeleteFolderTitle = com.cyterex.live.R.string.workbook_delete_folder_title;

    public static int configServerUrlLoadHighlights = com.cyterex.live.R.string.CONFIG_SERVER_URL_LOAD_HIGHLIGHTS;

    public static int actionHeaderAddToBookmark = com.cyterex.live.R.string.action_header_add_to_bookmark;

    public static int dismiss = com.cyterex.live.R.string.dismiss;

    public static int actionHeaderSort = com.cyterex.live.R.string.action_header_sort;

    public static int fingerprintNotRecognized = com.cyterex.live.R.string.fingerprint_not_recognized;

    public static int helpContactHeader = com.cyterex.live.R.string.help_contact_header;

    public static int alertScrollRequiredTitle = com.cyterex.live.R.string.alert_scroll_required_title;

    public static int errorNetworkAlertTitle = com.cyterex.live.R.string.ERROR_NETWORK_ALERT_TITLE;

    public static int offlineModalDownloadStatusInNavigationDrawerCompleted = com.cyterex.live.R.string.offline_modal_download_status_in_navigation_drawer_completed;

    public static int researchSectionPopularMonth = com.cyterex.live.R.string.RESEARCH_SECTION_POPULAR_MONTH;

    public static int versionCheckOk = com.cyterex.live.R.string.version_check_ok;

    public static int pecrFunctionDisabledTitle = com.cyterex.live.R.string.pecr_function_disabled_title;

    public static int workbookMoveTo = com.cyterex.live.R.string.workbook_move_to;

    public static int ceRemoveBookmark = com.cyterex.live.R.string.ce_remove_bookmark;

    public static int configServerUrlTypeAheadSearchSolr = com.cyterex.live.R.string.CONFIG_SERVER_URL_TYPE_AHEAD_SEARCH_SOLR;

    public static int dialogAboutTitle = com.cyterex.live.R.string.dialog_about_title;

    public static int legalTou = com.cyterex.live.R.string.legal_tou;

    /**
     * date_today and date_yesterday are separate from highlight_date_today and
     * highlight_date_yesterday. Relative-date labels in the two places can therefore differ.
     */
    public static int dateToday = com.cyterex.live.R.string.date_today;

    /**
     * This is the last static initializer, so once it runs the class is fully initialized and
     * every field holds its id.
     */
    public static int buttonOk = com.cyterex.live.R.string.button_ok;

    // Routes calls by id; only the image loader lookup is handled here.
    private Object dispatch(int id, Object... args) {
        // Java's % keeps the sign of its left operand. A negative id therefore yields a zero or
        // negative remainder and never reaches the positive case, and a divisor of zero throws
        // ArithmeticException. The divisor is the XOR of a fixed constant with
        // DispatchKeys.mask(), so which ids match depends on that mask. A match needs a divisor
        // whose magnitude exceeds 2982. With a divisor of 5000, for example, ids 2982 and 7982
        // both give 2982, while 2981 gives 2981 and falls to default.
        switch (id % (0x83c49a4c ^ DispatchKeys.mask())) {
            // This is the only handled case. Any other remainder returns null rather than
            // throwing, so callers of call and getImageLoader must treat null as "no result".
            case 2982:
                // dispatchInstance(342628) runs first, and only whether it returns null is used.
                // If it is null, the method returns null without reading
                // NewImageManagerFactory.instance. Otherwise the loader comes from a second,
                // separate call on that static instance field, cast to ImageLoader. A non-null
                // first result that is not an ImageManagerImpl, or a second result that is not an
                // ImageLoader, fails its cast with ClassCastException. A null instance field at
                // that point throws NullPointerException.
                return (ImageManagerImpl) NewImageManagerFactory.dispatchInstance(342628) == null ? null
                        : (ImageLoader) NewImageManagerFactory.instance.dispatch(102188);
            // Remainders other than 2982, including every negative one, end here and produce null
            // instead of an exception.
            default:
                return null;
        }
    }

    /**
     * Satisfies the provider interface's generic entry point. It passes the id and arguments
     * straight to dispatch, so its result for any id equals dispatch's: the loader when the
     * remainder is 2982, otherwise null. Callers receive an Object and must cast it themselves.
     */
    @Override
    public Object call(int id, Object... args) {
        return dispatch(id, args);
    }

    @Override
    public ImageLoader getImageLoader() {
        // Returns the loader only when 225389 reduced by the divisor equals 2982, which depends on
        // DispatchKeys.mask(). Otherwise the default branch gives null. Casting null to
        // ImageLoader succeeds, so callers get null rather than an exception and must check for it
        // before use.
        return (ImageLoader) dispatch(225389);
    }

}
