/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to one relative
 * path, and its annotated parameters become query string entries, path segments or a serialized
 * request body. Every method returns an RxRequest typed to a response model, so the Retrofit
 * instance that creates this interface must have a call adapter that produces that type, plus a
 * converter for the bodies and responses. Most calls identify the user with a userId and token
 * pair, but some cart calls use userCode, and a few take no user at all. Nullable parameters left
 * null are dropped from the URL, while Kotlin default values are sent like any other value.
 */
package app.network.api

import com.braberen.xls.model.request.AddBankRequest
import com.braberen.xls.model.request.AddMsgRequest
import com.braberen.xls.model.response.AchievementResponse
import com.braberen.xls.model.response.AddressListResponse
import com.braberen.xls.model.response.AreaResponse
import com.braberen.xls.model.response.CartProductsResponse
import com.braberen.xls.model.response.CategoryResponse
import com.braberen.xls.model.response.CommitOrderResponse
import com.braberen.xls.model.response.ExpResponse
import com.braberen.xls.model.response.FriendsResponse
import com.braberen.xls.model.response.FriendsTypeResponse
import com.braberen.xls.model.response.HeliOrderPayResultResponse
import com.braberen.xls.model.response.HeliOrderResponse
import com.braberen.xls.model.response.HomeResponse
import com.braberen.xls.model.response.LoginResponse
import com.braberen.xls.model.response.MemberInfoResponse
import com.braberen.xls.model.response.MessageInfoResponse
import com.braberen.xls.model.response.MessageListResponse
import com.braberen.xls.model.response.MsgResponse
import com.braberen.xls.model.response.MsgTypeResponse
import com.braberen.xls.model.response.OrderInfoResponse
import com.braberen.xls.model.response.ProductListResponse
import com.braberen.xls.model.response.ReceiptInfoRespoonse
import com.braberen.xls.model.response.SanOrderResponse
import com.braberen.xls.model.response.SandPayResultResponse
import com.braberen.xls.model.response.ShareAwardResponse
import com.braberen.xls.model.response.TxRecordResponse
import com.braberen.xls.model.response.UnReadMsgResponse
import com.braberen.xls.model.response.UnionBindingResponse
import com.braberen.xls.model.response.UnionCardsResponse
import com.braberen.xls.model.response.UnionPayResultResponse
import com.braberen.xls.model.response.UnionPayWithOutResponse
import com.braberen.xls.model.response.UnionPreBindingResponse
import com.braberen.xls.model.response.UnionPrePayResponse
import com.braberen.xls.model.response.UnionPrePayWithOutResponse
import com.braberen.xls.model.response.UpdateUserInfoResponse
import com.braberen.xls.model.response.VersionResponse
import com.braberen.xls.model.response.WalletDetailResponse
import com.braberen.xls.model.response.WalletResponse
import com.braberen.xls.model.response.YctResponse

import reactive.source.RxRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, so the string in each
 * annotation, not the Kotlin parameter name, is what the server receives. Renaming a Kotlin
 * parameter is harmless, but changing an annotation string changes the request.
 */
interface ApiService {

    /**
     * The mobile default means a caller that omits it still sends mobile=mobile, so the server
     * always receives the key.
     */
    @GET("jpoShoppingCartOrderListform/api/mobileEditCartOrderNew")
    fun genOrder(@Query("userId") userId : String, @Query("token") token : String, @Query("mobile") mobile : String = "mobile"): RxRequest<YctResponse>

    /**
     * pageNum and pageSize are non-null Ints here, so both are always sent and the caller owns the
     * paging state.
     */
    @GET("JbdBonus/api/getRecommendBonus")
    fun getRecommendBonus(@Query("userId") userId : String, @Query("token") token : String, @Query("pageNum") pageNum : Int, @Query("pageSize") pageSize : Int):RxRequest<ShareAwardResponse>

    /**
     * Both values are inserted as URL path segments. Retrofit percent-encodes them, so a character
     * such as a slash in either value is encoded and does not split the path.
     */
    @GET("mobileLogin/api/gettoken/{userAccount}/{password}")
    fun login(@Path("userAccount") userAccount : String, @Path("password") password : String) : RxRequest<LoginResponse>

