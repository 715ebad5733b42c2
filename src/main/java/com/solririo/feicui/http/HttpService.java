/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one endpoint path,
 * resolved against the Retrofit client's base URL, to an RxJava Observable of BaseResponse.
 * Callers get an implementation from a Retrofit instance, call a method to build a request, and
 * subscribe to send it. The interface holds no state, and no method depends on another having been
 * called first. Apart from the multipart file parts of the two upload methods and the prebuilt
 * body of getSeverTime, every argument travels as a URL query parameter. The payload is decoded
 * either into a named bean or list of beans, or left untyped in a raw BaseResponse.
 */
package com.solririo.feicui.http;

import com.solririo.feicui.base.BaseResponse;
import com.solririo.feicui.bean.AccountDetail;
import com.solririo.feicui.bean.AddressEntity;
import com.solririo.feicui.bean.AdvBanner;
import com.solririo.feicui.bean.Advertisement;
import com.solririo.feicui.bean.BankCard;
import com.solririo.feicui.bean.CategoryBean;
import com.solririo.feicui.bean.GoodsCoupon;
import com.solririo.feicui.bean.GoodsDetail;
import com.solririo.feicui.bean.GoodsInfo;
import com.solririo.feicui.bean.GoodsOrder;
import com.solririo.feicui.bean.GoodsRules;
import com.solririo.feicui.bean.HistoryConsult;
import com.solririo.feicui.bean.IndentifyCommunity;
import com.solririo.feicui.bean.IntegralGoodsDetail;
import com.solririo.feicui.bean.IntegralMall;
import com.solririo.feicui.bean.IntegralOrder;
import com.solririo.feicui.bean.IntegralOrderDetail;
import com.solririo.feicui.bean.InterestedCategory;
import com.solririo.feicui.bean.InviteData;
import com.solririo.feicui.bean.LiveRoom;
import com.solririo.feicui.bean.LiveStream;
import com.solririo.feicui.bean.OnlineUser;
import com.solririo.feicui.bean.OrderDetail;
import com.solririo.feicui.bean.OrderPayInfo;
import com.solririo.feicui.bean.ProductOrderInfo;
import com.solririo.feicui.bean.RefundOrder;
import com.solririo.feicui.bean.SourceChannel;
import com.solririo.feicui.bean.UserComment;
import com.solririo.feicui.bean.UserDetail;
import com.solririo.feicui.bean.UserSignIn;
import com.solririo.feicui.bean.WishesOrder;
import com.solririo.feicui.bean.WithDrawRecord;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Returning Observable needs an RxJava 2 call adapter on the Retrofit instance. With the standard
 * adapter, nothing is sent when a method is called. Each subscription runs its own HTTP call, and
 * a non-2xx status or I/O failure arrives through onError rather than as a BaseResponse. Query
 * keys always come from the annotation strings, never from the Java parameter names. A null String
 * argument is left out of the URL, while int, float and double arguments are always written, even
 * when zero.
 */
public interface HttpService {

    /**
     * The server sees the keys UserId, Type, Appid, Code, Flag and Token as written in the
     * annotations. Because flag is a primitive int, it is present in every request, so a caller
     * cannot omit it and must pass the value it means. Code and Token are Strings and vanish from
     * the URL when null.
     */
    @POST("Account/WXLogin")
    Observable<BaseResponse> wechatLogin(@Query("UserId") String userId,
                                         @Query("Type") String type,
                                         @Query("Appid") String appid,
                                         @Query("Code") String code,
                                         @Query("Flag") int flag,
                                         @Query("Token") String token
    );

    /**
     * Device is an int and is always sent. The reply is a raw BaseResponse, so this declaration
     * gives the converter no bean type, and the caller must interpret the payload itself.
     */
    @GET("Version/Get")
    Observable<BaseResponse> getUpdateVersion(@Query("Device") int Device,
                                              @Query("UserId") String UserId

    );

    /**
     * Names is sent as one string value. Retrofit URL-encodes it but never splits it into several
     * parameters, so whatever the caller joins into it reaches the server as a single Names entry.
     */
    @POST("SysParameter/GetList")
    Observable<BaseResponse> getAppConfiguration(@Query("Token") String token,
                                                 @Query("UserId") String userId,
                                                 @Query("Names") String Names
    );

    /**
     * Latitude and Longitude are doubles written with their Java string form, so 31.23 goes out as
     * Latitude=31.23. Together with Type, they are always present because primitives cannot be
     * null.
     */
    @GET("Live/GetPullStreamAddress")
    Observable<BaseResponse> getPullStreamAddress(@Query("UserId") String userId,
                                                  @Query("Name") String Name,
                                                  @Query("Token") String token,
                                                  @Query("LiveRoomId") String LiveRoomId,
                                                  @Query("Type") int Type,
                                                  @Query("Latitude") double Latitude,
                                                  @Query("Longitude") double Longitude);

