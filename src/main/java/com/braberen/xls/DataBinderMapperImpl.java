/*
 * Maps this module's layout resource ids to their data binding classes for the androidx data
 * binding runtime. The static layoutIndex table turns each R.layout id into a dense local index
 * from 1 to 105. getDataBinder looks the id up, requires the root view to carry a tag, and passes
 * the index to one of three helper methods by blocks of 50; each helper checks the exact
 * "layout/<name>_0" tag before building the binding. getLayoutId goes the other way, from such a
 * tag string back to an R.layout id by reflection. collectDependencies lists four more mappers,
 * and an id missing from layoutIndex makes both getDataBinder overloads return null.
 */
package com.braberen.xls;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AptAddImageBinding;
import app.databinding.AddButtonBinding;
import app.databinding.AptImageDefaultBinding;
import app.databinding.AtyMainBinding;
import app.databinding.AtyPayBinding;
import app.databinding.AtySplashBinding;
import app.databinding.DlgAreaItemBinding;
import app.databinding.DlgCallItemBinding;
import app.databinding.DlgMessageBinding;
import app.databinding.PayDialogBinding;
import app.databinding.DlgSecretBinding;
import app.databinding.DlgSkuItemBinding;
import app.databinding.DlgTjBinding;
import app.databinding.DlgUnionPayBinding;
import app.databinding.DlgUnionPayTypeBinding;
import app.databinding.CardSelectBinding;
import app.databinding.FrgAccountAndSafeBinding;
import app.databinding.FrgAchievementBinding;
import app.databinding.FrgAchievementItemBinding;
import app.databinding.FrgAchievementListBinding;
import app.databinding.FrgAddAddressBinding;
import app.databinding.FrgAddBankBinding;
import app.databinding.FrgAddBankResultBinding;
import app.databinding.FrgAddMessageBinding;
import app.databinding.FrgAddressListBinding;
import app.databinding.FrgAddressListItemBinding;
import app.databinding.AlterPersonalBinding;
import app.databinding.FrgCartBinding;
import app.databinding.FrgCartItemBinding;
import app.databinding.FrgChangeLoginPasswordBinding;
import app.databinding.FrgChangeMobileBinding;
import app.databinding.FrgClassicBinding;
import app.databinding.FrgClassicGroupBinding;
import app.databinding.FrgClassicLeftItemBinding;
import app.databinding.FrgClassicRightItemBinding;
import app.databinding.FrgDetailBinding;
import app.databinding.FrgDetailItemBinding;
import app.databinding.FrgExpEmptyBinding;
import app.databinding.FrgExpInfoBinding;
import app.databinding.ExpListBinding;
import app.databinding.FrgExpListItemBinding;
import app.databinding.FrgForgetPwdBinding;
import app.databinding.FrgFriendsItemBinding;
import app.databinding.FrgFriendsListBinding;
import app.databinding.FrgHomeBannerBinding;
import app.databinding.FrgHomeBinding;
import app.databinding.FrgHomeEmpty1Binding;
import app.databinding.FrgHomeEmpty2Binding;
import app.databinding.FrgHomeEmpty3Binding;
import app.databinding.FrgHomeItem1Binding;
import app.databinding.FrgHomeItem2Binding;
import app.databinding.FrgHomeItem3Binding;
import app.databinding.ProductItemBinding;
import app.databinding.FrgHomeType1Binding;
import app.databinding.FrgHomeType2Binding;
import app.databinding.FrgHomeType3Binding;
import app.databinding.LoginBinding;
import app.databinding.FrgMainBinding;
import app.databinding.FrgMainTabBinding;
import app.databinding.FrgMeBinding;
import app.databinding.FrgMessageBinding;
import app.databinding.TabsBinding;
import app.databinding.FrgMessageItemBinding;
import app.databinding.FrgMessageListBinding;
import app.databinding.FrgMsgListBinding;
import app.databinding.MsgItemBinding;
import app.databinding.FrgMyFriendsBinding;
import app.databinding.FrgMyOrderBinding;
import app.databinding.FrgMyWalletBinding;
import app.databinding.OrderDetailBinding;
import app.databinding.FrgOrderItemBinding;
import app.databinding.FrgOrderListBinding;
import app.databinding.FrgOrderListEmptyBinding;
import app.databinding.FrgOrderListItemBinding;
import app.databinding.FrgOrderPayBinding;
import app.databinding.FrgPayResultBinding;
import app.databinding.FrgPersonInfoBinding;
import app.databinding.FrgPersonalBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.ProductCardBinding;
import app.databinding.FrgReceiptInfoBinding;
import app.databinding.FrgRechargeBinding;
import app.databinding.RechargeResultBinding;
import app.databinding.FrgRegisterBinding;
import app.databinding.FrgScanBinding;
import app.databinding.FrgSearchBinding;
import app.databinding.FrgShareAwardBinding;
import app.databinding.FrgShareAwardItemBinding;
import app.databinding.FrgSplashBinding;
import app.databinding.FrgSureOrderBinding;
import app.databinding.FrgTjBinding;
import app.databinding.FrgTransferBinding;
import app.databinding.TransactionFragmentBinding;
import app.databinding.FrgTxItemBinding;
import app.databinding.FrgTxRecordBinding;
import app.databinding.FrgTxRecordItemBinding;
import app.databinding.FrgUnionPayAddBankCardBinding;
import app.databinding.FrgUnionPayDirectBinding;
import app.databinding.FrgUnionPayWritePayInfoBinding;
import app.databinding.UpdateNicknameBinding;
import app.databinding.FrgUserServiceBinding;
import app.databinding.FrgViewMessageBinding;
import app.databinding.FrgWebBrowserBinding;
import app.databinding.FrgWriteReceiptBinding;
import app.databinding.MenuConfigItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds bindings only for the layouts entered in layoutIndex. Layouts from other modules are left
 * to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds the 105 entries put below, so the initial capacity matches and the array never grows.
   * Values run from 1 to 105 with no gaps, and each is used as a case label in exactly one helper.
   * SparseIntArray.get returns 0 for a missing key, so 0 is never stored and means "not a layout
   * of this module". A new layout needs a new index here, a case in the helper for its block of 50
   * and, above 150, a new branch in getDataBinder.
   */
  public static final SparseIntArray layoutIndex = new SparseIntArray(105);

  static {
    // Numbering starts at 1, not 0, because 0 is the miss value of the lookup in getDataBinder. An
    // entry stored as 0 would be treated as unknown and getDataBinder would return null for it.
    layoutIndex.put(R.layout.apt_add_image, 1);

    layoutIndex.put(R.layout.apt_add_image_default, 2);

    layoutIndex.put(R.layout.apt_image_default, 3);

    layoutIndex.put(R.layout.aty_main, 4);

    layoutIndex.put(R.layout.aty_pay, 5);

    layoutIndex.put(R.layout.aty_splash, 6);

    layoutIndex.put(R.layout.dlg_area_item, 7);

    layoutIndex.put(R.layout.dlg_call_item, 8);

    layoutIndex.put(R.layout.dlg_message, 9);

    // Index 10 is built as PayDialogBinding in createFirstGroupBinding. The binding class name
    // does not follow the layout name, so search by index rather than by name when changing this
    // pairing.
    layoutIndex.put(R.layout.dlg_recharge, 10);

    layoutIndex.put(R.layout.dlg_secret, 11);

    layoutIndex.put(R.layout.dlg_sku_item, 12);

    layoutIndex.put(R.layout.dlg_tj, 13);

    layoutIndex.put(R.layout.dlg_union_pay, 14);

    layoutIndex.put(R.layout.dlg_union_pay_type, 15);

    layoutIndex.put(R.layout.dlg_union_pay_type_item, 16);

    layoutIndex.put(R.layout.frg_account_and_safe, 17);

    layoutIndex.put(R.layout.frg_achievement, 18);

    layoutIndex.put(R.layout.frg_achievement_item, 19);

    layoutIndex.put(R.layout.frg_achievement_list, 20);

    layoutIndex.put(R.layout.frg_add_address, 21);

    layoutIndex.put(R.layout.frg_add_bank, 22);

    layoutIndex.put(R.layout.frg_add_bank_result, 23);

    layoutIndex.put(R.layout.frg_add_message, 24);

    layoutIndex.put(R.layout.frg_address_list, 25);

    layoutIndex.put(R.layout.frg_address_list_item, 26);

    // Index 27 is paired with AlterPersonalBinding, whose name also does not follow the layout
    // name.
    layoutIndex.put(R.layout.frg_alter_personal, 27);

    layoutIndex.put(R.layout.frg_cart, 28);

    layoutIndex.put(R.layout.frg_cart_item, 29);

    layoutIndex.put(R.layout.frg_change_login_password, 30);

    layoutIndex.put(R.layout.frg_change_mobile, 31);

    layoutIndex.put(R.layout.frg_classic, 32);

    layoutIndex.put(R.layout.frg_classic_group, 33);

    layoutIndex.put(R.layout.frg_classic_left_item, 34);

    layoutIndex.put(R.layout.frg_classic_right_item, 35);

    layoutIndex.put(R.layout.frg_detail, 36);

    layoutIndex.put(R.layout.frg_detail_item, 37);

    layoutIndex.put(R.layout.frg_exp_empty, 38);

    layoutIndex.put(R.layout.frg_exp_info, 39);

    layoutIndex.put(R.layout.frg_exp_list, 40);

    layoutIndex.put(R.layout.frg_exp_list_item, 41);

    layoutIndex.put(R.layout.frg_forget_pwd, 42);

    layoutIndex.put(R.layout.frg_friends_item, 43);

    layoutIndex.put(R.layout.frg_friends_list, 44);

    layoutIndex.put(R.layout.frg_home, 45);

    layoutIndex.put(R.layout.frg_home_banner, 46);

    layoutIndex.put(R.layout.frg_home_empty1, 47);

    layoutIndex.put(R.layout.frg_home_empty2, 48);

    layoutIndex.put(R.layout.frg_home_empty3, 49);

    layoutIndex.put(R.layout.frg_home_item1, 50);

    layoutIndex.put(R.layout.frg_home_item2, 51);

    layoutIndex.put(R.layout.frg_home_item3, 52);

    // Index 53 falls in the second block ((53 - 1) / 50 = 1), so its case sits in
    // createSecondGroupBinding, where it builds ProductItemBinding.
    layoutIndex.put(R.layout.frg_home_new_item, 53);

    layoutIndex.put(R.layout.frg_home_type1, 54);

    layoutIndex.put(R.layout.frg_home_type2, 55);

    layoutIndex.put(R.layout.frg_home_type3, 56);

    layoutIndex.put(R.layout.frg_login, 57);

    layoutIndex.put(R.layout.frg_main, 58);

    layoutIndex.put(R.layout.frg_main_tab, 59);

    layoutIndex.put(R.layout.frg_me, 60);

    layoutIndex.put(R.layout.frg_message, 61);

    layoutIndex.put(R.layout.frg_message_center, 62);

    layoutIndex.put(R.layout.frg_message_item, 63);

    layoutIndex.put(R.layout.frg_message_list, 64);

    layoutIndex.put(R.layout.frg_msg_list, 65);

    layoutIndex.put(R.layout.frg_msg_list_item, 66);

    layoutIndex.put(R.layout.frg_my_friends, 67);

    layoutIndex.put(R.layout.frg_my_order, 68);

    layoutIndex.put(R.layout.frg_my_wallet, 69);

    layoutIndex.put(R.layout.frg_order, 70);

    layoutIndex.put(R.layout.frg_order_item, 71);

    layoutIndex.put(R.layout.frg_order_list, 72);

    layoutIndex.put(R.layout.frg_order_list_empty, 73);

    layoutIndex.put(R.layout.frg_order_list_item, 74);

    layoutIndex.put(R.layout.frg_order_pay, 75);

    layoutIndex.put(R.layout.frg_pay_result, 76);

    layoutIndex.put(R.layout.frg_person_info, 77);

    layoutIndex.put(R.layout.frg_personal, 78);

    layoutIndex.put(R.layout.frg_product, 79);

    layoutIndex.put(R.layout.frg_product_list_item, 80);

    layoutIndex.put(R.layout.frg_receipt_info, 81);

    layoutIndex.put(R.layout.frg_recharge, 82);

    layoutIndex.put(R.layout.frg_recharge_result, 83);

    layoutIndex.put(R.layout.frg_register, 84);

    layoutIndex.put(R.layout.frg_scan, 85);

    layoutIndex.put(R.layout.frg_search, 86);

    layoutIndex.put(R.layout.frg_share_award, 87);

    layoutIndex.put(R.layout.frg_share_award_item, 88);

    // Index 89 is still below 101, so it belongs to createSecondGroupBinding, like every index
    // from 51 to 100.
    layoutIndex.put(R.layout.frg_splash, 89);

    layoutIndex.put(R.layout.frg_sure_order, 90);

    layoutIndex.put(R.layout.frg_tj, 91);

    layoutIndex.put(R.layout.frg_transfer, 92);

    layoutIndex.put(R.layout.frg_tx, 93);

    layoutIndex.put(R.layout.frg_tx_item, 94);

    layoutIndex.put(R.layout.frg_tx_record, 95);

    layoutIndex.put(R.layout.frg_tx_record_item, 96);

    layoutIndex.put(R.layout.frg_union_pay_add_bank_card, 97);

    layoutIndex.put(R.layout.frg_union_pay_direct, 98);

    layoutIndex.put(R.layout.frg_union_pay_write_pay_info, 99);

    // Index 100 is the last one handled by createSecondGroupBinding, since (100 - 1) / 50 = 1.
    layoutIndex.put(R.layout.frg_update_nickname, 100);

    // Index 101 opens the third block: (101 - 1) / 50 = 2 sends it to createThirdGroupBinding.
    layoutIndex.put(R.layout.frg_user_service, 101);

    layoutIndex.put(R.layout.frg_view_message, 102);

    layoutIndex.put(R.layout.frg_web_browser, 103);

    layoutIndex.put(R.layout.frg_write_receipt, 104);

    // Index 105 is the highest, and the capacity of 105 passed to the SparseIntArray matches it. A
    // further entry would still work, because the array grows, but it also needs a case in
    // createThirdGroupBinding.
    layoutIndex.put(R.layout.menu_config_item, 105);
  }

  /**
   * The layout id of a root tag "layout/<name>_0", 0 for a layout that this app does not have.
   */
  @Override
  public int getLayoutId(String tag) {
    // Accepts only strings shaped "layout/<name>_0", the same form the helpers compare against.
    // Null or any other shape returns 0 without reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix, then reads the
      // public static field of that name from R.layout. For "layout/frg_home_0" (17 characters),
      // substring(7, 15) gives "frg_home", and its int value is returned. getInt(null) needs no
      // instance because R.layout fields are static. The result may be the id of a layout that is
      // not in layoutIndex, so a non-zero id does not mean getDataBinder here will build a binding
      // for it.
      return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // Catches NoSuchFieldException for a name with no R.layout field and IllegalAccessException
      // from getInt, and maps both to the same 0 used for malformed tags.
      return 0;
    }
  }

  /**
   * The layouts of this app bind no BR variables by id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every localId, including ids that other mappers would resolve.
    return null;
  }

  /**
   * Creates a new list and new mapper instances on each call, so callers do not share the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Adds the base adapters mapper from the androidx data binding library, followed by three
    // mappers from other modules of the app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralvanix.core.DataBinderMapperImpl());
    result.add(new com.ralvanix.util.DataBinderMapperImpl());
    result.add(new com.ralvanix.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Returns 0 for an id this module never registered, which skips all tag checks and falls
    // through to the final return null.
    int localizedLayoutId = layoutIndex.get(layoutId);
    // Only ids of this module go on. Any id from 1 to 105 reaches one of the three helpers.
    if(localizedLayoutId > 0) {
      // Tag validation applies only to this module's layouts. A view for an unknown id is not
      // inspected at all, even if it has no tag.
      final Object tag = view.getTag();
      // A missing tag throws a RuntimeException instead of returning null, so a registered layout
      // inflated without its root tag fails loudly at bind time.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles one block of 50 layout indices.
      switch((localizedLayoutId - 1) / 50) {
        // Picks the helper by integer division. Index 1 gives (0) / 50 = 0 and index 50 gives 49 /
        // 50 = 0, both in the first helper. Index 51 gives 50 / 50 = 1, and index 105 gives 104 /
        // 50 = 2. Subtracting 1 first keeps 50 and 100 in the lower block.
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Covers indices 101 to 150, of which only 101 to 105 exist. Any index above 150 would
        // match no case and return null.
        case 2: {
          return createThirdGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown ids and for a registered index whose block has no case. The tag check
    // has already run for the latter.
    return null;
  }

  /**
   * Takes the views of a layout whose root holds several views; the tag is read from the first one
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns early on a null or empty array, before indexing views[0], which would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload: 0 means the id is not registered here.
    int localizedLayoutId = layoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Throws only when a registered layout's first view has no tag. An unregistered id or a
      // tagged first view goes on to return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whatever the tag, this method ends here with null. Its only effects are the early return and
    // the RuntimeException above.
    return null;
  }

  /**
   * Handles indices 1 to 50. The caller has already checked that tag is non-null. Each case
   * compares the literal string with equals(tag), so a tag of any non-String type, or a String for
   * a different layout, fails the comparison. The mismatch is rethrown as
   * IllegalArgumentException, and the tag appears in the message through string concatenation.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 1 needs exactly "layout/apt_add_image_0". Any other tag, for example the "_0" tag of
      // a neighbouring layout, throws rather than building the wrong binding.
      case  1: {
        if ("layout/apt_add_image_0".equals(tag)) {
          return new AptAddImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for apt_add_image is invalid. Received: " + tag);
      }
      // Index 2 builds AddButtonBinding, whose class name differs from the layout name
      // apt_add_image_default. The tag check still uses the layout name.
      case  2: {
        if ("layout/apt_add_image_default_0".equals(tag)) {
          return new AddButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for apt_add_image_default is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/apt_image_default_0".equals(tag)) {
          return new AptImageDefaultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for apt_image_default is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/aty_main_0".equals(tag)) {
          return new AtyMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_main is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/aty_pay_0".equals(tag)) {
          return new AtyPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_pay is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/aty_splash_0".equals(tag)) {
          return new AtySplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_splash is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/dlg_area_item_0".equals(tag)) {
          return new DlgAreaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_area_item is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/dlg_call_item_0".equals(tag)) {
          return new DlgCallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_call_item is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/dlg_message_0".equals(tag)) {
          return new DlgMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_message is invalid. Received: " + tag);
      }
      // Index 10 builds PayDialogBinding for the dlg_recharge tag. The error message names the
      // layout, not the binding class.
      case  10: {
        if ("layout/dlg_recharge_0".equals(tag)) {
          return new PayDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_recharge is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/dlg_secret_0".equals(tag)) {
          return new DlgSecretBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_secret is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dlg_sku_item_0".equals(tag)) {
          return new DlgSkuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_sku_item is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/dlg_tj_0".equals(tag)) {
          return new DlgTjBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_tj is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/dlg_union_pay_0".equals(tag)) {
          return new DlgUnionPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_union_pay is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/dlg_union_pay_type_0".equals(tag)) {
          return new DlgUnionPayTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_union_pay_type is invalid. Received: " + tag);
      }
      // Index 16 builds CardSelectBinding for dlg_union_pay_type_item. Index 15, just above, uses
      // the layout-named DlgUnionPayTypeBinding, so the two differ in naming style.
      case  16: {
        if ("layout/dlg_union_pay_type_item_0".equals(tag)) {
          return new CardSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_union_pay_type_item is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/frg_account_and_safe_0".equals(tag)) {
          return new FrgAccountAndSafeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_account_and_safe is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/frg_achievement_0".equals(tag)) {
          return new FrgAchievementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_achievement is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/frg_achievement_item_0".equals(tag)) {
          return new FrgAchievementItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_achievement_item is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/frg_achievement_list_0".equals(tag)) {
          return new FrgAchievementListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_achievement_list is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/frg_add_address_0".equals(tag)) {
          return new FrgAddAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_add_address is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/frg_add_bank_0".equals(tag)) {
          return new FrgAddBankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_add_bank is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/frg_add_bank_result_0".equals(tag)) {
          return new FrgAddBankResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_add_bank_result is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/frg_add_message_0".equals(tag)) {
          return new FrgAddMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_add_message is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/frg_address_list_0".equals(tag)) {
          return new FrgAddressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_address_list is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/frg_address_list_item_0".equals(tag)) {
          return new FrgAddressListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_address_list_item is invalid. Received: " + tag);
      }
      // Index 27 builds AlterPersonalBinding for frg_alter_personal.
      case  27: {
        if ("layout/frg_alter_personal_0".equals(tag)) {
          return new AlterPersonalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_alter_personal is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/frg_cart_0".equals(tag)) {
          return new FrgCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_cart is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/frg_cart_item_0".equals(tag)) {
          return new FrgCartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_cart_item is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/frg_change_login_password_0".equals(tag)) {
          return new FrgChangeLoginPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_change_login_password is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/frg_change_mobile_0".equals(tag)) {
          return new FrgChangeMobileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_change_mobile is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/frg_classic_0".equals(tag)) {
          return new FrgClassicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_classic is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/frg_classic_group_0".equals(tag)) {
          return new FrgClassicGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_classic_group is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/frg_classic_left_item_0".equals(tag)) {
          return new FrgClassicLeftItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_classic_left_item is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/frg_classic_right_item_0".equals(tag)) {
          return new FrgClassicRightItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_classic_right_item is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/frg_detail_0".equals(tag)) {
          return new FrgDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_detail is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/frg_detail_item_0".equals(tag)) {
          return new FrgDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_detail_item is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/frg_exp_empty_0".equals(tag)) {
          return new FrgExpEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_exp_empty is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/frg_exp_info_0".equals(tag)) {
          return new FrgExpInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_exp_info is invalid. Received: " + tag);
      }
      // Index 40 builds ExpListBinding, while its neighbours 38, 39 and 41 use Frg-prefixed
      // classes.
      case  40: {
        if ("layout/frg_exp_list_0".equals(tag)) {
          return new ExpListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_exp_list is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/frg_exp_list_item_0".equals(tag)) {
          return new FrgExpListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_exp_list_item is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/frg_forget_pwd_0".equals(tag)) {
          return new FrgForgetPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_forget_pwd is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/frg_friends_item_0".equals(tag)) {
          return new FrgFriendsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_friends_item is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/frg_friends_list_0".equals(tag)) {
          return new FrgFriendsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_friends_list is invalid. Received: " + tag);
      }
      // Index 45 is the frg_home root. Its item and type layouts are spread over indices 46 to 56
      // across the first two helpers.
      case  45: {
        if ("layout/frg_home_0".equals(tag)) {
          return new FrgHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/frg_home_banner_0".equals(tag)) {
          return new FrgHomeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_banner is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/frg_home_empty1_0".equals(tag)) {
          return new FrgHomeEmpty1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_empty1 is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/frg_home_empty2_0".equals(tag)) {
          return new FrgHomeEmpty2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_empty2 is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/frg_home_empty3_0".equals(tag)) {
          return new FrgHomeEmpty3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_empty3 is invalid. Received: " + tag);
      }
      // Index 50 is the last case here, because (50 - 1) / 50 = 0. Moving it to
      // createSecondGroupBinding would make it unreachable.
      case  50: {
        if ("layout/frg_home_item1_0".equals(tag)) {
          return new FrgHomeItem1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_item1 is invalid. Received: " + tag);
      }
    }
    // Reached only for an index from 1 to 50 with no case; with the current table every index in
    // that range has one.
    return null;
  }

  /**
   * Handles indices 51 to 100 and uses the same check-then-throw pattern as the first helper.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51 is the first value for which (index - 1) / 50 equals 1.
      case  51: {
        if ("layout/frg_home_item2_0".equals(tag)) {
          return new FrgHomeItem2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_item2 is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/frg_home_item3_0".equals(tag)) {
          return new FrgHomeItem3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_item3 is invalid. Received: " + tag);
      }
      // Index 53 builds ProductItemBinding for the frg_home_new_item tag.
      case  53: {
        if ("layout/frg_home_new_item_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_new_item is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/frg_home_type1_0".equals(tag)) {
          return new FrgHomeType1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_type1 is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/frg_home_type2_0".equals(tag)) {
          return new FrgHomeType2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_type2 is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/frg_home_type3_0".equals(tag)) {
          return new FrgHomeType3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home_type3 is invalid. Received: " + tag);
      }
      // Index 57 builds LoginBinding for frg_login.
      case  57: {
        if ("layout/frg_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_login is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/frg_main_0".equals(tag)) {
          return new FrgMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/frg_main_tab_0".equals(tag)) {
          return new FrgMainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_main_tab is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/frg_me_0".equals(tag)) {
          return new FrgMeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_me is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/frg_message_0".equals(tag)) {
          return new FrgMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_message is invalid. Received: " + tag);
      }
      // Index 62 builds TabsBinding for the frg_message_center tag. Index 61, frg_message, uses
      // the layout-named FrgMessageBinding.
      case  62: {
        if ("layout/frg_message_center_0".equals(tag)) {
          return new TabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_message_center is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/frg_message_item_0".equals(tag)) {
          return new FrgMessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_message_item is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/frg_message_list_0".equals(tag)) {
          return new FrgMessageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_message_list is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/frg_msg_list_0".equals(tag)) {
          return new FrgMsgListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_msg_list is invalid. Received: " + tag);
      }
      // Index 66 builds MsgItemBinding for frg_msg_list_item, and index 65 builds
      // FrgMsgListBinding for its list.
      case  66: {
        if ("layout/frg_msg_list_item_0".equals(tag)) {
          return new MsgItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_msg_list_item is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/frg_my_friends_0".equals(tag)) {
          return new FrgMyFriendsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_my_friends is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/frg_my_order_0".equals(tag)) {
          return new FrgMyOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_my_order is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/frg_my_wallet_0".equals(tag)) {
          return new FrgMyWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_my_wallet is invalid. Received: " + tag);
      }
      // Index 70 builds OrderDetailBinding for the frg_order tag. The other order layouts, 71 to
      // 75, use Frg-prefixed classes.
      case  70: {
        if ("layout/frg_order_0".equals(tag)) {
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_order is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/frg_order_item_0".equals(tag)) {
          return new FrgOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_order_item is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/frg_order_list_0".equals(tag)) {
          return new FrgOrderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_order_list is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/frg_order_list_empty_0".equals(tag)) {
          return new FrgOrderListEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_order_list_empty is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/frg_order_list_item_0".equals(tag)) {
          return new FrgOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_order_list_item is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/frg_order_pay_0".equals(tag)) {
          return new FrgOrderPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_order_pay is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/frg_pay_result_0".equals(tag)) {
          return new FrgPayResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_pay_result is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/frg_person_info_0".equals(tag)) {
          return new FrgPersonInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_person_info is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/frg_personal_0".equals(tag)) {
          return new FrgPersonalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_personal is invalid. Received: " + tag);
      }
      // Index 79 builds ProductDetailBinding for frg_product, and index 80 pairs
      // frg_product_list_item with ProductCardBinding.
      case  79: {
        if ("layout/frg_product_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_product is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/frg_product_list_item_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_product_list_item is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/frg_receipt_info_0".equals(tag)) {
          return new FrgReceiptInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_receipt_info is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/frg_recharge_0".equals(tag)) {
          return new FrgRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_recharge is invalid. Received: " + tag);
      }
      // Index 83 builds RechargeResultBinding for frg_recharge_result, while index 82,
      // frg_recharge, uses FrgRechargeBinding.
      case  83: {
        if ("layout/frg_recharge_result_0".equals(tag)) {
          return new RechargeResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_recharge_result is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/frg_register_0".equals(tag)) {
          return new FrgRegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_register is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/frg_scan_0".equals(tag)) {
          return new FrgScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_scan is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/frg_search_0".equals(tag)) {
          return new FrgSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_search is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/frg_share_award_0".equals(tag)) {
          return new FrgShareAwardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_share_award is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/frg_share_award_item_0".equals(tag)) {
          return new FrgShareAwardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_share_award_item is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/frg_splash_0".equals(tag)) {
          return new FrgSplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_splash is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/frg_sure_order_0".equals(tag)) {
          return new FrgSureOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_sure_order is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/frg_tj_0".equals(tag)) {
          return new FrgTjBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_tj is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/frg_transfer_0".equals(tag)) {
          return new FrgTransferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_transfer is invalid. Received: " + tag);
      }
      // Index 93 builds TransactionFragmentBinding for the frg_tx tag. Indices 94 to 96 keep the
      // FrgTx-prefixed names.
      case  93: {
        if ("layout/frg_tx_0".equals(tag)) {
          return new TransactionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_tx is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/frg_tx_item_0".equals(tag)) {
          return new FrgTxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_tx_item is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/frg_tx_record_0".equals(tag)) {
          return new FrgTxRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_tx_record is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/frg_tx_record_item_0".equals(tag)) {
          return new FrgTxRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_tx_record_item is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/frg_union_pay_add_bank_card_0".equals(tag)) {
          return new FrgUnionPayAddBankCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_union_pay_add_bank_card is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/frg_union_pay_direct_0".equals(tag)) {
          return new FrgUnionPayDirectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_union_pay_direct is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/frg_union_pay_write_pay_info_0".equals(tag)) {
          return new FrgUnionPayWritePayInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_union_pay_write_pay_info is invalid. Received: " + tag);
      }
      // Index 100 is the last case here, because (100 - 1) / 50 = 1. It builds
      // UpdateNicknameBinding for frg_update_nickname.
      case  100: {
        if ("layout/frg_update_nickname_0".equals(tag)) {
          return new UpdateNicknameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_update_nickname is invalid. Received: " + tag);
      }
    }
    // Reached only for an index from 51 to 100 with no case; the current table fills that whole
    // range.
    return null;
  }

  /**
   * Handles indices from 101 up. Only five cases exist, so the block is mostly empty, and new
   * layouts whose index is 150 or below can be added here.
   */
  public final ViewDataBinding createThirdGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 101 is the first value for which (index - 1) / 50 equals 2.
      case  101: {
        if ("layout/frg_user_service_0".equals(tag)) {
          return new FrgUserServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_user_service is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/frg_view_message_0".equals(tag)) {
          return new FrgViewMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_view_message is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/frg_web_browser_0".equals(tag)) {
          return new FrgWebBrowserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_web_browser is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/frg_write_receipt_0".equals(tag)) {
          return new FrgWriteReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_write_receipt is invalid. Received: " + tag);
      }
      // Index 105 is the highest registered index and the last layout of the table. Its tag must
      // be exactly "layout/menu_config_item_0".
      case  105: {
        if ("layout/menu_config_item_0".equals(tag)) {
          return new MenuConfigItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_config_item is invalid. Received: " + tag);
      }
    }
    // Returned for 106 to 150, indices getDataBinder can route here but layoutIndex never produces
    // today.
    return null;
  }
}
