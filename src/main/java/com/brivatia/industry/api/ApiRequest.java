/*
 * Wraps each ApiService endpoint in a static method that takes the caller's Observer and starts
 * the request at once. Each wrapper asks service() for the Retrofit proxy. service() builds that
 * proxy lazily on the shared client() and rebuilds it whenever ServerConfig resolves the API host
 * to a different URL. The wrapper then hands the Observable to subscribe(), which runs it on the
 * IO scheduler and reports back on the main thread. The three static fields are touched only
 * inside the synchronized client() and service(), so they are all guarded by the class lock.
 */
package com.brivatia.industry.api;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.base.BaseApplication;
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

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口请求：每个方法对应 ApiService 的一个接口，结果在主线程交给 observer。
 * 每个请求都带上登录返回的 token 和平台标识。
 */
public class ApiRequest {

    /**
     * Built once by client() and reused afterwards, so every Retrofit instance that service()
     * creates shares one connection pool and the same header interceptor.
     */
    private static OkHttpClient sClient;
    /**
     * Cached Retrofit proxy; service() replaces it whenever the resolved base URL differs from
     * sBaseUrl.
     */
    private static ApiService sService;
    /**
     * Base URL that sService was built with. service() compares it on each call to detect a host
     * change; it is null until the first call.
     */
    private static String sBaseUrl;