    /**
     * This is the push-side counterpart of getPullStreamAddress, but it takes no coordinates and
     * starts with Token instead of UserId. Four of its five arguments are Strings, so passing them
     * in the wrong position still compiles and sends the values under the wrong keys.
     */
    @GET("Live/GetPushStreamAddress")
    Observable<BaseResponse> getPushStreamAddress(@Query("Token") String token,
                                                  @Query("Name") String Name,
                                                  @Query("LiveRoomId") String LiveRoomId,
                                                  @Query("UserId") String UserId,
                                                  @Query("Type") int Type
    );

    /**
     * Typed to BaseResponse<UserDetail>, so the converter builds a UserDetail bean from the
     * payload. Only Token and UserId are sent.
     */
    @GET("User/Get")
    Observable<BaseResponse<UserDetail>> getUserInfo(@Query("Token") String token,
                                                     @Query("UserId") String UserId
    );

    /**
     * Each profile field is its own query parameter on a POST. Any field passed as null is dropped
     * from the URL, so the request carries only the non-null fields.
     */
    @POST("User/Update")
    Observable<BaseResponse> settingUserInfo(@Query("Token") String token,
                                             @Query("UserId") String UserId,
                                             @Query("NickName") String NickName,
                                             @Query("Address") String Address,
                                             @Query("Introduction") String Introduction,
                                             @Query("Picture") String Picture);

    /**
     * STime and ETime are passed through exactly as the caller writes them, with no formatting
     * applied. Page and PageSize are ints and always sent, so page 0 is sent as Page=0 rather than
     * omitted. No user id is sent, only the token.
     */
    @GET("OrderAfterSale/GetOrderAfterSaleInfo")
    Observable<BaseResponse<List<RefundOrder>>> getAfterSaleOrder(@Query("Token") String token,
                                                                  @Query("AfterSaleType") int AfterSaleType,
                                                                  @Query("STime") String STime,
                                                                  @Query("ETime") String ETime,
                                                                  @Query("Page") int Page,
                                                                  @Query("PageSize") int PageSize
    );


    /**
     * The record is identified by the int OrderAfterSaleInfoId plus the token, with no user id.
     * The reply decodes to a list of HistoryConsult beans.
     */
    @GET("OrderAfterSaleChat/GetOrderAfterSaleChatInfo")
    Observable<BaseResponse<List<HistoryConsult>>> getHistoryConsults(@Query("Token") String token,
                                                                      @Query("OrderAfterSaleInfoId") int OrderAfterSaleInfoId
    );

    @POST("app_api/home_page/nowtime.php")
    Observable<BaseResponse<String>> getSeverTime(@Body RequestBody params);


    /**
     * The query key is the single letter I, as written in the annotation. Because it is an int, it
     * is in every request. UserId precedes Token in the argument list here.
     */
    @POST("Rtc/Update")
    Observable<BaseResponse> switchCameraUi(@Query("UserId") String UserId,
                                            @Query("Token") String Token,
                                            @Query("TaskId") String TaskId,
                                            @Query("I") int I
    );

    /**
     * One page of goods is fetched for a live room. No PageSize is sent, so the number of items
     * per page is whatever the server returns for a given Page.
     */
    @GET("Goods/GetList")
    Observable<BaseResponse<List<GoodsInfo>>> getShoppingPackageGoods(@Query("Token") String token,
                                                                      @Query("UserId") String UserId,
                                                                      @Query("LiveRoomId") String LiveRoomId,
                                                                      @Query("Page") int Page
    );

    @Multipart
    @POST("UpLoad/UpLoadFile")
    Observable<BaseResponse> uploadFile(@Query("Token") String token,
                                        @Query("UserId") String UserId,
                                        @Query("Type") int Type,
                                        @Part MultipartBody.Part[] file
    );


    /**
     * Takes the same Token and UserId as getPlatformServer plus the room id. The payload is
     * untyped in this declaration.
     */
    @GET("LiveRoomUserCustomerService/Get")
    Observable<BaseResponse> getLiveRoomServer(@Query("Token") String Token,
                                               @Query("UserId") String UserId,
                                               @Query("LiveRoomId") String LiveRoomId);

    /**
     * Sends only Token and UserId. The reply is a raw BaseResponse with no bean type.
     */
    @GET("AdminUserCustomerService/Get")
    Observable<BaseResponse> getPlatformServer(@Query("Token") String Token,
                                               @Query("UserId") String UserId);

    /**
     * 添加文件
     */
    @Multipart
    @POST("User/AddAuthentication")
    Observable<BaseResponse> upload(@Query("Token") String token,
                                    @Query("MDName") String MDName,
                                    @Query("MDAddress") String MDAddress,
                                    @Query("PersonInChargeName") String PersonInChargeName,
                                    @Query("PersonInChargePhoneNumber") String PersonInChargePhoneNumber,
                                    @Part MultipartBody.Part[] file
    );

    /**
     * Uses the same path as getAdvBanner. The two declarations differ only in the bean the list
     * decodes into: Advertisement here, AdvBanner there. Name is sent as a plain string.
     */
    @GET("Advertisement/GetList")
    Observable<BaseResponse<List<Advertisement>>> getAdvertisements(@Query("Token") String token,
                                                                    @Query("UserId") String UserId,
                                                                    @Query("Name") String name
    );