    @GET("loginform/api/showuserinfo")
    fun getUserInfo(@Query("userId") userId : String, @Query("token") token : String) : RxRequest<AchievementResponse>

    @GET("mobilePay/api/getBalance")
    fun getBalance(@Query("userId") userId : String, @Query("token") token : String) : RxRequest<WalletResponse>

    @GET("JmiMember/api/getJmiMember")
    fun getMemberInfo(@Query("userId") userId : String, @Query("token") token : String) : RxRequest<UpdateUserInfoResponse>

    @GET("JmiMember/api/saveInfo")
    fun saveMemberInfo(@Query("userId") userId : String, @Query("token") token : String, @Query("petName") petName : String) : RxRequest<YctResponse>

    /**
     * The authId and timestamp pair also appears on registerMember and resetPasswordByPhone. The
     * timestamp is a Long, so it is sent as a plain integer string.
     */
    @GET("JmiMember/api/sendVerifyCode")
    fun sendVerifyCode(@Query("phone") phone : String, @Query("authId") authId : String, @Query("type") type : Int, @Query("timestamp") timestamp : Long) : RxRequest<YctResponse>

    @GET("JmiMember/api/registerMember")
    fun registerMember(@Query("invitationCode") invitationCode : String, @Query("verifyCode") verifyCode : String, @Query("loginPhone") loginPhone : String, @Query("password") password : String, @Query("authId") authId : String, @Query("timestamp") timestamp : Long) : RxRequest<YctResponse>

    @GET("JmiAddrBook/api/getJmiAddrBook")
    fun getAddressList(@Query("userId") userId : String, @Query("token") token : String) : RxRequest<AddressListResponse>

    @GET("JmiAddrBook/api/deleteJmiAddrBook")
    fun deleteAddress(@Query("userId") userId : String, @Query("token") token : String, @Query("fabId") fabId : Long) : RxRequest<YctResponse>

    /**
     * With fabId left null, the key is omitted entirely. The phone default is an empty string, not
     * null, so phone= is still sent with an empty value, and postalcode falls back to its fixed
     * default.
     */
    @GET("JmiAddrBook/api/saveJmiAddrBook")
    fun saveAddress(@Query("userId") userId : String, @Query("token") token : String, @Query("fabId") fabId : Long? = null, @Query("province") province : String, @Query("city") city : String, @Query("district") district : String, @Query("address") address : String, @Query("lastName") lastName : String, @Query("postalcode") postalcode : String = "000000", @Query("mobiletele") mobiletele : String, @Query("phone") phone : String = "", @Query("isDefault") isDefault : String) : RxRequest<YctResponse>

    @GET("JmiAddrBook/api/setDefaultJmiAddrBook")
    fun setDefaultAddress(@Query("userId") userId : String, @Query("token") token : String, @Query("fabId") fabId : Long) : RxRequest<YctResponse>

    @GET("mobileCart/api/getFirstNew")
    fun getHome(@Query("userCode") userCode : String) : RxRequest<HomeResponse>

    /**
     * home, searchProducts and classic all hit this same path and differ only in which keys they
     * send. For example, home() with no arguments sends only orderType=1, pageNum=1 and
     * pageSize=30, because the null userId, token and categoryIds are left out.
     */
    @GET("mobileCart/api/getProductListNew")
    fun home(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("categoryIds") categoryIds : String? = null, @Query("orderType") orderType : Int = 1, @Query("pageNum") pageNum : Int = 1, @Query("pageSize") pageSize : Int = 30) : RxRequest<ProductListResponse>

    /**
     * Unlike home, every parameter here is required, so userId and token are always sent, along
     * with the search text as tradeName.
     */
    @GET("mobileCart/api/getProductListNew")
    fun searchProducts(@Query("userId") userId : String, @Query("token") token : String, @Query("orderType") orderType : Int, @Query("pageNum") pageNum : Int, @Query("pageSize") pageSize : Int, @Query("tradeName") tradeName : String) : RxRequest<ProductListResponse>

    @GET("mobileCart/api/getProCate")
    fun getProductCategories(@Query("userCode") userCode : String) : RxRequest<CategoryResponse>