    /**
     * 共用的 OkHttpClient：每个请求带上 token 和平台标识；
     * 服务器返回 401（未登录或登录失效）时发出广播，由 LocalReceiver 打开登录页。
     */
    public static synchronized OkHttpClient client() {
        // Lazy creation under the class lock, so concurrent first callers all get the same client
        // instance. Timeouts are 15 seconds to connect and 30 seconds per read.
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read from the share_data preferences on every request
                        // rather than captured once, so a newly stored token is sent from the next
                        // request on without rebuilding the client. header() replaces any token or
                        // platform header that the request already had.
                        Response response = chain.proceed(chain.request().newBuilder()
                                .header("token", SPUtils.getInstance("share_data").getString("token"))
                                .header("platform", "Android")
                                .build());
                        // A 401 only triggers the broadcast. The response is still passed back
                        // unchanged, so the caller's Observer also receives the failure, which
                        // Retrofit reports through onError for body-typed Observables.
                        if (response.code() == 401) {
                            // Requires BaseApplication.onCreate to have run; before that the
                            // instance is null and getContext throws.
                            Context context = BaseApplication.getContext();
                            // setPackage makes the broadcast explicit to this app's package, so
                            // receivers in other apps do not get it.
                            context.sendBroadcast(new Intent("com.test.broadcast").setPackage(context.getPackageName()));
                        }
                        return response;
                    })
                    .build();
        }
        return sClient;
    }

    /**
     * Resolves the API base URL through ServerConfig on every call, so a changed industry.hosts
     * setting takes effect on the next request. The proxy is rebuilt only when that URL differs
     * from the one it was built with: the first call builds it, and later calls with the same URL
     * return the cached proxy.
     */
    private static synchronized ApiService service() {
        String baseUrl = ServerConfig.url(ServerConfig.API_URL);
        if (sService == null || !baseUrl.equals(sBaseUrl)) {
            // The rebuilt Retrofit reuses client(), so headers, timeouts and the 401 handling stay
            // the same across hosts. Gson turns JSON bodies into the bean classes, and the RxJava2
            // adapter lets ApiService methods return Observables.
            sService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after create() returns. If building throws, for example because
            // Retrofit rejects a base URL without a trailing slash, sService and sBaseUrl keep
            // their old values and the next call tries again.
            sBaseUrl = baseUrl;
        }
        return sService;
    }

    /**
     * Subscribing starts the request immediately, and its callbacks arrive on the main thread, so
     * observers may update views directly. The Disposable passed to the observer's onSubscribe is
     * how a caller cancels a request that is still running, for example when a screen closes.
     */
    private static <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the LoginBean as the request and yields a LoginSBean. Like the other wrappers, it
     * forwards its arguments without checking them; any validation happens in ApiService or on the
     * server.
     */
    public static void login(Observer<LoginSBean> observer, LoginBean query) {
        subscribe(service().login(query), observer);
    }
    public static void changePhone(Observer<DataResponse> observer, LoginBean query) {
        subscribe(service().changePhone(query), observer);
    }
    /**
     * type and phone are forwarded exactly as given; no format check is made on the phone string
     * here.
     */
    public static void getSms(Observer<SmsBean> observer, int type, String phone) {
        subscribe(service().getSms(type, phone), observer);
    }
    public static void getProtocol(Observer<SmsBean> observer, int type) {
        subscribe(service().getProtocol(type), observer);
    }
    public static void getPInfo(Observer<PInfoBean> observer) {
        subscribe(service().getPInfo(), observer);
    }
    public static void updatePInfo(Observer<DataResponse> observer, PInfoBean1 query) {
        subscribe(service().updatePInfo(query), observer);
    }
    /**
     * category is a boxed Integer, so callers may pass null. page and size go through unchanged,
     * with no bounds check.
     */
    public static void getKnowledges(Observer<KnowledgeBean> observer, int page, int size, Integer category, String title) {
        subscribe(service().getKnowledges(page, size, category, title), observer);
    }
    public static void getKnowledgeDel(Observer<KnowledgeDelBean> observer, int id) {
        subscribe(service().getKnowledgeDel(id), observer);
    }
    public static void getMyPoints(Observer<PointBean> observer) {
        subscribe(service().getMyPoints(), observer);
    }
    public static void getMyPointDel(Observer<PointDelBean> observer, int page, int size) {
        subscribe(service().getMyPointDel(page, size), observer);
    }
    /**
     * Passes null for both page and size, so the matching ApiService parameters must be reference
     * types. This overload and the paged one below both yield a SysMsgBean.
     */
    public static void getSysMsg(Observer<SysMsgBean> observer) {
        subscribe(service().getSysMsg(null, null), observer);
    }
    public static void getSysMsg(Observer<SysMsgBean> observer, int page, int size) {
        subscribe(service().getSysMsg(page, size), observer);
    }
    public static void saveComment(Observer<DataResponse> observer, SCommentBean query) {
        subscribe(service().saveComment(query), observer);
    }
    /**
     * Calls the three-argument getComment of ApiService, while getComment below calls the
     * four-argument form with a categoryId. Both yield a CommentBean.
     */
    public static void getKnowComment(Observer<CommentBean> observer, int id, int page, int size) {
        subscribe(service().getComment(id, page, size), observer);
    }
    public static void approveComment(Observer<DataResponse> observer, CidBean query) {
        subscribe(service().approveComment(query), observer);
    }
    /**
     * Sends every part in the array as one multipart request. The caller builds each
     * MultipartBody.Part, including its form field name and file name.
     */
    public static void Uploadfile(Observer<FileBean> observer, MultipartBody.Part[] file) {
        subscribe(service().Uploadfile(file), observer);
    }
    public static void checkFileName(Observer<CheckFileNameBean> observer, FileNameBean1 query) {
        subscribe(service().checkFileName(query), observer);
    }
    public static void applyActivity(Observer<CodeBean> observer, ApplyBean query) {
        subscribe(service().applyActivity(query), observer);
    }
    public static void downFile(Observer<DataResponse> observer, DownloadBean query) {
        subscribe(service().downFile(query), observer);
    }
    public static void getNeedPoint(Observer<PointBean> observer, int type) {
        subscribe(service().getNeedPoint(type), observer);
    }
    /**
     * keyword is forwarded as given, together with page and size. The result's data is a list of
     * ActiveBean.DataBean items.
     */
    public static void getActivities(Observer<ActiveBean> observer, int page, int size, String keyword) {
        subscribe(service().getActivities(page, size, keyword), observer);
    }
    /**
     * Delegates to ApiService.getActivityDetail. The result's data is a single
     * ActiveDelBean.DataBean, not a list.
     */
    public static void getActivityDel(Observer<ActiveDelBean> observer, int id) {
        subscribe(service().getActivityDetail(id), observer);
    }
    /**
     * The argument order here is category and title first, then page and size, which differs from
     * getKnowledges where paging comes first.
     */
    public static void getLores(Observer<LoreDLBean> observer, int category, String title, int page, int size) {
        subscribe(service().getLores(category, title, page, size), observer);
    }
    public static void loreDownload(Observer<DataResponse> observer, DownloadBean query) {
        subscribe(service().loreDownload(query), observer);
    }
    public static void getUnions(Observer<UnionBean> observer, int page, int size) {
        subscribe(service().getUnions(page, size), observer);
    }
    public static void getLoreDel(Observer<LoreDelBean> observer, int id) {
        subscribe(service().getLoreDel(id), observer);
    }
    public static void addCheckNum(Observer<DataResponse> observer, IdBean query) {
        subscribe(service().addCheckNum(query), observer);
    }
    public static void getMyPub(Observer<MyPubBean> observer, int page, int size) {
        subscribe(service().getMyPub(page, size), observer);
    }
    public static void EditMyPub(Observer<DataResponse> observer, EditPubBean query) {
        subscribe(service().EditMyPub(query), observer);
    }
    public static void DelMyPub(Observer<DataResponse> observer, IdBean query) {
        subscribe(service().DelMyPub(query), observer);
    }
    public static void findUserAddress(Observer<AddressListBean> observer) {
        subscribe(service().findUserAddress(), observer);
    }
    public static void userPointsI(Observer<UserPointsIBean> observer) {
        subscribe(service().userPointsI(), observer);
    }
    /**
     * Takes an AddressListBean.DataBean as the request body, so an entry from a findUserAddress
     * result can be passed straight back; DefaultAddress below takes the same type.
     */
    public static void delUserAddress(Observer<DataResponse> observer, AddressListBean.DataBean query) {
        subscribe(service().delUserAddress(query), observer);
    }
    /**
     * Unlike delete and default, adding takes an AddressBean.DataBean as the body.
     */
    public static void addUserAddress(Observer<DataResponse> observer, AddressBean.DataBean query) {
        subscribe(service().addUserAddress(query), observer);
    }
    public static void DefaultAddress(Observer<DataResponse> observer, AddressListBean.DataBean query) {
        subscribe(service().DefaultAddress(query), observer);
    }
    public static void getDefaultAddress(Observer<AddressBean> observer) {
        subscribe(service().getDefaultAddress(), observer);
    }
    /**
     * Same parameter list and result type as getSupply; the two differ only in the ApiService
     * method they call.
     */
    public static void jobrecruitment(Observer<JobBean> observer, int category, int type, String company, int page, int size) {
        subscribe(service().jobrecruitment(category, type, company, page, size), observer);
    }
    public static void getSupply(Observer<JobBean> observer, int category, int type, String company, int page, int size) {
        subscribe(service().getSupply(category, type, company, page, size), observer);
    }
    /**
     * Also yields an AdvisBean, the same type that getMyQuestion returns.
     */
    public static void getAdvisory(Observer<AdvisBean> observer, int category, String question, int page, int size) {
        subscribe(service().getAdvisory(category, question, page, size), observer);
    }
    public static void jobDetail(Observer<JobDelBean> observer, int id) {
        subscribe(service().jobDetail(id), observer);
    }
    public static void getSupplyDel(Observer<JobDelBean> observer, int id) {
        subscribe(service().getSupplyDel(id), observer);
    }
    public static void pubJob(Observer<DataResponse> observer, PubJobBean query) {
        subscribe(service().pubJob(query), observer);
    }
    public static void getComment(Observer<CommentBean> observer, int categoryId, int id, int page, int size) {
        subscribe(service().getComment(categoryId, id, page, size), observer);
    }
    public static void getAdvisoryDel(Observer<AdvisDelBean> observer, int id) {
        subscribe(service().getAdvisoryDel(id), observer);
    }
    public static void pubSupply(Observer<DataResponse> observer, PubJobBean query) {
        subscribe(service().pubSupply(query), observer);
    }
    public static void pubQuestion(Observer<DataResponse> observer, PubQuestionBean query) {
        subscribe(service().pubQuestion(query), observer);
    }
    public static void getMyQuestion(Observer<AdvisBean> observer, int page, int size) {
        subscribe(service().getMyQuestion(page, size), observer);
    }
    public static void pubFile(Observer<DataResponse> observer, PubFileBean query) {
        subscribe(service().pubFile(query), observer);
    }
    public static void addConsultation(Observer<addConsultationBean> observer, ConsultationBean query) {
        subscribe(service().addConsultation(query), observer);
    }
    public static void getWinName(Observer<WNameBean> observer) {
        subscribe(service().getWinName(), observer);
    }
    public static void getCategory(Observer<CategoryBean> observer, int categoryId) {
        subscribe(service().getCategory(categoryId), observer);
    }
    /**
     * sort and isCollect are passed as strings, unchecked, alongside the numeric type and the
     * paging values.
     */
    public static void getVideoList(Observer<VideoBean> observer, String title, int type, String sort, String isCollect, int page, int size) {
        subscribe(service().getVideoList(title, type, sort, isCollect, page, size), observer);
    }
    public static void getVideoType(Observer<VideoTypeBean> observer, int categoryId) {
        subscribe(service().getVideoType(categoryId), observer);
    }
    public static void getVideoDel(Observer<VideoDelBean> observer, int id) {
        subscribe(service().getVideoDel(id), observer);
    }
    public static void getMyCourse(Observer<CourseBean> observer, int page, int size) {
        subscribe(service().getMyCourse(page, size), observer);
    }
    public static void CheckMyComment(Observer<CommentCourse1> observer, int courseId) {
        subscribe(service().CheckMyComment(courseId), observer);
    }
    public static void CommentMyCourse(Observer<DataResponse> observer, CommentCourse query) {
        subscribe(service().CommentMyCourse(query), observer);
    }
    public static void addWatch(Observer<DataResponse> observer, VideoId query) {
        subscribe(service().addWatch(query), observer);
    }
    public static void buyVideo(Observer<DataResponse> observer, VideoId query) {
        subscribe(service().buyVideo(query), observer);
    }
    public static void collectVideo(Observer<DataResponse> observer, VideoId query) {
        subscribe(service().collectVideo(query), observer);
    }
    public static void getVideoComment(Observer<VideoCBean> observer, int categoryId, int id, int page, int size) {
        subscribe(service().getVideoComment(categoryId, id, page, size), observer);
    }
    public static void commentVideo(Observer<DataResponse> observer, VCommentBean query) {
        // Delegates to ApiService.commenVideo, whose name differs from this wrapper's.
        subscribe(service().commenVideo(query), observer);
    }
    public static void getOrder(Observer<OrderBean> observer, int id) {
        subscribe(service().getOrder(id), observer);
    }
    public static void modifyOrderStatus(Observer<DataResponse> observer, SaveOrderBean query) {
        subscribe(service().modifyOrderStatus(query), observer);
    }
    public static void getMyActives(Observer<MyActiveBean> observer, int page, int size) {
        subscribe(service().getMyActives(page, size), observer);
    }
    public static void getMyActiveDel(Observer<MyActiveDelBean> observer, int id) {
        subscribe(service().getMyActiveDel(id), observer);
    }
    public static void getGoodsType(Observer<GoodsTypeBean> observer) {
        subscribe(service().getGoodsType(), observer);
    }
    public static void getImages(Observer<ImagesBean> observer) {
        subscribe(service().getImages(), observer);
    }
    public static void getGuide(Observer<BannerBean> observer) {
        subscribe(service().getGuide(), observer);
    }
    public static void getGoodsList(Observer<GoodsBaen> observer, String name, int sortNum, int type, int page, int size) {
        subscribe(service().getGoodsList(name, sortNum, type, page, size), observer);
    }
    public static void getGoods(Observer<GoodBean> observer, int id) {
        subscribe(service().getGoods(id), observer);
    }
    public static void getHomePic(Observer<HomePBean> observer) {
        subscribe(service().getHomePic(), observer);
    }
    /**
     * Yields an AppDataBean rather than the plain DataResponse that the other order call,
     * modifyOrderStatus, returns.
     */
    public static void saveOrder(Observer<AppDataBean> observer, SaveOrderData query) {
        subscribe(service().saveOrder(query), observer);
    }
    public static void findOrderList(Observer<OrderLIstBean> observer, int status, int page, int size) {
        subscribe(service().findOrderList(status, page, size), observer);
    }

    /**
     * The file URL also goes through ServerConfig.url, so a host remapped by industry.hosts is
     * replaced in absolute download URLs too; URLs whose host has no mapping are sent unchanged.
     * The Observer receives the raw ResponseBody, which it is responsible for reading and closing.
     */
    public static void DownLoad(Observer<ResponseBody> observer, String url, String fname) {
        subscribe(service().DownLoad(ServerConfig.url(url), fname), observer);
    }
}
