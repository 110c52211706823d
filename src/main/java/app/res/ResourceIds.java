/*
 * Integer constants named after resources, in three groups: toolbar and search-view labels,
 * app-level names, and a set of short single-word names. As static final ints they are
 * compile-time constants.
 */
package app.res;

public final class ResourceIds
{
  /**
   * The compiler inlines these values into any class that reads them. Changing a value only takes
   * effect in a class once that class is recompiled.
   */
  public static final int abc_action_bar_home_description = 2131820545;
  public static final int abc_action_bar_up_description = 2131820546;
  public static final int abc_action_menu_overflow_description = 2131820547;
  public static final int abc_action_mode_done = 2131820548;
  public static final int abc_activity_chooser_view_see_all = 2131820549;
  public static final int abc_activitychooserview_choose_application = 2131820550;
  public static final int abc_capital_off = 2131820551;
  public static final int abc_capital_on = 2131820552;
  public static final int abc_search_hint = 2131820563;
  public static final int abc_searchview_description_clear = 2131820564;
  public static final int abc_searchview_description_query = 2131820565;
  public static final int abc_searchview_description_search = 2131820566;
  public static final int abc_searchview_description_submit = 2131820567;
  public static final int abc_searchview_description_voice = 2131820568;
  public static final int abc_shareactionprovider_share_with = 2131820569;
  public static final int abc_shareactionprovider_share_with_application = 2131820570;
  public static final int abc_toolbar_collapse_description = 2131820571;

  public static final int app_name = 2131820579;
  public static final int search_menu_title = 2131820674;
  public static final int status_bar_notification_info_overflow = 2131820678;

  /**
   * Unlike the first group, the values here are not in ascending order, so the order of
   * declaration says nothing about the numbers.
   */
  public static final int whisper = 2131820691;
  public static final int rise = 2131820664;
  public static final int metropolis = 2131820614;
  public static final int mars = 2131820611;
  public static final int lime = 2131820610;
  public static final int haan = 2131820604;
  public static final int cruz = 2131820594;
  public static final int clarendon = 2131820590;
  public static final int bluemess = 2131820583;
  public static final int audrey = 2131820582;
  public static final int april = 2131820581;
  public static final int amazon = 2131820578;
  public static final int adele = 2131820572;
  public static final int starlit = 2131820677;
  public static final int struck = 2131820679;
  public static final int oldman = 2131820656;
}