    /**
     * The request object is serialized into the POST body by the converter on the Retrofit
     * instance, so its field names define the wire format, not anything in this interface.
     */
    @POST("JmiMember/api/saveBankInformation")
    fun saveBankInfo(@Body request : AddBankRequest) : RxRequest<YctResponse>

    @GET("JmiMember/api/getJbdSendNote")
    fun getWithdrawRecords(@Query("userId") userId : String, @Query("token") token : String, @Query("pageNum") pageNum : Int, @Query("pageSize") pageSize : Int) : RxRequest<TxRecordResponse>

    @GET("JmiMember/api/saveJbdSendNote")
    fun saveWithdrawNote(@Query("userId") userId : String, @Query("token") token : String, @Query("amount") amount : Long, @Query("password") password : String) : RxRequest<YctResponse>

    /**
     * The cart is keyed by userCode rather than userId. A null productId drops that key, and the
     * flag fields are sent as their integer values.
     */
    @GET("mobileCart/api/addToCart")
    fun addToCart(@Query("userCode") userCode : String, @Query("token") token : String, @Query("productId") productId : Long?, @Query("qty") qty : Int, @Query("orderType") orderType : String, @Query("teamType") teamType : String, @Query("companyCode") companyCode : String, @Query("isCheck") isCheck : Int, @Query("isShipments") isShipments : Int, @Query("isMobile") isMobile : Int) : RxRequest<YctResponse>

    /**
     * Both filters default to null, so cartList(code, token) sends only userCode and token.
     */
    @GET("mobileCart/api/getCartOrderList")
    fun cartList(@Query("userCode") userCode : String, @Query("token") token : String, @Query("orderType") orderType : Int? = null, @Query("isCheck") isCheck : Int? = null) : RxRequest<CartProductsResponse>

    /**
     * sclId and qty are nullable, so a null value silently drops that key from the request instead
     * of failing on the client.
     */
    @GET("mobileCart/api/editCartpty")
    fun editCartQuantity(@Query("userId") userId : String, @Query("token") token : String, @Query("sclId") sclId : Long?, @Query("qty") qty : Int?) : RxRequest<YctResponse>

    /**
     * Only sclId is sent, with no user credentials. If sclId is null, the request carries no query
     * at all.
     */
    @GET("mobileCart/api/getProducts")
    fun getCartProducts(@Query("sclId") sclId : Long?) : RxRequest<ProductListResponse>

    /**
     * sclId and scId are sent side by side, and either one is left out when null.
     */
    @GET("mobileCart/api/deleCartproduct")
    fun deleteCartProduct(@Query("userId") userId : String, @Query("token") token : String, @Query("sclId") sclId : Long?, @Query("scId") scId : Long?) : RxRequest<YctResponse>

    @GET("JmiMember/api/getJmiMemberList")
    fun getMemberList(@Query("userId") userId : String, @Query("token") token : String, @Query("pageNum") pageNum : Int, @Query("pageSize") pageSize : Int, @Query("memberLevel") memberLevel : Int?) : RxRequest<FriendsResponse>

    @GET("announce/api/mobileAnnounce")
    fun getMessageList(@Query("userId") userId : String, @Query("token") token : String, @Query("pageNum") pageNum : Int, @Query("pageSize") pageSize : Int, @Query("reply_status") replyStatus : Int) : RxRequest<MessageListResponse>

    @GET("announce/api/mobileAnnounceByaaNo")
    fun getAnnounceByNo(@Query("userId") userId : String, @Query("token") token : String, @Query("aaNo") aaNo : String) : RxRequest<MessageInfoResponse>

    /**
     * With only the required arguments given, the request still carries cartBuyType=1,
     * orderBuyTppe=1 and mobile=mobile. A null fabId is dropped.
     */
    @GET("jpoMemberOrderform/api/addJpoMemberOrder")
    fun commitOrder(@Query("userId") userId : String, @Query("token") token : String, @Query("fabId") fabId : Long?, @Query("cartBuyType") cartBuyType : Int = 1, @Query("orderBuyTppe") orderBuyTppe : Int = 1, @Query("mobile") mobile : String = "mobile") : RxRequest<CommitOrderResponse>