    /**
     * The int argument is named Token in Java but is sent under the key Id. The String token
     * argument is the one written as Token.
     */
    @POST("Order/UpdateExceptionOrderInfo")
    Observable<BaseResponse> postException(@Query("Token") String token,
                                           @Query("Id") int Token,
                                           @Query("ExceptionInfo") String ExceptionInfo
    );

    /**
     * The int argument is sent as IntegralOrderId on the Order/ConfirmReceipt path, whatever its
     * Java name. Compare confirmReceiveIntegralGoods, which sends its int as OrderId on a
     * different path.
     */
    @POST("Order/ConfirmReceipt")
    Observable<BaseResponse> confirmReceiveGoods(@Query("Token") String token,
                                                 @Query("UserId") String UserId,
                                                 @Query("IntegralOrderId") int ExceptionInfo
    );

    /**
     * Reads the user's task records with a GET. The count or list comes back untyped in a raw
     * BaseResponse.
     */
    @GET("TaskRecord/GetList")
    Observable<BaseResponse> getTaskRecordNumber(@Query("Token") String token,
                                                 @Query("UserId") String UserId);

    /**
     * Unlike nearly every other method, UserId is an int here. It is therefore always sent, and a
     * caller holding the id as a String must parse it before calling.
     */
    @POST("TaskRecord/Add")
    Observable<BaseResponse> doTasks(@Query("Token") String token,
                                     @Query("UserId") int UserId);

    /**
     * Each subscription sends a fresh POST. Resubscribing, or applying a retry operator, repeats
     * the request rather than replaying the earlier result.
     */
    @POST("LuckDraw/LuckDraw")
    Observable<BaseResponse> luckyTurntable(@Query("Token") String token,
                                            @Query("UserId") String UserId);

    /**
     * The read-only counterpart of luckyTurntable: a GET carrying only Token and UserId, returning
     * an untyped payload.
     */
    @GET("LuckDraw/GetNumber")
    Observable<BaseResponse> getLuckDrawNumber(@Query("Token") String token,
                                               @Query("UserId") String UserId);


    /**
     * MinPrice and MaxPrice are Strings, so they are sent exactly as written with no numeric
     * formatting. Pictures and Content also go in the query string of this POST, each as a single
     * value. CategoryId is an int and always present.
     */
    @POST("FindTreasure/Add")
    Observable<BaseResponse> findTreasureGoods(@Query("Token") String token,
                                               @Query("UserId") String UserId,
                                               @Query("CategoryId") int CategoryId,
                                               @Query("MinPrice") String MinPrice,
                                               @Query("MaxPrice") String MaxPrice,
                                               @Query("Pictures") String Pictures,
                                               @Query("Content") String Content);

    /**
     * Paged by Page and PageSize, for example Page=2 with PageSize=10. CategoryId is an int, so a
     * caller cannot omit it and must pass whatever value it means as the filter.
     */
    @GET("FindTreasure/GetList")
    Observable<BaseResponse<List<WishesOrder>>> getSponsorTreasure(@Query("Token") String Token,
                                                                   @Query("UserId") String UserId,
                                                                   @Query("CategoryId") int CategoryId,
                                                                   @Query("Page") int Page,
                                                                   @Query("PageSize") int PageSize

    );

    /**
     * Declared as a GET, so every field, including Content and Pictures, is written into the URL.
     * Longer text makes the URL longer, because there is no request body.
     */
    @GET("IdentificationTreasurePicture/Add")
    Observable<BaseResponse> pictureTreasure(@Query("Token") String token,
                                             @Query("UserId") String UserId,
                                             @Query("CategoryId") int CategoryId,
                                             @Query("SourceChannelId") int SourceChannelId,
                                             @Query("Pictures") String Pictures,
                                             @Query("Content") String Content);

    /**
     * Sends only Token and UserId. The counts come back untyped.
     */
    @GET("IdentificationTreasure/Get")
    Observable<BaseResponse> getTreasureNumbers(@Query("Token") String Token,
                                                @Query("UserId") String UserId);

    /**
     * CategoryId, SourceChannelId, Flag and Page are all ints and always present. No PageSize is
     * sent, and the list decodes into IndentifyCommunity beans.
     */
    @GET("IdentificationTreasurePicture/GetList")
    Observable<BaseResponse<List<IndentifyCommunity>>> getTreasureCommunityList(@Query("Token") String Token,
                                                                                @Query("UserId") String UserId,
                                                                                @Query("CategoryId") int CategoryId,
                                                                                @Query("SourceChannelId") int SourceChannelId,
                                                                                @Query("Flag") int Flag,
                                                                                @Query("Page") int Page);

    /**
     * Returns the category list as InterestedCategory beans. Only Token and UserId are sent.
     */
    @GET("Category/GetList")
    Observable<BaseResponse<List<InterestedCategory>>> getInterestedCategory(@Query("Token") String Token,
                                                                             @Query("UserId") String UserId);

    /**
     * Takes the same three arguments as cancelFocusLiveRoom, on a different path.
     */
    @POST("FollowLiveRoom/Add")
    Observable<BaseResponse> focusLiveRoom(@Query("Token") String token,
                                           @Query("UserId") String UserId,
                                           @Query("LiveRoomId") String LiveRoomId);

