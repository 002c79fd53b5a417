/*
 * Declares the HTTP endpoints the app reaches through Retrofit. Errand (rider) calls sit under the
 * ptv1 path prefix and logistics (driver) calls under the v3 prefix. A few v3 profile, password
 * and plate calls follow the second group. Reads use GET with @Query parameters, writes mostly use
 * form-encoded POST with @Field parameters, and one image upload uses multipart. Every method
 * returns an RxJava 3 Observable of a BaseBean wrapping the response type, with Void where no
 * payload is read. The two groups mirror each other (wallet, bills, withdrawals, orders, news,
 * position, work state), so a caller picks the group by choosing the method, since no shared flag
 * switches between them.
 */
package com.jalravel.errand.api2;

import com.jalravel.common.base.BaseBean;
import com.jalravel.errand.common.bean.AvatarBean;
import com.jalravel.errand.common.bean.BDataBean;
import com.jalravel.errand.common.bean.BankCardInfoBean;
import com.jalravel.errand.common.bean.BankCardListBean;
import com.jalravel.errand.common.bean.CreateOrderBean;
import com.jalravel.errand.common.bean.ErrandCountBean;
import com.jalravel.errand.common.bean.ErrandImprestListBean;
import com.jalravel.errand.common.bean.ErrandIncomeListBean;
import com.jalravel.errand.common.bean.ErrandNearDriverBean;
import com.jalravel.errand.common.bean.ErrandOrderInfoBean;
import com.jalravel.errand.common.bean.ErrandOrderListBean;
import com.jalravel.errand.common.bean.ErrandRechargeIdBean;
import com.jalravel.errand.common.bean.ErrandUserInfoBean;
import com.jalravel.errand.common.bean.ErrandWaitListBean;
import com.jalravel.errand.common.bean.ErrandWallet;
import com.jalravel.errand.common.bean.ErrandWithdrawListBean;
import com.jalravel.errand.common.bean.EstimatedFeeBean;
import com.jalravel.errand.common.bean.ImprestListBean;
import com.jalravel.errand.common.bean.IncomeListBean;
import com.jalravel.errand.common.bean.LoginBean;
import com.jalravel.errand.common.bean.MyWalletBean;
import com.jalravel.errand.common.bean.NearDriverBean;
import com.jalravel.errand.common.bean.NewsInfoBean;
import com.jalravel.errand.common.bean.NewsListBean;
import com.jalravel.errand.common.bean.OrderCountBean;
import com.jalravel.errand.common.bean.OrderInfoBean;
import com.jalravel.errand.common.bean.OrderListBean;
import com.jalravel.errand.common.bean.PlateOcrBean;
import com.jalravel.errand.common.bean.RechargeIdBean;
import com.jalravel.errand.common.bean.SendCodeBean;
import com.jalravel.errand.common.bean.SmallProgramBean;
import com.jalravel.errand.common.bean.UserInfoBean;
import com.jalravel.errand.common.bean.WaitListBean;
import com.jalravel.errand.common.bean.WeiChatPrepayBean;
import com.jalravel.errand.common.bean.WithdrawListBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ErrandApi {

    //<editor-fold desc="跑腿业务接口">
    /**
     * 获取跑腿服务页订单列表
     */
    @GET("ptv1/order-read/order-list")
    Observable<BaseBean<ErrandOrderListBean>> getErrandOrderList(@Query("page") String page,
                                                         @Query("page_size") String pageSize,
                                                         @Query("order_state") String orderStatus,
                                                         @Query("filter_type") String filterType);

    /**
     * 获取跑腿服务页订单信息
     */
    @GET("ptv1/order-read/order-info")
    Observable<BaseBean<ErrandOrderInfoBean>> getErrandOrderInfo(@Query("order_id") int orderId);

    /**
     * 校验取货码
     */
    @FormUrlEncoded
    @POST("ptv1/order-write/check-pick-code")
    Observable<BaseBean<Void>> checkPickCode(@Field("order_id") String orderId,
                                     @Field("pick_code") String pickCode);

    /**
     * 跑腿服务订单上报
     */
    @FormUrlEncoded
    @POST("ptv1/order-write/tracking")
    Observable<BaseBean<Void>> reportOrderTracking(@Field("order_id") int orderId,
                                           @Field("order_status") int orderStatus,
                                           @Field("pick_code") String pickCode);

    /**
     * 跑腿服务订单接单
     */
    @FormUrlEncoded
    @POST("ptv1/order-write/receiving")
    Observable<BaseBean<Void>> acceptErrandOrder(@Field("order_id") String orderId);

    /**
     * 跑腿服务页订单统计
     */
    @GET("ptv1/order-read/order-count")
    Observable<BaseBean<ErrandCountBean>> getErrandOrderCount();

    /**
     * 跑腿服务页新闻列表
     */
    @GET("ptv1/news-read/list")
    Observable<BaseBean<NewsListBean>> getErrandNewsList(@Query("page") int page,
                                                 @Query("page_size") int pageSize,
                                                 @Query("keyword") String keyword);

    /**
     * 跑腿服务页附近骑手
     */
    @GET("ptv1/account-read/near-rider")
    Observable<BaseBean<ErrandNearDriverBean>> getNearRiders(@Query("longitude") String longitude,
                                                     @Query("latitude") String latitude,
                                                     @Query("distance") String distance);

    /**
     * 跑腿服务页用户信息
     */
    @GET("ptv1/account/info")
    Observable<BaseBean<ErrandUserInfoBean>> getErrandUserInfo();

    /**
     * 上报跑腿服务页用户位置
     */
    @FormUrlEncoded
    @POST("ptv1/account-write/report-position")
    Observable<BaseBean<Void>> reportErrandPosition(@Field("longitude") String longitude,
                                            @Field("latitude") String latitude,
                                            @Field("position") String position);

    /**
     * 获取跑腿服务页小程序支付信息
     */
    @GET("ptv1/setting-read/small-program-pay-info")
    Observable<BaseBean<SmallProgramBean>> getErrandSmallProgramPayInfo();

    @POST("ptv1/account-write/start-work")
    Observable<BaseBean<Void>> startErrandWork();

    /**
     * Counterpart of startErrandWork on the ptv1 off-work path, sent the same way as a POST with
     * no parameters and an empty body. Nothing in this interface links the two calls or records
     * on-duty state, so any such state lives outside it. The logistics group's stopWork posts to
     * the v3 off-work path instead.
     */
    @POST("ptv1/account-write/off-work")
    Observable<BaseBean<Void>> stopErrandWork();

    /**
     * 获取跑腿服务页银行卡列表
     */
    @GET("ptv1/wallet-read/bank-list")
    Observable<BaseBean<BankCardListBean>> getBankCardList();

    /**
     * 提交跑腿服务页充值金额
     */
    @FormUrlEncoded
    @POST("ptv1/recharge-write/recharge")
    Observable<BaseBean<ErrandRechargeIdBean>> submitRecharge(@Field("amount") double amount);

    /**
     * 获取跑腿服务页预支资金流水账单
     */
    @GET("ptv1/account-read/bill-list")
    Observable<BaseBean<ErrandImprestListBean>> getErrandImprestList(@Query("page") int page,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("bill_type") int billType,
                                                             @Query("refer_type") int referType);

    /**
     * 获取跑腿服务页收入流水账单
     */
    @GET("ptv1/wallet-read/bill-list")
    Observable<BaseBean<ErrandIncomeListBean>> getErrandIncomeList(@Query("page") int page,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("bill_type") int billType,
                                                           @Query("refer_type") int referType);

    /**
     * 提交跑腿服务页提现信息
     */
    @FormUrlEncoded
    @POST("ptv1/cash-write/add")
    Observable<BaseBean<Void>> addCashWithdrawal(@Field("bank_code") String bankCode,
                                         @Field("bank_name") String bankName,
                                         @Field("spec_bank_card_no") String bankCardId,
                                         @Field("spec_name") String bankCardName,
                                         @Field("amount") double amount);

    /**
     * 获取跑腿服务页提现账单列表
     */
    @GET("ptv1/cash-read/list")
    Observable<BaseBean<ErrandWithdrawListBean>> getErrandWithdrawList(@Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /**
     * 获取跑腿服务页钱包
     */
    @GET("ptv1/account/wallet")
    Observable<BaseBean<ErrandWallet>> getErrandWallet();

    /**
     * 跑腿服务页意见反馈
     */
    @FormUrlEncoded
    @POST("ptv1/feedback-write/save")
    Observable<BaseBean<Void>> submitErrandFeedback(@Field("content") String content);

    /**
     * 获取跑腿服务页等待接单列表
     */
    @GET("ptv1/order-read/wait-order-list")
    Observable<BaseBean<ErrandWaitListBean>> getWaitOrderList();
    //</editor-fold>

    //<editor-fold desc="物流业务接口">
    /**
     * 获取物流服务页附近司机
     */
    @GET("v3/account-read/near-driver")
    Observable<BaseBean<NearDriverBean>> getNearDrivers(@Query("longitude") String longitude,
                                                @Query("latitude") String latitude,
                                                @Query("distance") String distance);

    /**
     * 获取物流服务页用户信息
     */
    @GET("v3/account/info")
    Observable<BaseBean<UserInfoBean>> getUserInfo();

    /**
     * 获取物流服务页我的钱包
     */
    @GET("v3/account/wallet")
    Observable<BaseBean<MyWalletBean>> getWallet();

    /**
     * 获取物流服务页进行中的订单
     */
    @GET("v3/order-read/under-way-order")
    Observable<BaseBean<OrderListBean>> getUnderWayOrder();

    /**
     * 获取物流服务页待接单列表
     */
    @GET("v3/order-read/wait-order")
    Observable<BaseBean<WaitListBean>> getWaitOrder();

    /**
     * 物流服务页登录
     */
    @FormUrlEncoded
    @POST("v3/account/login")
    Observable<BaseBean<LoginBean>> login(@Field("username") String mobile,
                                  @Field("password") String password,
                                  @Field("notify_status") String notifyStatus,
                                  @Field("app_plateform_name") String appPlateformName,
                                  @Field("app_version") String appVersion);

    /**
     * 物流服务页图片上传
     */
    @Multipart
    @POST("v3/upload/image")
    Observable<BaseBean<AvatarBean>> uploadImage(@Part MultipartBody.Part image);

    /**
     * 物流服务页更新用户头像
     */
    @FormUrlEncoded
    @POST("v3/account-write/update-profile")
    Observable<BaseBean<Void>> updateAvatar(@Field("headimgurl") String headimgurl);

    /**
     * 物流服务页登出
     */
    @POST("v3/account/logout")
    Observable<BaseBean<Void>> logout();

    /**
     * 物流服务页获取短信验证码
     */
    @GET("v3/account/getsmsverifycode")
    Observable<BaseBean<SendCodeBean>> getSmsVerifyCode(@Query("mobile") String mobile);

    /**
     * 物流服务页忘记密码
     */
    @FormUrlEncoded
    @POST("v3/account-write/retrieve-pwd")
    Observable<BaseBean<Void>> resetPassword(@Field("mobile") String mobile,
                                     @Field("verify_code") String verifyCode,
                                     @Field("password") String password);

    /**
     * 物流服务页意见反馈
     */
    @FormUrlEncoded
    @POST("v3/account-write/feedback")
    Observable<BaseBean<Void>> submitFeedback(@Field("content") String content);

    /**
     * 物流服务页获取新闻列表
     */
    @GET("v3/setting-read/news-list")
    Observable<BaseBean<NewsListBean>> getNewsList(@Query("page") int page,
                                           @Query("page_size") int pageSize,
                                           @Query("keyword") String keyword);

    /**
     * 获取物流服务页新闻信息
     */
    @GET("v3/setting-read/news-info")
    Observable<BaseBean<NewsInfoBean>> getNewsInfo(@Query("id") int id);

    /**
     * 物流服务页上班
     */
    @POST("v3/account-write/start-work")
    Observable<BaseBean<Void>> startWork();

    /**
     * 物流服务页下班
     */
    @POST("v3/account-write/off-work")
    Observable<BaseBean<Void>> stopWork();

    /**
     * 物流服务页获取银行列表
     */
    @GET("/v3/setting-read/bank-list")
    Observable<BaseBean<BankCardListBean>> getBankList();

    /**
     * 物流服务页获取银行卡信息
     */
    @GET("/v3/account/bankcard-info")
    Observable<BaseBean<BankCardInfoBean>> getBankCardInfo();

    /**
     * 物流服务页获取小程序支付信息
     */
    @GET("v3/setting-read/small-program-pay-info")
    Observable<BaseBean<SmallProgramBean>> getSmallProgramPayInfo();

    /**
     * 获取物流服务页提现账单列表
     */
    @GET("v3/account-read/cash-list")
    Observable<BaseBean<WithdrawListBean>> getWithdrawList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取物流服务页预支资金流水账单
     */
    @GET("v3/account-read/bill-list")
    Observable<BaseBean<ImprestListBean>> getImprestList(@Query("page") int page,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("bill_type") int billType,
                                                 @Query("refer_type") int referType);

    /**
     * 获取物流服务页收入流水账单
     */
    @GET("v3/account-read/bill-list")
    Observable<BaseBean<IncomeListBean>> getIncomeList(@Query("page") int page,
                                               @Query("pageSize") int pageSize,
                                               @Query("bill_type") int billType,
                                               @Query("refer_type") int referType);

    /**
     * 获取物流服务页订单列表
     */
    @GET("v3/order-read/order-list")
    Observable<BaseBean<OrderListBean>> getOrderList(@Query("page") int page,
                                             @Query("pageSize") int pageSize,
                                             @Query("order_date") int orderStatus);

    /**
     * 提交物流服务页充值金额
     */
    @FormUrlEncoded
    @POST("v3/account-write/recharge")
    Observable<BaseBean<RechargeIdBean>> submitWalletRecharge(@Field("amount") double amount);

    /**
     * 提交物流服务页钱包提现信息
     */
    @FormUrlEncoded
    @POST("v3/account-write/add-cash")
    Observable<BaseBean<Void>> addCash(@Field("bank_code") String bankCode,
                               @Field("bank_name") String bankName,
                               @Field("spec_bank_card_no") String bankCardId,
                               @Field("spec_name") String bankCardName,
                               @Field("amount") double amount);

    /**
     * 物流服务页上报用户位置
     */
    @FormUrlEncoded
    @POST("v3/account-write/report-position")
    Observable<BaseBean<Void>> reportPosition(@Field("longitude") String longitude,
                                      @Field("latitude") String latitude,
                                      @Field("position") String position);

    /**
     * 获取物流服务页订单统计
     */
    @GET("v3/account/order-count")
    Observable<BaseBean<OrderCountBean>> getOrderCount();

    /**
     * 获取物流服务页公共数据
     */
    @POST("v3/setting-read/index")
    Observable<BaseBean<BDataBean>> getSettingIndex();

    /**
     * 创建物流服务页新订单
     */
    @FormUrlEncoded
    @POST("v3/order-write/new-order")
    Observable<BaseBean<CreateOrderBean>> createOrder(@Field("plate_number") String plate,
                                              @Field("user_name") String userName,
                                              @Field("user_mobile") String userMobile,
                                              @Field("start_addr") String startAddress,
                                              @Field("longitude") String startLongitude,
                                              @Field("latitude") String startLatitude,
                                              @Field("end_addr") String endAddress,
                                              @Field("end_longitude") String endLongitude,
                                              @Field("end_latitude") String endLatitude,

                                              @Field("create_addr") String createAddr,
                                              @Field("create_longitude") String createLng,
                                              @Field("create_latitude") String createLat);


    /**
     * 获取物流服务页订单信息
     */
    @GET("v3/order-read/order-info")
    Observable<BaseBean<OrderInfoBean>> getOrderInfo(@Query("order_id") int orderId);

    /**
     * 获取物流服务页订单费用预估
     */
    @GET("v3/order-read/estimated-fee")
    Observable<BaseBean<EstimatedFeeBean>> getEstimatedFee(@Query("order_id") int orderId, @Query("distance") double distance);

    /**
     * 物流服务页订单接单
     */
    @FormUrlEncoded
    @POST("v3/order-write/receiving")
    Observable<BaseBean<Void>> acceptOrder(@Field("order_id") String orderId);

    /**
     * 物流服务页变更目的地
     */
    @FormUrlEncoded
    @POST("v3/order-write/change-destination")
    Observable<BaseBean<Void>> changeDestination(@Field("order_id") int orderId,
                                         @Field("start_addr") String startAddress,
                                         @Field("longitude") String startLongitude,
                                         @Field("latitude") String startLatitude,
                                         @Field("end_addr") String endAddress,
                                         @Field("end_longitude") String endLongitude,
                                         @Field("end_latitude") String endLatitude,
                                         @Field("distance") double distance);

    /**
     * 物流服务页订单等待
     */
    @FormUrlEncoded
    @POST("v3/order-write/waiting")
    Observable<BaseBean<Void>> setOrderWaiting(@Field("order_id") int orderId);


    /**
     * 物流服务页订单上报
     */
    @FormUrlEncoded
    @POST("v3/order-write/tracking")
    Observable<BaseBean<Void>> reportOrderStatus(@Field("order_id") int orderId, @Field("order_status") int orderStatus);

    /**
     * 物流服务页订单确认送达
     */
    @FormUrlEncoded
    @POST("v3/order-write/confirm-service")
    Observable<BaseBean<Void>> confirmService(@Field("order_id") int orderId,
                                      @Field("end_longitude") float endLongitude,
                                      @Field("end_latitude") float endLatitude,
                                      @Field("end_addr") String endAddr,
                                      @Field("cache_distance") double cacheDistance,
                                      @Field("distance") double distance);

    /**
     * Posts order_id as form data to v3 continue. The int is written as decimal text, so orderId
     * 1057 is sent as order_id=1057. acceptOrder and confirmPayment take the order id as a String,
     * but this call and the other order-write calls around it take an int. A caller holding a
     * String id must parse it first, and parsing a non-numeric id throws before any request is
     * built.
     */
    @FormUrlEncoded
    @POST("v3/order-write/continue")
    Observable<BaseBean<Void>> continueOrder(@Field("order_id") int orderId);

    /**
     * Sends order_id and payment_type as form fields to v3 confirm-pay, both as strings exactly as
     * given. Retrofit URL-encodes form values, so a value containing spaces or '&' cannot spill
     * into another field. If either argument is null, Retrofit leaves that field out entirely
     * instead of sending it empty, so the server receives a request missing that key.
     */
    @FormUrlEncoded
    @POST("v3/order-write/confirm-pay")
    Observable<BaseBean<Void>> confirmPayment(@Field("order_id") String orderId, @Field("payment_type") String paymentType);

    /**
     * Fetches WeChat prepay data with a GET whose only query key is refer_id, even though the
     * argument is named rechargeId. An argument of 42 produces ?refer_id=42 appended to the
     * v3/wechat/prepay path. Only this one prepay call is declared, under the v3 prefix. It takes
     * a plain int, so the caller supplies the id as a number rather than a string.
     */
    @GET("v3/wechat/prepay")
    Observable<BaseBean<WeiChatPrepayBean>> getWeChatPrepay(@Query("refer_id") int rechargeId);
    //</editor-fold>

    @FormUrlEncoded
    @POST("v3/account-write/update-profile")
    Observable<BaseBean<Void>> updateIdNo(@Field("id_no") String idNo);

    /**
     * Changes the password by posting old_password and new_password as form fields to v3 set-pwd.
     * Retrofit URL-encodes the values, so a password such as a&b=c is sent as a%26b%3Dc and
     * arrives intact. This differs from resetPassword, which posts mobile, verify_code and
     * password to retrieve-pwd and takes no old password.
     */
    @FormUrlEncoded
    @POST("v3/account-write/set-pwd")
    Observable<BaseBean<Void>> setPassword(@Field("old_password") String oldPwd,
                                   @Field("new_password") String newPwd);

    /**
     * Asks the server to read a plate number from an image by passing img_url as a GET query
     * value; the key is img_url even though the parameter is named imgPath. Retrofit
     * percent-encodes query values, so '&', '=' and '?' inside the passed URL are escaped and
     * cannot split it into extra parameters. A null imgPath drops img_url from the query, so the
     * request reaches plate-ocr with no image reference.
     */
    @GET("v3/order-read/plate-ocr")
    Observable<BaseBean<PlateOcrBean>> recognizePlate(@Query("img_url") String imgPath);

    /**
     * Posts only gender to v3 update-profile, the same path used by updateAvatar (headimgurl),
     * updateIdNo (id_no) and updateDriverName (driver_name). Each of these four methods sends
     * exactly one field, so changing several profile values takes several requests, one per
     * method. Each request is a separate cold Observable that must be subscribed to. The gender
     * string is passed through with no client-side check of its value.
     */
    @FormUrlEncoded
    @POST("v3/account-write/update-profile")
    Observable<BaseBean<Void>> updateGender(@Field("gender") String gender);

    /**
     * Posts driver_name alone to the shared update-profile path. As with the other single-field
     * profile calls, a null name makes Retrofit omit the field, leaving a form-encoded POST with
     * an empty body. Subscribing is what sends it, so building the Observable without subscribing
     * changes nothing.
     */
    @FormUrlEncoded
    @POST("v3/account-write/update-profile")
    Observable<BaseBean<Void>> updateDriverName(@Field("driver_name") String driverName);
}