    /**
     * Every parameter defaults to null, so only the fields a caller sets reach the server.
     * Supplying just memberOrderNo and email, for instance, produces a request with only those two
     * keys.
     */
    @GET("JmiMember/api/saveInvoice")
    fun commitReeipt(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("memberOrderNo") memberOrderNo : String? = null, @Query("comName") comName : String? = null, @Query("taxNum") taxNum : String? = null, @Query("invoiceType") invoiceType : Int? = null, @Query("invoiceTitle") invoiceTitle : Int? = null, @Query("email") email : String? = null, @Query("officePhone") officePhone : String? = null, @Query("officeAddress") officeAddress : String? = null, @Query("bankAddress") bankAddress : String? = null, @Query("bankcard") bankcard : String? = null, @Query("fabId") fabId : Long? = null, @Query("content") content : Int? = null) : RxRequest<YctResponse>

    @GET("mobilePay/api/getName")
    fun getPayeeName(@Query("userId") userId : String, @Query("token") token : String, @Query("mobiletele") mobiletele : String) : RxRequest<MemberInfoResponse>

    @GET("mobilePay/api/transferAccount")
    fun transferAccount(@Query("userId") userId : String, @Query("token") token : String, @Query("money") money : String, @Query("mobiletele") mobiletele : String, @Query("paypassword") payPassword : String) : RxRequest<YctResponse>

    /**
     * flag and orderAmount are required. channelType defaults to an empty string, so it is always
     * sent, and payWay defaults to 1 but can be dropped by passing null explicitly.
     */
    @GET("mobilePay/api/getAppBySandPay")
    fun sanPay(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("flag") flag : String, @Query("orderId") orderId : String? = null, @Query("channelType") channelType : String = "", @Query("payWay") payWay : Int? = 1, @Query("orderAmount") orderAmount : String) : RxRequest<SanOrderResponse>

    /**
     * Looks up a payment result by the orderId string, alongside the usual userId and token.
     */
    @GET("mobilePay/api/sdkPayQuery")
    fun querySdkPayResult(@Query("userId") userId : String, @Query("token") token : String, @Query("orderId") orderId : String) : RxRequest<HeliOrderPayResultResponse>

    @GET("mobilePay/api/payOrder")
    fun payOrder(@Query("userId") userId : String, @Query("token") token : String, @Query("orderId") orderId : String) : RxRequest<YctResponse>

    /**
     * type defaults to IMEI and isBind to 1, so both are sent unless overridden. All the other
     * fields are optional and are dropped when null.
     */
    @GET("mobilePay/api/getAppByHeliFastpay")
    fun unionPrePayWithOutBinding(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("flag") flag : String? = null, @Query("bankCard") bankCard : String? = null, @Query("idCard") idCard : String? = null, @Query("orderId") orderId : String? = null, @Query("phone") phone : String? = null, @Query("name") name : String? = null, @Query("orderAmount") orderAmount : String? = null, @Query("type") type : String? = "IMEI", @Query("typeId") typeId : String? = null, @Query("isBind") isBind : Int = 1) : RxRequest<UnionPrePayWithOutResponse>

    /**
     * Takes the orderId from the preceding pay-without-binding step together with the validateCode
     * the user enters.
     */
    @GET("mobilePay/api/firstPayconfirmPay")
    fun confirmFirstPay(@Query("userId") userId : String, @Query("token") token : String, @Query("orderId") orderId : String, @Query("validateCode") validateCode : String) : RxRequest<UnionPayWithOutResponse>

    /**
     * userId and token are nullable here, unlike most endpoints. The two date bounds are omitted
     * unless the caller supplies them.
     */
    @GET("mobilePay/api/getBankbooks")
    fun getBalanceDetail(@Query("userId") userId : String?, @Query("token") token : String?, @Query("pageNum") pageNum : Int, @Query("pageSize") pageSize : Int, @Query("dealStartTime") dealStartTime : String? = null, @Query("dealEndTime") dealEndTime : String? = null) : RxRequest<WalletDetailResponse>

    @GET("mobileCart/api/getLogisticsByMobile")
    fun getLogistics(@Query("userId") userId : String, @Query("token") token : String, @Query("memberOrderNo") memberOrderNo : String) : RxRequest<ExpResponse>