    /**
     * Takes the same arguments as focusLiveRoom, so a caller that stored the ids used to follow a
     * room can pass them unchanged here.
     */
    @POST("FollowLiveRoom/Delete")
    Observable<BaseResponse> cancelFocusLiveRoom(@Query("Token") String token,
                                                 @Query("UserId") String UserId,
                                                 @Query("LiveRoomId") String LiveRoomId);

    /**
     * Pages through followed rooms with Page only, and the list decodes into LiveRoom beans. No
     * PageSize is sent.
     */
    @GET("FollowLiveRoom/GetList")
    Observable<BaseResponse<List<LiveRoom>>> getMyFocusLiveRoomList(@Query("Token") String token,
                                                                    @Query("UserId") String UserId,
                                                                    @Query("Page") int Page);


    /**
     * Flag and Page are ints and always sent. The list decodes into GoodsOrder beans.
     */
    @GET("Order/GetList")
    Observable<BaseResponse<List<GoodsOrder>>> getOrderList(@Query("Token") String token,
                                                            @Query("UserId") String UserId,
                                                            @Query("Flag") int Flag,
                                                            @Query("Page") int Page
    );

    /**
     * Uses the same path as getAccountOrderDetail, which adds more filters and decodes into
     * AccountDetail. This form sends only Token, Flag and Page, and no UserId.
     */
    @GET("Order/GetOrderInfo")
    Observable<BaseResponse<List<GoodsOrder>>> getGoodsOrder(@Query("Token") String token,
                                                             @Query("Flag") int Flag,
                                                             @Query("Page") int Page
    );

    /**
     * LiveCategoryId, LiveType and Page are ints and always present. LiveRoomId is a String and is
     * left out of the URL when null.
     */
    @GET("LiveRoom/GetList")
    Observable<BaseResponse<List<LiveRoom>>> getLiveStreamRoomList(@Query("Token") String token,
                                                                   @Query("UserId") String UserId,
                                                                   @Query("LiveRoomId") String LiveRoomId,
                                                                   @Query("LiveCategoryId") int LiveCategoryId,
                                                                   @Query("LiveType") int LiveType,
                                                                   @Query("Page") int Page
    );

    /**
     * Uses the same path and arguments as getAdvertisements, but decodes each element as an
     * AdvBanner.
     */
    @GET("Advertisement/GetList")
    Observable<BaseResponse<List<AdvBanner>>> getAdvBanner(@Query("Token") String Token,
                                                           @Query("UserId") String UserId,
                                                           @Query("Name") String Name);

    /**
     * Takes no filters or paging beyond Token and UserId. The reply is a list of LiveRoom beans.
     */
    @GET("LiveRoom/GetAdvertisementList")
    Observable<BaseResponse<List<LiveRoom>>> getHomeThreeRoomList(@Query("Token") String Token,
                                                                  @Query("UserId") String UserId);

    /**
     * The trailing v2 is part of the literal path string. The reply decodes into OnlineUser beans.
     */
    @GET("ChatRoom/GetChatRoomUserList/v2")
    Observable<BaseResponse<List<OnlineUser>>> getLiveRoomOnlineUser(@Query("Token") String Token,
                                                                     @Query("UserId") String UserId,
                                                                     @Query("LiveRoomId") String LiveRoomId);

    /**
     * Sends only Token and LiveRoomId, with no user id. The payload is untyped.
     */
    @GET("LiveRoom/Get")
    Observable<BaseResponse> getChatRooInfo(@Query("Token") String Token,
                                            @Query("LiveRoomId") String LiveRoomId);

    /**
     * Type is an int and always sent. Joining and exiting are both plain GETs, so each
     * subscription repeats the request.
     */
    @GET("ChatRoom/JoinChatRoom")
    Observable<BaseResponse> joinChatRoom(@Query("Token") String Token,
                                          @Query("UserId") String UserId,
                                          @Query("LiveRoomId") String LiveRoomId,
                                          @Query("Type") int Type
    );


    /**
     * Takes the same three Strings as clearOnlineUser, in the same order.
     */
    @GET("ChatRoom/ExitChatRoom")
    Observable<BaseResponse> exitChatRoom(@Query("Token") String Token,
                                          @Query("UserId") String UserId,
                                          @Query("LiveRoomId") String LiveRoomId);

    /**
     * The path is used exactly as written and resolved against the base URL. The arguments match
     * exitChatRoom.
     */
    @GET("ChatRoom//ClearOnlineUser")
    Observable<BaseResponse> clearOnlineUser(@Query("Token") String Token,
                                             @Query("UserId") String UserId,
                                             @Query("LiveRoomId") String LiveRoomId);

    /**
     * Status is an int and always present. UserName is sent alongside UserId and LiveRoomId as a
     * separate query value.
     */
    @POST("ChatRoom/SetChatRoomUserForbiddenStatus")
    Observable<BaseResponse> forbiddenSendMsg(@Query("Token") String Token,
                                              @Query("UserId") String UserId,
                                              @Query("LiveRoomId") String LiveRoomId,
                                              @Query("UserName") String UserName,
                                              @Query("Status") int Status
    );


