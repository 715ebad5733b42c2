/*
 * Exposes the app's server calls as RxJava Observables by forwarding each one to a single
 * HttpService fetched when the model is built. Every public method except uploadFile passes its
 * arguments, in the same order, to the matching or nearly matching HttpService method and returns
 * that Observable unchanged. Parsing, threading and error handling are therefore left to
 * HttpService and to whoever subscribes. uploadFile alone does work of its own: it wraps a File in
 * a one-part multipart body before forwarding. The methods share only the service field and need
 * no particular call order among themselves.
 */
package com.solririo.feicui.base;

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
import com.solririo.feicui.http.HttpService;
import com.solririo.feicui.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no per-call state, so one instance can serve any number of calls; subscribing to,
 * scheduling and disposing of the returned Observables stay with the caller.
 */
public class BaseModel {

    /**
     * Package-private and not final, so a subclass or other code in this package can replace the
     * service after construction. Every method reads the field when it is called, so a replacement
     * applies from the next call on.
     */
    HttpService httpService;

    public BaseModel() {
        // Fetched once per model instance. Whether separate models share one service object
        // depends on HttpServiceInstance.getInstance(). If that call throws, no model is created.
        httpService = HttpServiceInstance.getInstance();
    }


    public Observable<BaseResponse> getNewVersionUpdate(int verCode, String type) {
        // Returns the raw BaseResponse type, as many methods below do, so the payload is untyped
        // and callers must read and cast its data themselves.
        return httpService.getUpdateVersion(verCode, type);
    }

    public Observable<BaseResponse> wechatLogin(String openId, String nickName, String headIcon, String unionId, int gender, String groupId) {
        // All six login fields reach HttpService exactly as given; nothing here checks for null or
        // empty values or supplies defaults.
        return httpService.wechatLogin(openId, nickName, headIcon, unionId, gender, groupId);
    }

    public Observable<BaseResponse> getVerification(String phone, String authType, String groupId) {
        // The phone string is not trimmed or validated here; any format check must happen before
        // this call or on the server.
        return httpService.getVerification(phone, authType, groupId);
    }

    public Observable<BaseResponse<List<AdvBanner>>> getAdvBanner(String token, String userId, String advType) {
        // Takes the same three arguments as getAdvertisements below but is typed to AdvBanner
        // items. Choose between the two by the payload type you need, not by the parameters.
        return httpService.getAdvBanner(token, userId, advType);
    }

    public Observable<BaseResponse<List<Advertisement>>> getAdvertisements(String token, String userId, String advType) {
        return httpService.getAdvertisements(token, userId, advType);
    }

    /**
     * 大师购~特色商品
     *
     * @param token
     * @param userId
     * @param categoryNo
     * @param pageIndex
     * @return
     */
    public Observable<BaseResponse<List<GoodsInfo>>> getShoppingPackageGoods(String token, String userId, String categoryNo, int pageIndex) {
        // pageIndex is forwarded untouched; whether the first page is 0 or 1 is not decided here.
        return httpService.getShoppingPackageGoods(token, userId, categoryNo, pageIndex);
    }

    /**
     * 积分商城
     *
     * @param token
     * @param userId
     * @return
     */
    public Observable<BaseResponse<List<IntegralMall>>> getIntegralMallGoods(String token, String userId) {
        return httpService.getIntegralMallGoods(token, userId);
    }

    /**
     * 优惠券页面
     *
     * @param token
     * @param userId
     * @return
     */
    public Observable<BaseResponse<List<GoodsCoupon>>> getUserCoupon(String token, String userId) {
        return httpService.getUserCoupon(token, userId);
    }

    /**
     * 获取我的地址列表
     *
     * @param token
     * @param userId
     * @return
     */
    public Observable<BaseResponse<List<AddressEntity>>> getReceiveAddress(String token, String userId) {
        // Delegates to getReceiveAddr; search for that shorter name when tracing this call into
        // HttpService.
        return httpService.getReceiveAddr(token, userId);
    }