    @GET("JmiMember/api/getJmiInvoice")
    fun getInvoice(@Query("userId") userId : String, @Query("token") token : String, @Query("memberOrderNo") memberOrderNo : String) : RxRequest<ReceiptInfoRespoonse>

    @GET("JmiMember/api/getNewJmiInvoice")
    fun getNewInvoice(@Query("userId") userId : String, @Query("token") token : String, @Query("invoiceType") invoiceType : Int?) : RxRequest<ReceiptInfoRespoonse>

    /**
     * flag is a non-null Int with default 1, so it is always sent. channelType defaults to 1 but
     * becomes absent if passed as null, and openid is absent unless given.
     */
    @GET("mobilePay/api/getAppByHelipay")
    fun getOrderPayInfo(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("orderAmount") orderAmount : String? = null, @Query("orderId") orderId : String? = null, @Query("flag") flag : Int = 1, @Query("channelType") channelType : Int? = 1, @Query("openid") openid : String? = null) : RxRequest<HeliOrderResponse>

    /**
     * orderInfo and orders share this path. orderInfo always sends memberOrderNo together with
     * empty-string defaults, which are sent as empty keys, and orderTime=0.
     */
    @GET("jpoMemberOrders/api/orderAll")
    fun orderInfo(@Query("userId") userId : String, @Query("token") token : String, @Query("memberOrderNo") memberOrderNo : String, @Query("pageNum") pageNum : Int = 1, @Query("pageSize") pageSize : Int = 10, @Query("orderType") orderType : String = "", @Query("status") status : String = "", @Query("isShipments") isShipments : String = "", @Query("orderTime") orderTime : Int = 0) : RxRequest<OrderInfoResponse>

    /**
     * Here status is a nullable Int with no default, so passing null drops the key. memberOrderNo
     * is never sent.
     */
    @GET("jpoMemberOrders/api/orderAll")
    fun orders(@Query("userId") userId : String, @Query("token") token : String, @Query("status") status : Int?, @Query("pageNum") pageNum : Int = 1, @Query("pageSize") pageSize : Int = 10, @Query("orderType") orderType : String = "", @Query("isShipments") isShipments : String = "", @Query("orderTime") orderTime : Int = 0) : RxRequest<OrderInfoResponse>

    @GET("JmiMember/api/getSumMember")
    fun getMemberCount(@Query("userId") userId : String, @Query("token") token : String) : RxRequest<FriendsTypeResponse>

    /**
     * A null moId drops the key, so the request then carries only userId and token.
     */
    @GET("jpoMemberOrders/api/deleteMobileOrderInfo")
    fun deleteOrder(@Query("userId") userId : String, @Query("token") token : String, @Query("moId") moId : Long?) : RxRequest<YctResponse>
    /**
     * Same path as home, plus an optional sCategoryIds key. Each of categoryIds and sCategoryIds
     * is sent only when non-null.
     */
    @GET("mobileCart/api/getProductListNew")
    fun classic(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("orderType") orderType : Int = 1, @Query("categoryIds") categoryIds : String? = null, @Query("sCategoryIds") sCategoryIds : String? = null, @Query("pageNum") pageNum : Int = 1, @Query("pageSize") pageSize : Int = 30) : RxRequest<ProductListResponse>

    /**
     * All identity fields are required, and its response model differs from the one returned by
     * confirmBindPayCard.
     */
    @GET("mobilePay/api/bindPayCard")
    fun bindPayCard(@Query("userId") userId : String, @Query("token") token : String, @Query("name") name : String, @Query("bankCard") bankCard : String, @Query("idCard") idCard : String, @Query("phone") phone : String) : RxRequest<UnionPreBindingResponse>

    /**
     * Uses a bindId rather than raw card details. As with unionPrePayWithOutBinding, type defaults
     * to IMEI and the other fields drop out when null.
     */
    @GET("mobilePay/api/getBindPayFt")
    fun unionPrePay(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("flag") flag : String? = null, @Query("bindId") bindId : String? = null, @Query("orderId") orderId : String? = null, @Query("phone") phone : String? = null, @Query("type") type : String? = "IMEI", @Query("orderAmount") orderAmount : String? = null, @Query("typeId") typeId : String? = null) : RxRequest<UnionPrePayResponse>

