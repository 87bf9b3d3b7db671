/*
 * Declares the app's HTTP API as a Retrofit interface, where each abstract method binds one
 * relative endpoint path to a GET or POST request. Retrofit generates the implementation, and
 * calling a method returns an RxJava Observable that sends the request when subscribed and emits
 * the reply converted into the declared bean type. GET methods carry their arguments as query
 * parameters, and the list endpoints take a page and size pair. POST methods send one bean as the
 * JSON-converted request body, except the multipart upload and the streamed download. No method
 * keeps state, so any order between calls is left to callers.
 */
package com.brivatia.industry.api;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.ActiveBean;
import com.brivatia.industry.bean.ActiveDelBean;
import com.brivatia.industry.bean.AddressBean;
import com.brivatia.industry.bean.AddressListBean;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.bean.AdvisDelBean;
import com.brivatia.industry.bean.AppDataBean;
import com.brivatia.industry.bean.ApplyBean;
import com.brivatia.industry.bean.BannerBean;
import com.brivatia.industry.bean.CategoryBean;
import com.brivatia.industry.bean.CheckFileNameBean;
import com.brivatia.industry.bean.CidBean;
import com.brivatia.industry.bean.CodeBean;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.CommentCourse;
import com.brivatia.industry.bean.CommentCourse1;
import com.brivatia.industry.bean.ConsultationBean;
import com.brivatia.industry.bean.CourseBean;
import com.brivatia.industry.bean.DownloadBean;
import com.brivatia.industry.bean.EditPubBean;
import com.brivatia.industry.bean.FileBean;
import com.brivatia.industry.bean.FileNameBean1;
import com.brivatia.industry.bean.GoodBean;
import com.brivatia.industry.bean.GoodsBaen;
import com.brivatia.industry.bean.GoodsTypeBean;
import com.brivatia.industry.bean.HomePBean;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.ImagesBean;
import com.brivatia.industry.bean.JobBean;
import com.brivatia.industry.bean.JobDelBean;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.bean.KnowledgeDelBean;
import com.brivatia.industry.bean.LoginBean;
import com.brivatia.industry.bean.LoginSBean;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.bean.LoreDelBean;
import com.brivatia.industry.bean.MyActiveBean;
import com.brivatia.industry.bean.MyActiveDelBean;
import com.brivatia.industry.bean.MyPubBean;
import com.brivatia.industry.bean.OrderBean;
import com.brivatia.industry.bean.OrderLIstBean;
import com.brivatia.industry.bean.PInfoBean;
import com.brivatia.industry.bean.PInfoBean1;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.bean.PointDelBean;
import com.brivatia.industry.bean.PubFileBean;
import com.brivatia.industry.bean.PubJobBean;
import com.brivatia.industry.bean.PubQuestionBean;
import com.brivatia.industry.bean.SCommentBean;
import com.brivatia.industry.bean.SaveOrderBean;
import com.brivatia.industry.bean.SaveOrderData;
import com.brivatia.industry.bean.SmsBean;
import com.brivatia.industry.bean.SysMsgBean;
import com.brivatia.industry.bean.UnionBean;
import com.brivatia.industry.bean.UserPointsIBean;
import com.brivatia.industry.bean.VCommentBean;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.bean.VideoCBean;
import com.brivatia.industry.bean.VideoDelBean;
import com.brivatia.industry.bean.VideoId;
import com.brivatia.industry.bean.VideoTypeBean;
import com.brivatia.industry.bean.WNameBean;
import com.brivatia.industry.bean.addConsultationBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    //登录
    @POST("user/register")
    Observable<LoginSBean> login(@Body LoginBean loginBean);

    //发送验证码
    @GET("user/getSms")
    Observable<SmsBean> getSms(@Query("type") int sType, @Query("phone")String phone);

    //更换绑定手机号
    @POST("user/auth/userChangePhone")
    Observable<DataResponse> changePhone(@Body LoginBean loginBean);

    //查看个人信息
    @GET("user/auth/getUserInfo")
    Observable<PInfoBean> getPInfo();

    //编辑个人信息
    @POST("user/auth/saveOrUpdateUser")
    Observable<DataResponse> updatePInfo(@Body PInfoBean1 pei);

    //获取资讯分类分页列表
    @GET("dynamicKnowledge/auth/getListIeKnowledge")
    Observable<KnowledgeBean> getKnowledges(@Query("page") int page, @Query("size") int size,
                                            @Query("category") Integer category, @Query("title") String title);

    //获取资讯详情
    @GET("dynamicKnowledge/getIeKnowledgeById")
    Observable<KnowledgeDelBean> getKnowledgeDel(@Query("id") int id);

    //获取个人总积分
    @GET("user/auth/userSumPoints")
    Observable<PointBean> getMyPoints();

    //获取个人积分明细
    @GET("user/auth/userPoints")
    Observable<PointDelBean> getMyPointDel(@Query("page") int page, @Query("size") int size);

    //系统消息列表
    @GET("user/message/auth/list")
    Observable<SysMsgBean> getSysMsg(@Query("page") Integer page, @Query("size") Integer size);

    //保存用户的评论
    @POST("dynamicKnowledge/auth/saveCommentByKnowledge")
    Observable<DataResponse> saveComment(@Body SCommentBean sctb);

    //获取图文的评论
    @GET("dynamicKnowledge/auth/getCommentByAimsId")
    Observable<CommentBean> getComment(@Query("id") int id, @Query("page")int page, @Query("size")int size );

    //评论点赞
    @POST("dynamicKnowledge/auth/saveCommentById")
    Observable<DataResponse> approveComment(@Body CidBean ctb);


    //文件上传
    @Multipart
    @POST("user/uploadFile")
    Observable<FileBean> Uploadfile(@Part MultipartBody.Part[] file);

    //检查文件名是否重复
    @POST("user/checkFileName")
    Observable<CheckFileNameBean> checkFileName(@Body FileNameBean1 fnb);

    //活动报名
    @POST("activity/auth/saveActivityApply")
    Observable<CodeBean> applyActivity(@Body ApplyBean aeb);

    //获取协议
    @GET("home/getProtocol")
    Observable<SmsBean> getProtocol(@Query("type")int type);

    //活动文件下载
    @POST("activity/auth/downFile")
    Observable<DataResponse> downFile(@Body DownloadBean deb);

    //根据类型获取所需积分
    @GET("home/getPoints")
    Observable<PointBean> getNeedPoint(@Query("type")int type);

    //获取活动列表
    @GET("activity/getListIEActivity")
    Observable<ActiveBean> getActivities(@Query("page")int page, @Query("size")int size, @Query("keyword")String keyword);

    //获取活动详情
    @GET("activity/auth/getActivityById")
    Observable<ActiveDelBean> getActivityDetail(@Query("id")int id);

    //根据分类获取资料列表
    @GET("loreDownload/getListLoreDownload")
    Observable<LoreDLBean> getLores(@Query("category")int category, @Query("title")String title, @Query("page")int page, @Query("size")int size);

    //资料下载
    @POST("loreDownload/auth/loreDownload")
    Observable<DataResponse> loreDownload(@Body DownloadBean deb);

    //获取联盟信息列表
    @GET("loreDownload/getIeInfo")
    Observable<UnionBean> getUnions(@Query("page") int page, @Query("size") int size);

    //获取资料详情
    @GET("loreDownload/auth/getLoreDownloadById")
    Observable<LoreDelBean> getLoreDel(@Query("id")int id);

    //增加资料下载次数
    @POST("loreDownload/auth/getAddLoreDownload")
    Observable<DataResponse> addCheckNum(@Body IdBean idBean);

    //获取我的发布
    @GET("user/auth/userRelease")
    Observable<MyPubBean> getMyPub(@Query("page") int page, @Query("size") int size);

    //编辑我的发布
    @POST("user/auth/updateUserRelease")
    Observable<DataResponse> EditMyPub(@Body EditPubBean epb);

    //删除我的发布
    @POST("user/auth/deleteUserRelease")
    Observable<DataResponse> DelMyPub(@Body IdBean idBean);

    //获取收货地址列表
    @GET("shop/auth/findUserAddress")
    Observable<AddressListBean> findUserAddress();

    //获取用户积分信息
    @GET("user/auth/userPointsI")
    Observable<UserPointsIBean> userPointsI();


    //删除收货地址
    @POST("shop/auth/delUserAddress")
    Observable<DataResponse> delUserAddress(@Body AddressListBean.DataBean bean);


    //新增收货地址
    @POST("shop/auth/addUserAddress")
    Observable<DataResponse> addUserAddress(@Body AddressBean.DataBean bean);



    //设置默认地址
    @POST("shop/auth/setDefaultAddress")
    Observable<DataResponse> DefaultAddress(@Body AddressListBean.DataBean bean);

    //获取默认地址
    @GET("shop/auth/getDefaultAddress")
    Observable<AddressBean> getDefaultAddress();




    //获取招聘列表
    @GET("recruitment/getListRecruitment")
    Observable<JobBean> jobrecruitment(@Query("category")int category, @Query("type")int type, @Query("company")String company, @Query("page")int page, @Query("size")int size);

    //获取资源供应列表
    @GET("resourceSupply/getListResourcesSupply")
    Observable<JobBean> getSupply(@Query("category")int category, @Query("type")int type, @Query("company")String company, @Query("page")int page, @Query("size")int size);

    //获取咨询列表
    @GET("onlineConsultant/getListConsultation")
    Observable<AdvisBean> getAdvisory(@Query("category")int category, @Query("question")String question, @Query("page")int page, @Query("size")int size);

    //招聘详情
    @GET("recruitment/getRecruitmentById")
    Observable<JobDelBean> jobDetail(@Query("id")int id);

    //资源供应详情
    @GET("resourceSupply/getResourcesSupplyById")
    Observable<JobDelBean> getSupplyDel(@Query("id")int id);

    //发布招聘
    @POST("user/auth/userReleaseRecruit")
    Observable<DataResponse> pubJob(@Body PubJobBean pjb);

    //获取招聘评论
    @GET("recruitment/getComment")
    Observable<CommentBean> getComment(@Query("categoryId") int categoryId,@Query("id") int id, @Query("page")int page, @Query("size")int size );

    //咨询详情
    @GET("onlineConsultant/auth/getConsultationById")
    Observable<AdvisDelBean> getAdvisoryDel(@Query("id")int id);

    //发布资源供应
    @POST("user/auth/userReleaseSupply")
    Observable<DataResponse> pubSupply(@Body PubJobBean pjb);

    //发布咨询
    @POST("user/auth/userReleaseAdvisory")
    Observable<DataResponse> pubQuestion(@Body PubQuestionBean pqb);


    //我的问题列表
    @GET("user/auth/userConsultation")
    Observable<AdvisBean> getMyQuestion(@Query("page")int page, @Query("size")int size);




    //发布文件
    @POST("user/auth/userReleaseFile")
    Observable<DataResponse> pubFile(@Body PubFileBean pubFileBean);

    //提交在线咨询
    @POST("onlineConsultant/auth/addConsultation")
    Observable<addConsultationBean> addConsultation(@Body ConsultationBean consultationBean);


    //获奖名单
    @GET("activity/prizeUser")
    Observable<WNameBean> getWinName();

    //获取视频分类
    @GET("learning/auth/getCategory")
    Observable<CategoryBean> getCategory(@Query("categoryId") int categoryId);
    //获取视频分页列表
    @GET("learning/getListIeLearning")
    Observable<VideoBean> getVideoList(@Query("title") String title, @Query("type") int type, @Query("sort") String sort, @Query("isCollect") String isCollect, @Query("page") int page, @Query("size") int size);
    //获取视频类型
    @GET("learning/auth/getVideoType")
    Observable<VideoTypeBean> getVideoType(@Query("categoryId") int categoryId);

    //获取视频详情
    @GET("learning/auth/getVideoLearningById")
    Observable<VideoDelBean> getVideoDel(@Query("id") int id);

    //获取我的课程
    @GET("user/auth/userCourse")
    Observable<CourseBean> getMyCourse(@Query("page") int page, @Query("size") int size);



    //查看我对课程的评价
    @GET("user/auth/userCourseComment")
    Observable<CommentCourse1> CheckMyComment(@Query("courseId") int courseId);

    //评价我的课程
    @POST("user/auth/reportUserCourse")
    Observable<DataResponse> CommentMyCourse(@Body CommentCourse ccb);

    //记录视频观看
    @POST("learning/auth/getAddLearning")
    Observable<DataResponse> addWatch(@Body VideoId vi);

    //购买视频课程
    @POST("learning/auth/buyVideo")
    Observable<DataResponse> buyVideo(@Body VideoId vi);

    //收藏课程
    @POST("learning/auth/saveVideoCourse")
    Observable<DataResponse> collectVideo(@Body VideoId vi);

    //获取视频评论
    @GET("learning/getVideoCommentById")
    Observable<VideoCBean> getVideoComment(@Query("categoryId") int categoryId, @Query("id") int id, @Query("page") int page, @Query("size") int size);

    //发布视频评论
    @POST("learning/auth/saveVideoComment")
    Observable<DataResponse> commenVideo(@Body VCommentBean ve);

    //获取订单详情
    @GET("shop/auth/getOrder")
    Observable<OrderBean> getOrder(@Query("id") int id);

    //修改订单状态
    @POST("shop/auth/modifyOrderStatus")
    Observable<DataResponse> modifyOrderStatus(@Body SaveOrderBean ssb);

    //获取我的活动列表
    @GET("user/auth/activityList")
    Observable<MyActiveBean> getMyActives(@Query("page") int page, @Query("size") int size);

    //获取我的活动详情
    @GET("user/auth/activityDetail")
    Observable<MyActiveDelBean> getMyActiveDel(@Query("id") int id);


    //获取商品类型
    @GET("shop/getGoodsType")
    Observable<GoodsTypeBean> getGoodsType();

    //获取商城图片
    @GET("shop/getImages")
    Observable<ImagesBean> getImages();

    //获取引导图
    @GET("home/getGuide")
    Observable<BannerBean> getGuide();

    //获取商品列表
    @GET("shop/getGoodsList")
    Observable<GoodsBaen> getGoodsList(@Query("name") String name, @Query("sortNum") int sortNum, @Query("type") int type, @Query("page") int page, @Query("size") int size);


    //获取商品详情
    @GET("shop/getGoods")
    Observable<GoodBean> getGoods(@Query("id") int id);

    //获取首页图片
    @GET("home/getPicture")
    Observable<HomePBean> getHomePic();

    //提交订单
    @POST("shop/auth/saveOrder")
    Observable<AppDataBean> saveOrder(@Body SaveOrderData ssb);

    //获取我的订单
    @GET("shop/auth/findOrderList")
    Observable<OrderLIstBean> findOrderList(@Query("status") int status, @Query("page") int page, @Query("size") int size);


    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> DownLoad(@Url String fileUrl, @Query("fname") String allName);



}