    /**
     * 新增收货地址
     *
     * @param token
     * @param userId
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param area
     * @param addr
     * @return
     */
    public Observable<BaseResponse> addReceiveAddress(String token, String userId, String name, String phone, String province, String city, String area, String addr, String addrCode) {
        // addrCode is forwarded last, after addr, matching the service signature. Keep both
        // parameter lists in step when adding an address field, because adjacent String parameters
        // can be swapped without a compile error.
        return httpService.addReceiveAddr(token, userId, name, phone, province, city, area, addr, addrCode);
    }

    /**
     * 更新收货地址
     *
     * @param token
     * @param userId
     * @param addrId
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param area
     * @param addr
     * @return
     */
    public Observable<BaseResponse> updateReceiveAddress(String token, String userId, int addrId, String name, String phone, String province, String city, String area, String addr, String addrCode) {
        // addrId selects the record to overwrite. The remaining fields follow the same order as
        // addReceiveAddress.
        return httpService.updateReceiveAddr(token, userId, addrId, name, phone, province, city, area, addr, addrCode);
    }

    public Observable<BaseResponse> deleteReceiveAddress(String token, String userId, int addrId) {
        // Identifies the address only by its int id; no other address fields are sent.
        return httpService.deleteReceiveAddr(token, userId, addrId);
    }

    public Observable<BaseResponse> getOrderStatusData(String token, String userId) {
        return httpService.getOrderStatusData(token, userId);
    }

    public Observable<BaseResponse> findTreasureGoods(String token, String userId, int flag, String goodsId, String searchName, String code, String kind) {
        // All seven values are forwarded even when a given search leaves some of them empty or
        // null; this method adds no defaults.
        return httpService.findTreasureGoods(token, userId, flag, goodsId, searchName, code, kind);
    }

    public Observable<BaseResponse<List<WishesOrder>>> getSponsorTreasure(String token, String userId, int currIndex, int size, int flag) {
        // currIndex, size and flag are all ints, so passing them in the wrong order still compiles
        // and silently requests a different page.
        return httpService.getSponsorTreasure(token, userId, currIndex, size, flag);
    }

    public Observable<BaseResponse<List<GoodsOrder>>> getGoodsOrder(String token, int flag, int status) {
        // Unlike getOrderList, this sends no userId, only the token with flag and status.
        return httpService.getGoodsOrder(token, flag, status);
    }

    public Observable<BaseResponse> deleteGoods(String token, String goodsNo) {
        return httpService.deleteGoods(token, goodsNo);
    }

    public Observable<BaseResponse> deleteBankCard(String token) {
        // Takes only the token, so no particular card is named in its arguments.
        return httpService.deleteBankCard(token);
    }

    public Observable<BaseResponse> settingUserInfo(String token, String userId, String name, String head, String gender, String birthday) {
        return httpService.settingUserInfo(token, userId, name, head, gender, birthday);
    }

    public Observable<BaseResponse<UserDetail>> getUserInfo(String token, String userId) {
        return httpService.getUserInfo(token, userId);
    }

    public Observable<BaseResponse<List<RefundOrder>>> getAfterSaleOrder(String token, int currIndex, String orderNo, String orderDate, int flag, int size) {
        // Paging index comes first and size last, with flag between. These three ints can be
        // swapped without a compile error, so check the order at call sites.
        return httpService.getAfterSaleOrder(token, currIndex, orderNo, orderDate, flag, size);
    }

    public Observable<BaseResponse> cancelOrder(String token, int orderId) {
        // Uses an int orderId, whereas getOrderDetail takes a String orderNo; the two identifiers
        // are not interchangeable.
        return httpService.cancelOrder(token, orderId);
    }

    public Observable<BaseResponse<UserSignIn>> userSignIn(String token, String userId) {
        return httpService.userSignIn(token, userId);
    }