    /**
     * Categories are requested by an int ParentId plus the token. The reply is a list of
     * CategoryBean.
     */
    @GET("GoodsCategory/GetGoodsCategoryInfo")
    Observable<BaseResponse<List<CategoryBean>>> getCategory(@Query("Token") String Token,
                                                             @Query("ParentId") int ParentId);

    /**
     * Keyed by the int GoodsInfoId, and decodes into a list of GoodsRules.
     */
    @GET("Goods/GetGoodsSpecificationsInfo")
    Observable<BaseResponse<List<GoodsRules>>> getGoodsRule(@Query("Token") String Token,
                                                            @Query("GoodsInfoId") int GoodsInfoId
    );

    /**
     * The int Id selects one item, and the payload decodes into a single GoodsDetail rather than a
     * list.
     */
    @GET("Goods/GetGoodsInfoById")
    Observable<BaseResponse<GoodsDetail>> getGoodsDetail(@Query("Token") String Token,
                                                         @Query("Id") int Id
    );

    /**
     * Sends Token and UserId. The reply is a list of GoodsCoupon beans.
     */
    @GET("UserCoupon/GetList")
    Observable<BaseResponse<List<GoodsCoupon>>> getUserCoupon(@Query("Token") String Token,
                                                              @Query("UserId") String UserId
    );

    /**
     * Score, Page and PageSize are ints and always sent. STime and ETime are Strings that drop out
     * of the URL when null.
     */
    @GET("GoodsComment/GetGoodsCommentInfo")
    Observable<BaseResponse<List<UserComment>>> getUserComments(@Query("Token") String Token,
                                                                @Query("GoodsInfoId") int GoodsInfoId,
                                                                @Query("Score") int Score,
                                                                @Query("STime") String STime,
                                                                @Query("ETime") String ETime,
                                                                @Query("Page") int Page,
                                                                @Query("PageSize") int PageSize
    );

    /**
     * Returns the user's saved addresses as AddressEntity beans.
     */
    @GET("UserAddress/GetList")
    Observable<BaseResponse<List<AddressEntity>>> getReceiveAddr(@Query("Token") String Token,
                                                                 @Query("UserId") String UserId
    );

    /**
     * All nine values go in the query string of a POST. IsDefault is a String rather than a
     * boolean, so the caller decides its exact text.
     */
    @POST("UserAddress/Add")
    Observable<BaseResponse> addReceiveAddr(@Query("Token") String Token,
                                            @Query("UserId") String UserId,
                                            @Query("Province") String Province,
                                            @Query("City") String City,
                                            @Query("District") String District,
                                            @Query("Consignee") String Consignee,
                                            @Query("PhoneNumber") String PhoneNumber,
                                            @Query("IsDefault") String IsDefault,
                                            @Query("DetailAddress") String DetailAddress
    );

    /**
     * The address is identified by the int UserAddressId. Token and UserId are Strings.
     */
    @POST("UserAddress/Delete")
    Observable<BaseResponse> deleteReceiveAddr(@Query("Token") String Token,
                                               @Query("UserId") String UserId,
                                               @Query("UserAddressId") int UserAddressId
    );

    /**
     * Takes the same fields as addReceiveAddr, with the int UserAddressId inserted third. Because
     * the arguments are positional and mostly Strings, a shifted argument still compiles.
     */
    @POST("UserAddress/UpdateUserAddressInfo")
    Observable<BaseResponse> updateReceiveAddr(@Query("Token") String Token,
                                               @Query("UserId") String UserId,
                                               @Query("UserAddressId") int UserAddressId,
                                               @Query("Province") String Province,
                                               @Query("City") String City,
                                               @Query("District") String District,
                                               @Query("Consignee") String Consignee,
                                               @Query("PhoneNumber") String PhoneNumber,
                                               @Query("IsDefault") String IsDefault,
                                               @Query("DetailAddress") String DetailAddress
    );

    /**
     * A GET with Token and UserId only, returning an untyped payload.
     */
    @GET("UserAddress/GetDefault")
    Observable<BaseResponse> getDefaultAddress(@Query("Token") String Token,
                                               @Query("UserId") String UserId);

    /**
     * Flag and Page are ints and always sent. No user id or PageSize is included.
     */
    @GET("ShopBalanceCashWithdrawalRecord/GetShopBalanceCashWithdrawalRecordInfo")
    Observable<BaseResponse<List<WithDrawRecord>>> getWithDrawRecords(@Query("Token") String Token,
                                                                      @Query("Flag") int Flag,
                                                                      @Query("Page") int Page
    );


    /**
     * Sends only the token. The reply is untyped.
     */
    @GET("Shop/GetShopToDayInfo")
    Observable<BaseResponse> getTodayDatas(@Query("Token") String Token);

    /**
     * Uses the same path and single Token argument as getTodayDatas, and also returns an untyped
     * reply.
     */
    @GET("Shop/GetShopToDayInfo")
    Observable<BaseResponse> getStatisticDatas(@Query("Token") String Token);


    /**
     * Sends Token and UserId. The payload is untyped.
     */
    @GET("OrderFlag/Get")
    Observable<BaseResponse> getOrderStatusData(@Query("Token") String token,
                                                @Query("UserId") String UserId);

