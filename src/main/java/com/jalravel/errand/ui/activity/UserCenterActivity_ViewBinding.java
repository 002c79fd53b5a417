/*
 * Fills the view fields of a UserCenterActivity by looking each one up by resource id within a
 * root view, and empties them again on unbind. The constructor does all the lookups at once, so
 * the activity's layout must already be inflated and every listed id must be present with the
 * expected widget type. Between the two steps the instance keeps the activity in its target field.
 * Unbind uses that field both to reach the activity and to detect a second call. The same forty
 * fields are set in the constructor and nulled in unbind, so a field added to one list needs the
 * matching line in the other.
 */
package com.jalravel.errand.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalravel.errand.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is set by the constructor and nulled by unbind, so
   * null means the bindings are already cleared.
   */
  private UserCenterActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole content set on the
   * activity. Calling this before the layout is set leaves the ids unfound, and the first lookup
   * fails.
   */
  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, so only views inside source can be found. It is annotated to
   * run on the UI thread because it touches views.
   */
  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    // Stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    // Each lookup finds the view with this id under source and casts it to the given class. If the
    // id is missing or the type differs, ButterKnife throws an IllegalStateException whose message
    // includes the quoted field description, and every field after the failing one stays unset.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.title_bar_back_image_view, "field 'mBackImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_bar_title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    // The avatar is typed as CircleImageView, so the layout must declare that widget class for
    // this id; a plain ImageView would fail the cast.
    target.userCenterDriverAvatarIm = Utils.findRequiredViewAsType(source, R.id.user_center_driver_avatar_im, "field 'userCenterDriverAvatarIm'", CircleImageView.class);
    target.userCenterDriverNameTv = Utils.findRequiredViewAsType(source, R.id.user_center_driver_name_tv, "field 'userCenterDriverNameTv'", AppCompatTextView.class);
    target.userCenterDriverMobileTv = Utils.findRequiredViewAsType(source, R.id.user_center_driver_mobile_tv, "field 'userCenterDriverMobileTv'", AppCompatTextView.class);
    target.userCenterRightArrowsIv = Utils.findRequiredViewAsType(source, R.id.user_center_right_arrows_iv, "field 'userCenterRightArrowsIv'", AppCompatImageView.class);
    target.userCenterDriverUnderwayTv = Utils.findRequiredViewAsType(source, R.id.user_center_driver_underway_tv, "field 'userCenterDriverUnderwayTv'", AppCompatTextView.class);
    target.userCenterDriverUnderwayCountTv = Utils.findRequiredViewAsType(source, R.id.user_center_driver_underway_count_tv, "field 'userCenterDriverUnderwayCountTv'", AppCompatTextView.class);
    target.userCenterErrandTv = Utils.findRequiredViewAsType(source, R.id.user_center_errand_tv, "field 'userCenterErrandTv'", AppCompatTextView.class);
    target.userCenterErrandCountTv = Utils.findRequiredViewAsType(source, R.id.user_center_errand_count_tv, "field 'userCenterErrandCountTv'", AppCompatTextView.class);
    target.userCenterAllOrderTv = Utils.findRequiredViewAsType(source, R.id.user_center_all_order_tv, "field 'userCenterAllOrderTv'", AppCompatTextView.class);
    // The order list is bound as LinearLayoutCompat and the top layout as FrameLayout, so the
    // layout elements for these ids must be those classes or their subclasses.
    target.userCenterMyOrderLl = Utils.findRequiredViewAsType(source, R.id.user_center_my_order_ll, "field 'userCenterMyOrderLl'", LinearLayoutCompat.class);
    target.userCenterTopLayout = Utils.findRequiredViewAsType(source, R.id.user_center_top_layout, "field 'userCenterTopLayout'", FrameLayout.class);
    target.userCenterIncomeDetailsTv = Utils.findRequiredViewAsType(source, R.id.user_center_income_details_tv, "field 'userCenterIncomeDetailsTv'", AppCompatTextView.class);
    target.userCenterPettyCashDetailsTv = Utils.findRequiredViewAsType(source, R.id.user_center_petty_cash_details_tv, "field 'userCenterPettyCashDetailsTv'", AppCompatTextView.class);
    target.userCenterTotalRevenueValueTv = Utils.findRequiredViewAsType(source, R.id.user_center_total_revenue_value_tv, "field 'userCenterTotalRevenueValueTv'", AppCompatTextView.class);
    target.userCenterWithdrawableAmountValueTv = Utils.findRequiredViewAsType(source, R.id.user_center_withdrawable_amount_value_tv, "field 'userCenterWithdrawableAmountValueTv'", AppCompatTextView.class);
    // Buttons are bound as AppCompatButton, so the layout element must be that class or a subclass
    // for the cast to succeed.
    target.userCenterWithdrawButton = Utils.findRequiredViewAsType(source, R.id.user_center_withdraw_button, "field 'userCenterWithdrawButton'", AppCompatButton.class);
    target.userCenterImprestAmount1ValueTv = Utils.findRequiredViewAsType(source, R.id.user_center_imprest_amount1_value_tv, "field 'userCenterImprestAmount1ValueTv'", AppCompatTextView.class);
    target.userCenterRechargeButton = Utils.findRequiredViewAsType(source, R.id.user_center_recharge_button, "field 'userCenterRechargeButton'", AppCompatButton.class);
    // The seven lookups from here repeat the wallet views above with an errands prefix in both id
    // and field name, so each wallet field has a separately bound counterpart.
    target.userCenterErrandsIncomeDetailsTv = Utils.findRequiredViewAsType(source, R.id.user_center_errands_income_details_tv, "field 'userCenterErrandsIncomeDetailsTv'", AppCompatTextView.class);
    target.userCenterErrandsPettyCashDetailsTv = Utils.findRequiredViewAsType(source, R.id.user_center_errands_petty_cash_details_tv, "field 'userCenterErrandsPettyCashDetailsTv'", AppCompatTextView.class);
    target.userCenterErrandsTotalRevenueValueTv = Utils.findRequiredViewAsType(source, R.id.user_center_errands_total_revenue_value_tv, "field 'userCenterErrandsTotalRevenueValueTv'", AppCompatTextView.class);
    target.userCenterErrandsWithdrawableAmountValueTv = Utils.findRequiredViewAsType(source, R.id.user_center_errands_withdrawable_amount_value_tv, "field 'userCenterErrandsWithdrawableAmountValueTv'", AppCompatTextView.class);
    target.userCenterErrandsWithdrawButton = Utils.findRequiredViewAsType(source, R.id.user_center_errands_withdraw_button, "field 'userCenterErrandsWithdrawButton'", AppCompatButton.class);
    target.userCenterErrandsImprestAmount1ValueTv = Utils.findRequiredViewAsType(source, R.id.user_center_errands_imprest_amount1_value_tv, "field 'userCenterErrandsImprestAmount1ValueTv'", AppCompatTextView.class);
    target.userCenterErrandsRechargeButton = Utils.findRequiredViewAsType(source, R.id.user_center_errands_recharge_button, "field 'userCenterErrandsRechargeButton'", AppCompatButton.class);
    target.userCenterStatusInfoTv = Utils.findRequiredViewAsType(source, R.id.user_center_status_info_tv, "field 'userCenterStatusInfoTv'", AppCompatTextView.class);
    target.userCenterFeedbackTv = Utils.findRequiredViewAsType(source, R.id.user_center_feedback_tv, "field 'userCenterFeedbackTv'", AppCompatTextView.class);
    target.userCenterDriverLocationTv = Utils.findRequiredViewAsType(source, R.id.user_center_driver_location_tv, "field 'userCenterDriverLocationTv'", AppCompatTextView.class);
    target.userCenterErrandsLocationTv = Utils.findRequiredViewAsType(source, R.id.user_center_errands_location_tv, "field 'userCenterErrandsLocationTv'", AppCompatTextView.class);
    target.userCenterCheckUpdateTv = Utils.findRequiredViewAsType(source, R.id.user_center_check_update_tv, "field 'userCenterCheckUpdateTv'", AppCompatTextView.class);
    target.userCenterClearCacheTv = Utils.findRequiredViewAsType(source, R.id.user_center_clear_cache_tv, "field 'userCenterClearCacheTv'", AppCompatTextView.class);
    target.userCenterAboutWeTv = Utils.findRequiredViewAsType(source, R.id.user_center_about_we_tv, "field 'userCenterAboutWeTv'", AppCompatTextView.class);
    // The field name and the id differ here: userStanceTv against user_center_stance_tv. The
    // description string carries the field name, so an error for this view names the field, not
    // the id.
    target.userStanceTv = Utils.findRequiredViewAsType(source, R.id.user_center_stance_tv, "field 'userStanceTv'", AppCompatTextView.class);
    target.userCenterBottomTv = Utils.findRequiredViewAsType(source, R.id.user_center_bottom_tv, "field 'userCenterBottomTv'", AppCompatTextView.class);
    // Both wallet cards are bound as CardView and both order rows as RelativeLayout. Changing
    // those containers in the layout means changing the classes here too.
    target.userCenterDriverWalletCardView = Utils.findRequiredViewAsType(source, R.id.user_center_driver_wallet_card_view, "field 'userCenterDriverWalletCardView'", CardView.class);
    target.userCenterErrandsWalletCardView = Utils.findRequiredViewAsType(source, R.id.user_center_errands_wallet_card_view, "field 'userCenterErrandsWalletCardView'", CardView.class);
    target.userCenterDriverOrderRl = Utils.findRequiredViewAsType(source, R.id.user_center_driver_order_rl, "field 'userCenterDriverOrderRl'", RelativeLayout.class);
    target.userCenterErrandOrderRl = Utils.findRequiredViewAsType(source, R.id.user_center_errand_order_rl, "field 'userCenterErrandOrderRl'", RelativeLayout.class);
  }

  /**
   * Clears every reference the constructor set so the activity no longer holds the views. It can
   * succeed only once per binding instance, and the CallSuper mark means overriding code must call
   * this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are cleared through the local.
    UserCenterActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing, which exposes double
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing, so the binding also drops its own reference to the activity and
    // any later call is rejected by the check above.
    this.target = null;

    // The fields are nulled in the same order they were bound. After this, any activity code that
    // reads them sees null rather than a detached view.
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.userCenterDriverAvatarIm = null;
    target.userCenterDriverNameTv = null;
    target.userCenterDriverMobileTv = null;
    target.userCenterRightArrowsIv = null;
    target.userCenterDriverUnderwayTv = null;
    target.userCenterDriverUnderwayCountTv = null;
    target.userCenterErrandTv = null;
    target.userCenterErrandCountTv = null;
    target.userCenterAllOrderTv = null;
    target.userCenterMyOrderLl = null;
    target.userCenterTopLayout = null;
    target.userCenterIncomeDetailsTv = null;
    target.userCenterPettyCashDetailsTv = null;
    target.userCenterTotalRevenueValueTv = null;
    target.userCenterWithdrawableAmountValueTv = null;
    target.userCenterWithdrawButton = null;
    target.userCenterImprestAmount1ValueTv = null;
    target.userCenterRechargeButton = null;
    target.userCenterErrandsIncomeDetailsTv = null;
    target.userCenterErrandsPettyCashDetailsTv = null;
    target.userCenterErrandsTotalRevenueValueTv = null;
    target.userCenterErrandsWithdrawableAmountValueTv = null;
    target.userCenterErrandsWithdrawButton = null;
    target.userCenterErrandsImprestAmount1ValueTv = null;
    target.userCenterErrandsRechargeButton = null;
    target.userCenterStatusInfoTv = null;
    target.userCenterFeedbackTv = null;
    target.userCenterDriverLocationTv = null;
    target.userCenterErrandsLocationTv = null;
    target.userCenterCheckUpdateTv = null;
    target.userCenterClearCacheTv = null;
    target.userCenterAboutWeTv = null;
    target.userStanceTv = null;
    target.userCenterBottomTv = null;
    target.userCenterDriverWalletCardView = null;
    target.userCenterErrandsWalletCardView = null;
    target.userCenterDriverOrderRl = null;
    // This is the last of the forty fields, and the list here must match the constructor's list
    // one for one.
    target.userCenterErrandOrderRl = null;
  }
}