    public Observable<BaseResponse> getAppConfiguration(String token, String userId, String configKey) {
        return httpService.getAppConfiguration(token, userId, configKey);
    }

    public Observable<BaseResponse> replayContent(String token, String userId, String returnComment) {
        // Forwards to postReplayContent; the service-side name differs from this method's.
        return httpService.postReplayContent(token, userId, returnComment);
    }

    public Observable<BaseResponse> afterSaleAction(String token, int recId, int status) {
        // recId and status are both ints, so reversing them compiles and sends the wrong values.
        return httpService.afterSaleAction(token, recId, status);
    }

    public Observable<BaseResponse<List<GoodsRules>>> getGoodsRule(String token, int goodsId) {
        return httpService.getGoodsRule(token, goodsId);
    }

    public Observable<BaseResponse<GoodsDetail>> getGoodsDetail(String token, int goodsId) {
        return httpService.getGoodsDetail(token, goodsId);
    }

    public Observable<BaseResponse> postExceptionInfo(String token, int orderId, String quality) {
        // Forwards to postException. Here quality is a String, while the order is named by an int
        // id.
        return httpService.postException(token, orderId, quality);
    }

    public Observable<BaseResponse<ProductOrderInfo>> integralImmediately(String token, String userId, String goodId, String quality, String addressId) {
        // goodId, quality and addressId are all Strings here, unlike addOrderInfo, which takes int
        // counts and address ids.
        return httpService.integralImmediately(token, userId, goodId, quality, addressId);
    }

    public Observable<BaseResponse> changeDeliveryType(String token, int orderId, int oldId) {
        // orderId and oldId are both ints; their order must match the service signature exactly.
        return httpService.changeDeliveryType(token, orderId, oldId);
    }

    public Observable<BaseResponse<List<CategoryBean>>> getCategory(String token, int code) {
        return httpService.getCategory(token, code);
    }

    public Observable<BaseResponse<List<InterestedCategory>>> getInterestedCategory(String token, String userId) {
        return httpService.getInterestedCategory(token, userId);
    }

    public Observable<BaseResponse<List<SourceChannel>>> getChannelList(String token, String userId) {
        return httpService.getChannelList(token, userId);
    }

    public Observable<BaseResponse> getTreasureNumbers(String token, String goodsNo) {
        return httpService.getTreasureNumbers(token, goodsNo);
    }

    public Observable<BaseResponse> getShortVideoList(String token, int flag, int kind) {
        return httpService.getShortVideoList(token, flag, kind);
    }

    public Observable<BaseResponse<List<IndentifyCommunity>>> getTreasureCommunityList(String token, String userId, int searcherKind, int typeKind, int flag, int state) {
        // The four int filters go in the order searcherKind, typeKind, flag, state; any mix-up
        // still compiles.
        return httpService.getTreasureCommunityList(token, userId, searcherKind, typeKind, flag, state);
    }

    public Observable<BaseResponse> pictureTreasure(String token, String userId, int flag, int kind, String imageExt, String imageData) {
        // Takes the image as Strings rather than a File, so the caller must convert it before
        // calling. uploadFile is the File-based path in this class.
        return httpService.pictureTreasure(token, userId, flag, kind, imageExt, imageData);
    }

    public Observable<BaseResponse<List<LiveRoom>>> getLiveStreamRoomList(String token, String userId, String imageExt, int pageSize, int indexSize, int onLine) {
        // pageSize comes before indexSize; both are ints, so reversing them compiles.
        return httpService.getLiveStreamRoomList(token, userId, imageExt, pageSize, indexSize, onLine);
    }

    public Observable<BaseResponse<List<LiveRoom>>> getMyFocusLiveRoomList(String token, String userId, int onLine) {
        return httpService.getMyFocusLiveRoomList(token, userId, onLine);
    }