    /**
     * Returns a list of SourceChannel beans.
     */
    @GET("SourceChannel/GetList")
    Observable<BaseResponse<List<SourceChannel>>> getChannelList(@Query("Token") String Token,
                                                                 @Query("UserId") String UserId);

    /**
     * OrderId is a String here, while payOrderSubmit and confirmReceiveIntegralGoods take it as an
     * int. Retrofit writes the same number identically either way, so 42 becomes OrderId=42.
     */
    @GET("Order/GetByOrderId")
    Observable<BaseResponse<OrderDetail>> getOrderDetail(@Query("Token") String token,
                                                         @Query("UserId") String UserId,
                                                         @Query("OrderId") String OrderId);


    /**
     * Page and PageSize are always sent, and the message list is untyped.
     */
    @GET("SystemMessage/GetList")
    Observable<BaseResponse> getSystemMessageLists(@Query("Token") String Token,
                                                   @Query("UserId") String UserId,
                                                   @Query("Page") int Page,
                                                   @Query("PageSize") int PageSize);

    /**
     * Takes the same argument shape as getSystemMessageLists, on the order-message path.
     */
    @GET("OrderMessage/GetList")
    Observable<BaseResponse> getOrderMessageLists(@Query("Token") String Token,
                                                  @Query("UserId") String UserId,
                                                  @Query("Page") int Page,
                                                  @Query("PageSize") int PageSize);

    /**
     * Pages by Page and PageSize with only the token, and no user id.
     */
    @GET("ShopVideo/GetList")
    Observable<BaseResponse> getShortVideoList(@Query("Token") String Token,
                                               @Query("Page") int Page,
                                               @Query("PageSize") int PageSize);

    /**
     * Takes eleven query values in a mixed order of ints and Strings. Each String filter that is
     * null, such as OrderNumber or GoodsName, is left out of the URL. Flag, Page and PageSize are
     * always present.
     */
    @GET("Order/GetOrderInfo")
    Observable<BaseResponse<List<AccountDetail>>> getAccountOrderDetail(@Query("Token") String Token,
                                                                        @Query("Flag") int Flag,
                                                                        @Query("Page") int Page,
                                                                        @Query("UserId") String UserId,
                                                                        @Query("OrderNumber") String OrderNumber,
                                                                        @Query("PhoneNumber") String PhoneNumber,
                                                                        @Query("GoodsName") String GoodsName,
                                                                        @Query("PageSize") int PageSize,
                                                                        @Query("NickName") String NickName,
                                                                        @Query("STime") String STime,
                                                                        @Query("ETime") String ETime
    );

    /**
     * Each subscription sends a new POST for the given OrderNumber.
     */
    @POST("Pay/AliPay")
    Observable<BaseResponse> getAliPayData(@Query("Token") String token,
                                           @Query("UserId") String UserId,
                                           @Query("OrderNumber") String OrderNumber);

    /**
     * Like getAliPayData, but adds an int Type that is always sent.
     */
    @POST("Pay/WXPay")
    Observable<BaseResponse> getWechatPayData(@Query("Token") String token,
                                              @Query("UserId") String UserId,
                                              @Query("Type") int Type,
                                              @Query("OrderNumber") String OrderNumber);

    /**
     * The int argument is named Type in Java but is sent as OrderId. The payload decodes into
     * OrderPayInfo.
     */
    @GET("OrderPay/Add")
    Observable<BaseResponse<OrderPayInfo>> payOrderSubmit(@Query("Token") String Token,
                                                          @Query("UserId") String UserId,
                                                          @Query("OrderId") int Type);

    /**
     * PhoneNumber and Code are plain Strings written into the query of a POST.
     */
    @POST("User/UpdatePhoneNumber")
    Observable<BaseResponse> bindUserPhone(@Query("Token") String Token,
                                           @Query("UserId") String UserId,
                                           @Query("PhoneNumber") String PhoneNumber,
                                           @Query("Code") String Code
    );

    /**
     * Id and State are ints, so both are always present.
     */
    @POST("OrderAfterSale/UpdateOrderAfterSaleInfo")
    Observable<BaseResponse> afterSaleAction(@Query("Token") String Token,
                                             @Query("Id") int Id,
                                             @Query("State") int State
    );

    /**
     * Scene and Page are Strings here, unlike the int Page used for paging elsewhere, and both are
     * sent exactly as given.
     */
    @GET("Share/GetXCXQRCode")
    Observable<BaseResponse> getLiveRoomQRCode(@Query("Token") String Token,
                                               @Query("UserId") String UserId,
                                               @Query("Scene") String Scene,
                                               @Query("Page") String Page);

    /**
     * A GET carrying Token, UserId and LiveRoomId. Every subscription sends it again.
     */
    @GET("Share/Add")
    Observable<BaseResponse> shareLiveRoom(@Query("Token") String Token,
                                           @Query("UserId") String UserId,
                                           @Query("LiveRoomId") String LiveRoomId
    );

    /**
     * PhoneNumber comes before UserId. Both are Strings, so swapping them still compiles.
     */
    @GET("Sms/Send")
    Observable<BaseResponse> getVerification(@Query("Token") String Token,
                                             @Query("PhoneNumber") String PhoneNumber,
                                             @Query("UserId") String UserId
    );

