/*
 * Collects style resource IDs from R.style into public static int fields and exposes one dispatch
 * operation. Each field is set once when the class initializes and stays writable. dispatch
 * reduces its code modulo a value derived from KeyProvider.value(). The matching case passes
 * args[0] as a String to ResearchEngine.dispatchStatic and returns the negation of the Boolean it
 * gets back, boxed as an Object. Every other remainder returns null, so callers must tell a null
 * result apart from false.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.research.ResearchEngine;
import com.cyterex.live.R;

public class StyleIds implements Dispatchable {
  /**
   * The fields are not final: each holds a copy of its R.style constant taken at class load, and
   * reassigning one changes what later readers see but not the resource itself. Most field names
   * are the resource name in camel case with a Style suffix; the GridMagazine entries, spread
   * through the list, form Standard, Featured and Multipart families with date, summary, title,
   * sector title and icon styles, and Multipart adds LibraryText.
   */
  public static int gridMagazineMultipartDateStyle = R.style.GridMagazine_Multipart_Date;
  /**
   * The ListMagazine entries cover summary, sector title, publication title, date and multimedia
   * icon styles plus the base ListMagazine style.
   */
  public static int listMagazineSummaryStyle = R.style.ListMagazine_Summary;
  public static int textBlackBoldStyle = R.style.TextBlackBold;
  /**
   * Animations_PopUpMenu and Animations_PopDownMenu each have Left, Right, Center and Reflect
   * variants spread through the list; each variant is a separate resource ID.
   */
  public static int animationsPopUpMenuStyle = R.style.Animations_PopUpMenu;
  public static int gridMagazineStandardMultimediaIconStyle = R.style.GridMagazine_Standard_MultimediaIcon;
  public static int myActionBarStyle = R.style.MyActionBar;
  public static int textViewGreyHeadingStyle = R.style.TextViewGreyHeading;
  public static int animationsPopUpMenuRightStyle = R.style.Animations_PopUpMenu_Right;
  /**
   * The FullScreenDialog entries cover the base style plus header, header divider, title and the
   * plain, confirm and cancel button styles.
   */
  public static int fullScreenDialogButtonStyle = R.style.FullScreenDialog_Button;
  public static int myActionBarTabsStyle = R.style.MyActionBarTabs;
  public static int buttonDefaultWhiteBottomStyle = R.style.Button_DefaultWhite_Bottom;
  public static int myBarWidgetThemeStyle = R.style.MyBarWidgetTheme;
  public static int buttonDefaultWhiteStyle = R.style.Button_DefaultWhite;
  /**
   * The LogoutDialog entries cover the base dialog, its window title and a medium text appearance.
   */
  public static int logoutDialogStyle = R.style.LogoutDialog;
  public static int textGreyNormalStyle = R.style.TextGreyNormal;
  public static int animationsPopUpMenuCenterStyle = R.style.Animations_PopUpMenu_Center;
  public static int widgetStyle = R.style.Widget;
  public static int myMenuTextAppearanceStyle = R.style.MyMenuTextAppearance;
  public static int animationsPopDownMenuLeftStyle = R.style.Animations_PopDownMenu_Left;
  public static int fullScreenDialogHeaderDividerStyle = R.style.FullScreenDialog_HeaderDivider;
  /**
   * The Popup entries cover button, member, cancel button, input, ok button and header styles.
   */
  public static int popupButtonStyle = R.style.PopupButton;
  public static int gridMagazineStandardDateStyle = R.style.GridMagazine_Standard_Date;
  public static int buttonStyleModalHeaderCancelButtonStyle = R.style.ButtonStyle_modalHeader_cancelButton;
  public static int listMagazineSectorTitleStyle = R.style.ListMagazine_SectorTitle;
  public static int gridMagazineMultipartLibraryTextStyle = R.style.GridMagazine_Multipart_LibraryText;
  public static int animationsPopDownMenuRightStyle = R.style.Animations_PopDownMenu_Right;
  public static int customThemeProgressDialogStyle = R.style.Custom_Theme_ProgressDialog;
  public static int gridMagazineStandardSummaryStyle = R.style.GridMagazine_Standard_Summary;
  public static int popupMemberStyle = R.style.PopupMember;
  public static int gridMagazineFeaturedMultimediaIconStyle = R.style.GridMagazine_Featured_MultimediaIcon;
  public static int animationsStyle = R.style.Animations;
  public static int myActionButtonOverflowStyle = R.style.MyActionButtonOverflow;
  public static int gridMagazineMultipartPublicationTitleStyle = R.style.GridMagazine_Multipart_PublicationTitle;
  public static int fullScreenDialogStyle = R.style.FullScreenDialog;
  public static int listMagazinePublicationTitleStyle = R.style.ListMagazine_PublicationTitle;
  public static int textAppearanceErrorHintStyle = R.style.TextAppearance_errorHint;
  public static int gridMagazineMultipartStyle = R.style.GridMagazine_Multipart;
  public static int animationsPopDownMenuReflectStyle = R.style.Animations_PopDownMenu_Reflect;
  public static int fullScreenDialogTitleStyle = R.style.FullScreenDialog_Title;
  public static int popupCancelButtonStyle = R.style.PopupCancelButton;
  public static int fullScreenDialogConfirmButtonStyle = R.style.FullScreenDialog_ConfirmButton;
  public static int myDropDownListViewStyle = R.style.MyDropDownListView;
  public static int gridMagazineMultipartSectorTitleStyle = R.style.GridMagazine_Multipart_SectorTitle;
  public static int gridMagazineFeaturedPublicationTitleStyle = R.style.GridMagazine_Featured_PublicationTitle;
  public static int myActionBarTitleStyle = R.style.MyActionBarTitle;
  public static int buttonStyle = R.style.Button;
  public static int gridMagazineFeaturedStyle = R.style.GridMagazine_Featured;
  public static int popupInputStyle = R.style.PopupInput;
  public static int logoutDialogDialogWindowTitleStyle = R.style.LogoutDialog_DialogWindowTitle;
  public static int textToastDialogStyle = R.style.TextToastDialog;
  public static int animationsPopUpMenuLeftStyle = R.style.Animations_PopUpMenu_Left;
  public static int customThemeDialogStyle = R.style.Custom_Theme_Dialog;
  public static int gridMagazineStandardSectorTitleStyle = R.style.GridMagazine_Standard_SectorTitle;
  public static int themeLegalDialogStyle = R.style.Theme_LegalDialog;
  public static int appBaseThemeStyle = R.style.AppBaseTheme;
  public static int logoutDialogTextAppearanceMediumStyle = R.style.LogoutDialog_TextAppearance_Medium;
  public static int textViewGreyBodyStyle = R.style.TextViewGreyBody;
  public static int animationsPopUpMenuReflectStyle = R.style.Animations_PopUpMenu_Reflect;
  public static int popUpWindowPercentageStyle = R.style.PopUpWindowPercentage;
  public static int buttonStyleLoginUserTypeStyle = R.style.ButtonStyle_loginUserType;
  public static int listMagazineDateStyle = R.style.ListMagazine_Date;
  public static int buttonStyleModalHeaderOkButtonStyle = R.style.ButtonStyle_modalHeader_okButton;
  public static int fullScreenDialogHeaderStyle = R.style.FullScreenDialog_Header;
  public static int myPopupMenuStyle = R.style.MyPopupMenu;
  public static int gridMagazineMultipartSummaryStyle = R.style.GridMagazine_Multipart_Summary;
  public static int buttonStyleDisableableButtonStyle = R.style.ButtonStyle_disableableButton;
  public static int gridMagazineStandardPublicationTitleStyle = R.style.GridMagazine_Standard_PublicationTitle;
  public static int gridMagazineFeaturedDateStyle = R.style.GridMagazine_Featured_Date;
  public static int activityReactNativeThemeStyle = R.style.ActivityReactNativeTheme;
  /**
   * The resource name here already ends in Style, so the field name does not repeat the suffix.
   */
  public static int filterDialogStyle = R.style.FilterDialogStyle;
  public static int listMagazineMultimediaIconStyle = R.style.ListMagazine_MultimediaIcon;
  public static int radioButtonStyle = R.style.RadioButton;
  public static int gridMagazineFeaturedSummaryStyle = R.style.GridMagazine_Featured_Summary;
  public static int animationsPopDownMenuCenterStyle = R.style.Animations_PopDownMenu_Center;
  public static int popUpWindowStyle = R.style.PopUpWindow;
  public static int gridMagazineStandardStyle = R.style.GridMagazine_Standard;
  public static int dialogAnimationStyle = R.style.DialogAnimation;
  public static int listMagazineStyle = R.style.ListMagazine;
  public static int popupOkButtonStyle = R.style.PopupOkButton;
  public static int gridMagazineFeaturedSectorTitleStyle = R.style.GridMagazine_Featured_SectorTitle;
  public static int animationsPopDownMenuStyle = R.style.Animations_PopDownMenu;
  public static int gridMagazineStyle = R.style.GridMagazine;
  public static int popupHeaderStyle = R.style.PopupHeader;
  public static int fullScreenDialogCancelButtonStyle = R.style.FullScreenDialog_CancelButton;
  public static int myActionButtonStyle = R.style.MyActionButton;
  public static int gridMagazineMultipartMultimediaIconStyle = R.style.GridMagazine_Multipart_MultimediaIcon;

  private Object isResearchDisabled(int code, Object... args) {
    // Only remainder 3182 is handled; any other code gives null.
    switch(code % (0x83c49a4c ^ KeyProvider.value())) {
      case 3182:
        // args[0] must be a String or null, or the cast fails. The result of dispatchStatic is
        // unboxed before it is negated, so a null result would throw NullPointerException.
        return !(Boolean) ResearchEngine.dispatchStatic(372704, (String) args[0]);
      default:
        return null;
    }
  }

  @Override
  public Object dispatch(int code, Object... args) {
    return this.isResearchDisabled(code, args);
  }
}