    public Observable<BaseResponse<List<LiveRoom>>> getHomeThreeRoomList(String token, String userId) {
        return httpService.getHomeThreeRoomList(token, userId);
    }

    public Observable<BaseResponse> shareLiveRoom(String token, String userId, String roomId) {
        return httpService.shareLiveRoom(token, userId, roomId);
    }

    public Observable<BaseResponse> joinChatRoom(String token, String userid, String roomId, int onLine) {
        // Join, clear and exit are independent calls. Nothing here enforces that a room is joined
        // before it is cleared or exited, so any order reaches the service.
        return httpService.joinChatRoom(token, userid, roomId, onLine);
    }

    public Observable<BaseResponse> clearOnlineUser(String token, String userid, String roomId) {
        return httpService.clearOnlineUser(token, userid, roomId);
    }

    public Observable<BaseResponse> exitChatRoom(String token, String userid, String roomId) {
        return httpService.exitChatRoom(token, userid, roomId);
    }

    public Observable<BaseResponse> getLiveRoomQRCode(String token, String userId, String refIds, String businessType) {
        return httpService.getLiveRoomQRCode(token, userId, refIds, businessType);
    }

    public Observable<BaseResponse> getLiveRoomServer(String token, String userId, String deviceType) {
        return httpService.getLiveRoomServer(token, userId, deviceType);
    }

    public Observable<BaseResponse> getPlatformServer(String token, String userId) {
        return httpService.getPlatformServer(token, userId);
    }

    public Observable<BaseResponse> confirmReceiveGoods(String token, String userId, int orderId) {
        // Differs from confirmReceiveIntegralGoods only in the service method it reaches. Pick the
        // one that matches the kind of order being confirmed.
        return httpService.confirmReceiveGoods(token, userId, orderId);
    }

    public Observable<BaseResponse> confirmReceiveIntegralGoods(String token, String userId, int orderId) {
        return httpService.confirmReceiveIntegralGoods(token, userId, orderId);
    }

    public Observable<BaseResponse> focusLiveRoom(String token, String userId, String roomId) {
        return httpService.focusLiveRoom(token, userId, roomId);
    }

    public Observable<BaseResponse> cancelFocusLiveRoom(String token, String userId, String roomId) {
        return httpService.cancelFocusLiveRoom(token, userId, roomId);
    }

    public Observable<BaseResponse<List<OnlineUser>>> getLiveRoomOnlineUser(String token, String userId, String roomId) {
        return httpService.getLiveRoomOnlineUser(token, userId, roomId);
    }

    public Observable<BaseResponse<List<GoodsOrder>>> getOrderList(String token, String userId, int flag, int orderKind) {
        return httpService.getOrderList(token, userId, flag, orderKind);
    }

    public Observable<BaseResponse<List<IntegralOrder>>> getIntegralOrderList(String token, String userId, int flag, int orderKind) {
        return httpService.getIntegralOrderList(token, userId, flag, orderKind);
    }

    public Observable<BaseResponse> getSystemMessageLists(String token, String userId, int category, int type) {
        return httpService.getSystemMessageLists(token, userId, category, type);
    }

    public Observable<BaseResponse<List<InviteData>>> getRankList(String token, String userId, int page) {
        // Shares its signature and InviteData payload with getInviteList; only the service method
        // differs.
        return httpService.getRankList(token, userId, page);
    }

    public Observable<BaseResponse<List<InviteData>>> getInviteList(String token, String userId, int page) {
        return httpService.getInviteList(token, userId, page);
    }

    public Observable<BaseResponse> getOrderMessageLists(String token, String userId, int category, int type) {
        return httpService.getOrderMessageLists(token, userId, category, type);
    }