    /**
     * GoodsId, UserAddressId and OrderType are ints and always sent. The reply decodes into
     * ProductOrderInfo, the same bean integralImmediately returns.
     */
    @GET("Order/Add")
    Observable<BaseResponse<ProductOrderInfo>> addOrderInfo(@Query("Token") String Token,
                                                            @Query("UserId") String UserId,
                                                            @Query("GoodsId") int GoodsId,
                                                            @Query("UserAddressId") int UserAddressId,
                                                            @Query("OrderType") int OrderType,
                                                            @Query("LiveRoomId") String LiveRoomId,
                                                            @Query("NoteInfo") String NoteInfo);

    /**
     * Score is a float written with its string form, so 4.5f goes out as Score=4.5 and 5f as
     * Score=5.0. Video is dropped from the URL when null.
     */
    @POST("GoodsComment/Add")
    Observable<BaseResponse> publishComments(@Query("Token") String Token,
                                             @Query("UserId") String UserId,
                                             @Query("OrderId") String OrderId,
                                             @Query("GoodsId") String GoodsId,
                                             @Query("Content") String Content,
                                             @Query("Score") float Score,
                                             @Query("Video") String Video
    );

    /**
     * Sends Token and UserId. The payload is untyped.
     */
    @GET("PaymentConfiguration/Get")
    Observable<BaseResponse> getBankCardPayInfo(@Query("Token") String Token,
                                                @Query("UserId") String UserId);

    /**
     * Page is the only paging value. The list decodes into InviteData.
     */
    @GET("Invitation/GetList")
    Observable<BaseResponse<List<InviteData>>> getInviteList(@Query("Token") String Token,
                                                             @Query("UserId") String UserId,
                                                             @Query("Page") int Page
    );

    /**
     * Shares the InviteData bean and the argument shape with getInviteList.
     */
    @GET("InvitationCommission/GetRankingList")
    Observable<BaseResponse<List<InviteData>>> getRankList(@Query("Token") String Token,
                                                           @Query("UserId") String UserId,
                                                           @Query("Page") int Page
    );

    /**
     * Flag is an int and always sent. The balance comes back untyped.
     */
    @GET("ShopBalanceRecord/GetShopBalanceRecordInfo")
    Observable<BaseResponse> getWalletBalance(@Query("Token") String Token,
                                              @Query("UserId") String UserId,
                                              @Query("Flag") int Flag);

    /**
     * Amount is a String, so its text, including any decimal places, is exactly what the caller
     * passes. Each subscription issues a new POST.
     */
    @POST("CommissionWithdrawal/Withdrawal")
    Observable<BaseResponse> withdrawCommission(@Query("Token") String Token,
                                                @Query("UserId") String UserId,
                                                @Query("Amount") String Amount,
                                                @Query("OpeningBank") String OpeningBank,
                                                @Query("Name") String Name,
                                                @Query("BankCardNumber") String BankCardNumber
    );

    /**
     * UserId precedes Token, as in getPullStreamAddress and switchCameraUi. The payload decodes
     * into LiveStream.
     */
    @GET("Rtc/GetRtcAddress")
    Observable<BaseResponse<LiveStream>> getRtcAddress(@Query("UserId") String UserId,
                                                       @Query("Token") String Token,
                                                       @Query("LiveRoomId") String LiveRoomId
    );

    /**
     * Sends the room, the acting UserId and the LianMaiUserId, all as Strings.
     */
    @POST("Rtc/AddLianMai")
    Observable<BaseResponse> postConnectRtcMsg(@Query("Token") String Token,
                                               @Query("UserId") String UserId,
                                               @Query("LiveRoomId") String LiveRoomId,
                                               @Query("LianMaiUserId") String LianMaiUserId
    );

    /**
     * Sends only the token. The reply is a list of BankCard beans.
     */
    @GET("ShopBankCard/GetShopBankCardInfo")
    Observable<BaseResponse<List<BankCard>>> getMyBankCardList(@Query("Token") String Token);

    /**
     * All four card fields are Strings written to the query of a POST. No user id is sent.
     */
    @POST("ShopBankCard/AddShopBankCardInfo")
    Observable<BaseResponse> addBankCard(@Query("Token") String Token,
                                         @Query("BankName") String BankName,
                                         @Query("Name") String Name,
                                         @Query("OpeningBank") String OpeningBank,
                                         @Query("BankCardNumber") String BankCardNumber
    );

    /**
     * Takes a single Id string, which is the only query value of this request.
     */
    @POST("ShopBankCard/DeleteShopBankCardInfo")
    Observable<BaseResponse> deleteBankCard(@Query("Id") String Id);

    /**
     * Takes the same four Strings as removeLiveRoomBlackList, in the same order.
     */
    @POST("LiveRoomBlacklist/Add")
    Observable<BaseResponse> addLiveRoomBlackList(@Query("Token") String Token,
                                                  @Query("UserId") String UserId,
                                                  @Query("LiveRoomId") String LiveRoomId,
                                                  @Query("LiveRoomBlacklistUserId") String LiveRoomBlacklistUserId
    );