    /**
     * confirmBindPayCard and getBindPayResult take identical arguments but hit different paths and
     * return different response models.
     */
    @GET("mobilePay/api/bindPayCardConfirm")
    fun confirmBindPayCard(@Query("userId") userId : String, @Query("token") token : String, @Query("orderId") orderId : String, @Query("validateCode") validateCode : String) : RxRequest<UnionBindingResponse>

    @GET("mobilePay/api/getBindPaySd")
    fun getBindPayResult(@Query("userId") userId : String, @Query("token") token : String, @Query("orderId") orderId : String, @Query("validateCode") validateCode : String) : RxRequest<UnionPayResultResponse>

    /**
     * Needs only userId and token, and returns the cards as a UnionCardsResponse.
     */
    @GET("mobilePay/api/bindCardQuery")
    fun queryBindCards(@Query("userId") userId : String, @Query("token") token : String) : RxRequest<UnionCardsResponse>

    @POST("mobilePay/api/getOrderPay")
    fun getOrderPayResult(@Query("trxNo") trxNo : String) : RxRequest<SandPayResultResponse>

    /**
     * The Kotlin parameter is passwordType, but the key on the wire is the annotation string
     * passowrdType exactly as written.
     */
    @GET("jsysuser/api/reSetPassword")
    fun resetPassword(@Query("userId") userId : String, @Query("token") token : String, @Query("oldPassword") oldPassword : String, @Query("newPassword") newPassword : String, @Query("passowrdType") passwordType : String) : RxRequest<YctResponse>

    /**
     * Both the new loginPhone and the verifyCode are required.
     */
    @GET("JmiMember/api/changeLoginPhone")
    fun changeLoginPhone(@Query("userId") userId : String, @Query("token") token : String, @Query("loginPhone") loginPhone : String, @Query("verifyCode") verifyCode : String) : RxRequest<YctResponse>

    /**
     * Takes no userId or token. It relies on the phone, verifyCode, authId and timestamp, matching
     * sendVerifyCode's parameters.
     */
    @GET("JmiMember/api/passwordReset")
    fun resetPasswordByPhone(@Query("password") password : String, @Query("verifyCode") verifyCode : String, @Query("loginPhone") loginPhone : String, @Query("authId") authId : String, @Query("timestamp") timestamp : Long) : RxRequest<YctResponse>

    /**
     * All three parameters default to null, so msgType() with no arguments sends no query at all.
     */
    @GET("amMessages/api/mobileMesCategory")
    fun msgType(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("mesCategory") mesCategory : String? = null) : RxRequest<MsgTypeResponse>

    /**
     * The paging defaults of 1 and 30 are always sent, while the other keys appear only when
     * non-null.
     */
    @GET("amMessages/api/mobileSearchMessage2")
    fun msgList(@Query("userId") userId : String? = null, @Query("token") token : String? = null, @Query("mesCategory") mesCategory : String? = null, @Query("pageNum") pageNum : Int = 1, @Query("pageSize") pageSize : Int = 30) : RxRequest<MsgResponse>

    /**
     * A null versionCode sends the request with no query parameters.
     */
    @GET("JmiMember/api/getUpgradeV")
    fun getUpgradeVersion(@Query("versionCode") versionCode : Long?) : RxRequest<VersionResponse>

    @GET("amMessages/api/getNotReadedMsg")
    fun getUnreadMessages(@Query("userId") userId : String, @Query("token") token : String) : RxRequest<UnReadMsgResponse>

    /**
     * Identifies the message by its uniNo string.
     */
    @GET("amMessages/api/readedAmMessage")
    fun markMessageRead(@Query("userId") userId : String, @Query("token") token : String, @Query("uniNo") uniNo : String) : RxRequest<YctResponse>

    /**
     * userId and token are nullable, so this can be called with no credentials, in which case
     * neither key is sent.
     */
    @GET("JmiAddrBook/api/getStateProvinces")
    fun getProvinces(@Query("userId") userId : String?, @Query("token") token : String?) : RxRequest<AreaResponse>

    /**
     * Like saveBankInfo, the content is carried as a serialized POST body rather than as query
     * keys.
     */
    @POST("amMessages/api/mobile/addMessage")
    fun addMessage(@Body request : AddMsgRequest) : RxRequest<YctResponse>

}