    public Observable<BaseResponse> uploadFile(String token, String userId, File file, int type) {
        // The service method takes an array of parts. One file fills one slot, and more files
        // would need a larger array filled the same way.
        MultipartBody.Part[] part = new MultipartBody.Part[1];
        // okhttp streams the file's bytes only when the request body is written, not here. A
        // missing or unreadable file therefore fails at send time, not in this method. The part
        // itself is labelled multipart/form-data.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "File", and the filename sent is only the last path segment, so
        // "/sdcard/a/b.jpg" is sent as "b.jpg". A null file throws NullPointerException here or on
        // the line above, before the service is reached.
        part[0] = MultipartBody.Part.createFormData("File", file.getName(), fileBody);
        // type moves from this method's last parameter to sit before the parts in the service
        // call.
        return httpService.uploadFile(token, userId, type, part);
    }

    public Observable<BaseResponse> submitComplainAndAdvice(String token, String userId, int deviceType, int appType, int status, int flag, String reContent, String phone) {
        // deviceType, appType, status and flag are four ints in a row, so a swap compiles.
        // reContent and phone are forwarded unchecked.
        return httpService.submitComplainAndAdvice(token, userId, deviceType, appType, status, flag, reContent, phone);
    }

    public Observable<BaseResponse> bindUserPhone(String token, String userId, String phone, String code) {
        return httpService.bindUserPhone(token, userId, phone, code);
    }

    public Observable<BaseResponse<OrderDetail>> getOrderDetail(String token, String userId, String orderNo) {
        // The three detail lookups below take String numbers rather than int ids.
        return httpService.getOrderDetail(token, userId, orderNo);
    }

    public Observable<BaseResponse<IntegralOrderDetail>> getIntegralOrderDetail(String token, String userId, String orderNo) {
        return httpService.getIntegralOrderDetail(token, userId, orderNo);
    }

    public Observable<BaseResponse<IntegralGoodsDetail>> getIntegralGoodsDetail(String token, String userId, String exchangeNo) {
        return httpService.getIntegralGoodsDetail(token, userId, exchangeNo);
    }

    public Observable<BaseResponse<ProductOrderInfo>> addOrderInfo(String token, String goodsNo, int num, int addId, int pageId, String parentUser, String couponNo) {
        // num, addId and pageId are ints, and parentUser and couponNo are Strings. Nothing here
        // checks that num is positive or that couponNo is present.
        return httpService.addOrderInfo(token, goodsNo, num, addId, pageId, parentUser, couponNo);
    }

    public Observable<BaseResponse<OrderPayInfo>> payOrderSubmit(String token, String payNo, int flag) {
        // Unlike the Alipay and WeChat calls below, which return raw BaseResponse, this one is
        // typed to OrderPayInfo.
        return httpService.payOrderSubmit(token, payNo, flag);
    }

    public Observable<BaseResponse> getAliPayData(String token, String aliNo, String payInfo) {
        return httpService.getAliPayData(token, aliNo, payInfo);
    }

    public Observable<BaseResponse> getWeChatPayData(String token, String mchId, int payCode, String wechatNo) {
        // Forwards to getWechatPayData; the service name spells it with a lowercase c.
        return httpService.getWechatPayData(token, mchId, payCode, wechatNo);
    }

    public Observable<BaseResponse> getDefaultAddress(String token, String userId) {
        return httpService.getDefaultAddress(token, userId);
    }

    public Observable<BaseResponse> getBankCardPayInfo(String token, String userId) {
        return httpService.getBankCardPayInfo(token, userId);
    }

    public Observable<BaseResponse> addBankCard(String token, String userId, String bankAccountName, String bankBranch, String bankNo) {
        // bankNo travels as a plain String, with no masking or format check in this method.
        return httpService.addBankCard(token, userId, bankAccountName, bankBranch, bankNo);
    }

    public Observable<BaseResponse<List<BankCard>>> getBankCardList(String token) {
        // Forwards to getMyBankCardList and sends only the token.
        return httpService.getMyBankCardList(token);
    }