    /**
     * Its arguments mirror addLiveRoomBlackList.
     */
    @POST("LiveRoomBlacklist/Delete")
    Observable<BaseResponse> removeLiveRoomBlackList(@Query("Token") String Token,
                                                     @Query("UserId") String UserId,
                                                     @Query("LiveRoomId") String LiveRoomId,
                                                     @Query("LiveRoomBlacklistUserId") String LiveRoomBlacklistUserId
    );

    /**
     * Id is a String here, while other delete and cancel calls such as cancelOrder use an int Id.
     */
    @POST("Goods/DeleteGoodsInfo")
    Observable<BaseResponse> deleteGoods(@Query("Token") String Token,
                                         @Query("Id") String Id);

    /**
     * The Java parameter LiveInfoId is sent as LiveRoomId. Flag, Type, Platform and that id are
     * ints and always present, while Content and Pictures drop out when null.
     */
    @POST("Feedback/Add")
    Observable<BaseResponse> submitComplainAndAdvice(@Query("Token") String Token,
                                                     @Query("UserId") String UserId,
                                                     @Query("Flag") int Flag,
                                                     @Query("Type") int Type,
                                                     @Query("Platform") int Platform,
                                                     @Query("LiveRoomId") int LiveInfoId,
                                                     @Query("Content") String Content,
                                                     @Query("Pictures") String Pictures
    );

    /**
     * Id and ReplyContent are Strings. Each subscription sends a new POST.
     */
    @POST("GoodsComment/AddReplyGoodsCommentInfo")
    Observable<BaseResponse> postReplayContent(@Query("Token") String Token,
                                               @Query("Id") String Id,
                                               @Query("ReplyContent") String ReplyContent
    );

    /**
     * A POST that decodes into UserSignIn. Repeating the subscription repeats the request.
     */
    @POST("SignIn/Get")
    Observable<BaseResponse<UserSignIn>> userSignIn(@Query("Token") String Token,
                                                    @Query("UserId") String UserId);


    /**
     * IntegralGoodsId is a String. The payload decodes into one IntegralGoodsDetail.
     */
    @GET("IntegralGoods/GetByIntegralGoodsId")
    Observable<BaseResponse<IntegralGoodsDetail>> getIntegralGoodsDetail(@Query("Token") String Token,
                                                                         @Query("UserId") String UserId,
                                                                         @Query("IntegralGoodsId") String IntegralGoodsId
    );

    /**
     * Takes no paging values. The whole list decodes into IntegralMall beans.
     */
    @GET("IntegralGoods/GetList")
    Observable<BaseResponse<List<IntegralMall>>> getIntegralMallGoods(@Query("Token") String Token,
                                                                      @Query("UserId") String UserId
    );

    /**
     * UserAddressId is a String here but an int in addOrderInfo. Both write the same text for the
     * same number. The reply is a ProductOrderInfo.
     */
    @POST("IntegralOrder/Add")
    Observable<BaseResponse<ProductOrderInfo>> integralImmediately(@Query("Token") String Token,
                                                 @Query("UserId") String UserId,
                                                 @Query("IntegralGoodsId") String IntegralGoodsId,
                                                 @Query("UserAddressId") String UserAddressId,
                                                 @Query("NoteInfo") String NoteInfo
    );

    /**
     * Flag and Page are ints and always sent. The list decodes into IntegralOrder.
     */
    @GET("IntegralOrder/GetList")
    Observable<BaseResponse<List<IntegralOrder>>> getIntegralOrderList(@Query("Token") String Token,
                                                                       @Query("UserId") String UserId,
                                                                       @Query("Flag") int Flag,
                                                                       @Query("Page") int Page
    );

    /**
     * IntegralOrderId is a String here, while confirmReceiveGoods sends an int under the same key.
     */
    @GET("IntegralOrder/GetByIntegralOrderId")
    Observable<BaseResponse<IntegralOrderDetail>> getIntegralOrderDetail(@Query("Token") String Token,
                                                                         @Query("UserId") String UserId,
                                                                         @Query("IntegralOrderId") String IntegralOrderId
    );

    /**
     * The int is sent as OrderId. Compare confirmReceiveGoods, which sends its int as
     * IntegralOrderId on Order/ConfirmReceipt.
     */
    @POST("IntegralOrder/ConfirmReceipt")
    Observable<BaseResponse> confirmReceiveIntegralGoods(@Query("Token") String Token,
                                                         @Query("UserId") String UserId,
                                                         @Query("OrderId") int OrderId
    );

    /**
     * OrderInfoId and Type are ints and always present. The change is requested with a GET.
     */
    @GET("Order/ChangeDeliveryGoods")
    Observable<BaseResponse> changeDeliveryType(@Query("Token") String Token,
                                                @Query("OrderInfoId") int OrderInfoId,
                                                @Query("Type") int Type
    );

    /**
     * Id is an int, so Id=0 is still sent when a caller passes zero.
     */
    @POST("Order/CancelOrderInfo")
    Observable<BaseResponse> cancelOrder(@Query("Token") String Token,
                                         @Query("Id") int Id
    );
}
