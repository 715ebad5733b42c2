/*
 * Packs two files and five text fields into a single upload request. It returns the Observable
 * from the shared HttpService without changing it. The one instance is created eagerly when the
 * class loads, and its constructor fetches the service once from HttpServiceInstance. Every caller
 * of getInstance() therefore uses the same object and the same HttpService.
 */
package com.solririo.feicui.base;

import com.solririo.feicui.http.HttpService;
import com.solririo.feicui.http.HttpServiceInstance;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件
 */

public class UploadUtils {

    /**
     * Created during class initialisation, so getInstance() needs no locking and never returns
     * null.
     */
    private static UploadUtils instance=new UploadUtils();

    private HttpService httpService;

    public static UploadUtils getInstance() {
        return instance;
    }

    /**
     * A private constructor means no other instance exists, so httpService is fixed for the life
     * of the class.
     */
    private UploadUtils() {
        httpService= HttpServiceInstance.getInstance();
    }

    /**
     * 上传验证字段
     */
    public Observable<BaseResponse> upload(String trueName,String idCard,String businessLicenseNumber,String enterpriseName,String userId,File men_tou_file,File yyzz_file) {
        // Always exactly two parts, MenTou first and YYZZ second; both File arguments must be
        // non-null, since getName() is called on each.
        MultipartBody.Part[] parts = new MultipartBody.Part[2];
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), men_tou_file);
        //MenTou  表示和服务器商定的表单name
        parts[0] = MultipartBody.Part.createFormData("MenTou", men_tou_file.getName(), requestBody);
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), yyzz_file);
        //YYZZ  表示和服务器商定的表单name
        parts[1] = MultipartBody.Part.createFormData("YYZZ",yyzz_file.getName(),requestBody1);
        // The text fields go through as they are, with no checks here, and the parts array is
        // passed after them.
        return httpService.upload(trueName,idCard,businessLicenseNumber,enterpriseName,userId,parts);
    }


}
