/*
 * Holds the data of one live room as a plain mutable bean. Every field is private and is reached
 * only through its own getter and setter, with no checks, defaults or derived values. It
 * implements Serializable, so standard Java serialization of an instance also writes its picture
 * list. Yes/no states are kept as ints, not booleans, and some ids and counts are strings, so
 * readers must compare or parse the stored values themselves.
 */
package com.solririo.feicui.bean;

import java.io.Serializable;
import java.util.List;

public class LiveRoom implements Serializable{

    /**
     * 直播时间拼接字符串
     */
    private String data;
    /**
     * Separate from data and startLiveTime; all three are free-form strings that the class never
     * parses or checks against each other.
     */
    private String time;

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    private String notification;

    public String getYxChatRoomId() {
        return yxChatRoomId;
    }

    public void setYxChatRoomId(String yxChatRoomId) {
        this.yxChatRoomId = yxChatRoomId;
    }

    /**
     * A String id, distinct from the int chatRoomId below; the class does not link the two, so
     * callers must keep them consistent themselves.
     */
    private  String yxChatRoomId;

    /**
     * 用户头像
     */
    private  String userPicture;

    /**
     * 位置
     */
    private String address;
    private String cardPicture;
    private int chatRoomId;
    /**
     * 描述
     */
    private  String description;
    /**
     * 是否关注
     */
    private int isFollow;
    /**
     * 是否禁言
     */
    private int isForbiddenChat;
    /**
     * 是否连麦
     */
    private int isLianMai;
    /**
     * 是否正在直播
     */
    private int isLiving;
    /**
     * 是否是私密直播间
     */
    private int isPrivate;
    /**
     * 是否是分享
     */
    private int isShare;
    /**
     * 是否有购物袋
     */
    private int isShopBag;


    /**
     * 是否点赞
     */
    private int isThumbUp;
    private int liveCategoryId;
    /**
     * The room id is a String while shopId and liveCategoryId are ints, so comparisons on it must
     * use equals rather than ==.
     */
    private String liveRoomId;
    /**
     * 直播类型
     */
    private int liveType;
    /**
     * 直播间名称
     */
    private String name;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * Two online counts are held side by side, this one as an int and realOnlineUserNumber as a
     * String. The class never converts one to the other, so a caller needing arithmetic on the
     * second must parse it and handle a null or non-numeric value.
     */
    private int onlineUserNumber;
    /**
     * 直播图片
     */
    private List<String> picture;
    private String realOnlineUserNumber;
    private int shopId;
    /**
     * 开始直播时间
     */
    private String startLiveTime;

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCardPicture() {
        return cardPicture;
    }

    public void setCardPicture(String cardPicture) {
        this.cardPicture = cardPicture;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Like the other is-prefixed getters, returns the raw int flag. The class defines no mapping
     * of values, so whatever int the setter received, not just 0 or 1, comes back unchanged.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsForbiddenChat() {
        return isForbiddenChat;
    }

    public void setIsForbiddenChat(int isForbiddenChat) {
        this.isForbiddenChat = isForbiddenChat;
    }

    public int getIsLianMai() {
        return isLianMai;
    }

    public void setIsLianMai(int isLianMai) {
        this.isLianMai = isLianMai;
    }

    public int getIsLiving() {
        return isLiving;
    }

    public void setIsLiving(int isLiving) {
        this.isLiving = isLiving;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsShopBag() {
        return isShopBag;
    }

    public void setIsShopBag(int isShopBag) {
        this.isShopBag = isShopBag;
    }

    public int getIsThumbUp() {
        return isThumbUp;
    }

    public void setIsThumbUp(int isThumbUp) {
        this.isThumbUp = isThumbUp;
    }

    public int getLiveCategoryId() {
        return liveCategoryId;
    }

    public void setLiveCategoryId(int liveCategoryId) {
        this.liveCategoryId = liveCategoryId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOnlineUserNumber() {
        return onlineUserNumber;
    }

    public void setOnlineUserNumber(int onlineUserNumber) {
        this.onlineUserNumber = onlineUserNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show through this
     * object; a list never set is null.
     */
    public List<String> getPicture() {
        return picture;
    }

    /**
     * Keeps the given reference. For Java serialization of the room to succeed, the list assigned
     * here must itself be serializable.
     */
    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public String getRealOnlineUserNumber() {
        return realOnlineUserNumber;
    }

    public void setRealOnlineUserNumber(String realOnlineUserNumber) {
        this.realOnlineUserNumber = realOnlineUserNumber;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getStartLiveTime() {
        return startLiveTime;
    }

    public void setStartLiveTime(String startLiveTime) {
        this.startLiveTime = startLiveTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * 加密房间密码
     */
   private  String  passWord;
}