    public Observable<BaseResponse> withDrawCommission(String token, String userId, String orderNo, String month, String money, String bankNo) {
        // money is a String, so its number format is the caller's responsibility; nothing here
        // parses or rounds it.
        return httpService.withdrawCommission(token, userId, orderNo, month, money, bankNo);
    }

    public Observable<BaseResponse<List<WithDrawRecord>>> getWithDrawRecords(String token, int cardType, int inOutType) {
        // cardType and inOutType are both ints, so their order must follow the service signature.
        return httpService.getWithDrawRecords(token, cardType, inOutType);
    }

    public Observable<BaseResponse> getWalletBalance(String token, String userId, int stream) {
        return httpService.getWalletBalance(token, userId, stream);
    }

    public Observable<BaseResponse<List<UserComment>>> getUserComments(String token, int pageIndex, int pageSize, String appUserId, String goodsNo, int stars, int photo) {
        // Paging comes first (pageIndex, then pageSize), followed by the filters appUserId,
        // goodsNo, stars and photo. stars and photo are ints, so a swap compiles.
        return httpService.getUserComments(token, pageIndex, pageSize, appUserId, goodsNo, stars, photo);
    }

    public Observable<BaseResponse> publishComments(String token, String userId, String goodsNo, String orderNo, String ratingDetails,
                                                    float totalStar, String orderImages) {
        // totalStar is passed as a float exactly as received; no rounding or range clamp is
        // applied here.
        return httpService.publishComments(token, userId, goodsNo, orderNo, ratingDetails, totalStar, orderImages);
    }

    public Observable<BaseResponse> luckyTurntable(String token, String userId) {
        return httpService.luckyTurntable(token, userId);
    }

    public Observable<BaseResponse> getLuckyDrawNumber(String token, String userId) {
        // Forwards to getLuckDrawNumber; the service name is spelled without the y.
        return httpService.getLuckDrawNumber(token, userId);
    }

    public Observable<BaseResponse> getPushStreamAddress(String token, String userId, String roomId, String ipAddress, int deviceType) {
        return httpService.getPushStreamAddress(token, userId, roomId, ipAddress, deviceType);
    }

    public Observable<BaseResponse> getPullStreamAddress(String token, String userId, String roomId, String ipAddress, int deviceType, double x, double y) {
        // Takes the same arguments as getPushStreamAddress, plus the doubles x and y, which are
        // forwarded unchanged.
        return httpService.getPullStreamAddress(token, userId, roomId, ipAddress, deviceType, x, y);
    }

    public Observable<BaseResponse<LiveStream>> getRtcPushStreamAddress(String token, String userId, String roomId) {
        // Forwards to getRtcAddress and, unlike the push and pull calls, is typed to LiveStream.
        return httpService.getRtcAddress(token, userId, roomId);
    }

    public Observable<BaseResponse> switchCameraUi(String token, String userId, String roomId, int cameraType) {
        return httpService.switchCameraUi(token, userId, roomId, cameraType);
    }

    public Observable<BaseResponse> postConnectRtcMsg(String token, String userId, String roomId, String ipAddress) {
        return httpService.postConnectRtcMsg(token, userId, roomId, ipAddress);
    }

    public Observable<BaseResponse> addLiveRoomBlackList(String token, String userId, String roomId, String zhanghao) {
        // Takes the same four arguments as removeLiveRoomBlackList; the two differ only in the
        // service method they reach.
        return httpService.addLiveRoomBlackList(token, userId, roomId, zhanghao);
    }

    public Observable<BaseResponse> removeLiveRoomBlackList(String token, String userId, String roomId, String zhanghao) {
        return httpService.removeLiveRoomBlackList(token, userId, roomId, zhanghao);
    }

    public Observable<BaseResponse> forbiddenSendMsg(String token, String userId, String roomId, String value_bei, int valuePr) {
        // value_bei and valuePr are forwarded as given, with no checks or defaults in this method.
        return httpService.forbiddenSendMsg(token, userId, roomId, value_bei, valuePr);
    }

}
