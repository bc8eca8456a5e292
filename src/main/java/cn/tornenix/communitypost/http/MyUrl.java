/*
 * Central table of the client's server endpoints and request-signing helpers. Every endpoint is a
 * shared static UrlBean whose address is BASEURL plus a fixed path, paired with a flag saying
 * whether a login token is needed. UrlBean.getUrl consults User.getToken on every call and hides
 * login-only addresses while no token is stored. getSignature and getSignatureMD5 produce digests
 * through the MD5 helper, and getHttpUrl turns relative file paths into absolute addresses under
 * FILEBASEURL. Both base addresses are read from system properties once, when the class is
 * initialised, so the properties must be set before MyUrl is first used.
 */
package cn.tornenix.communitypost.http;

public class MyUrl {
    /**
     * Resolved once at class initialisation from the system property, falling back to the built-in
     * default. It carries no trailing slash because every endpoint path below starts with one.
     */
    public final static String BASEURL = System.getProperty("communitypost.baseurl", "https://api.community.example");
    /**
     * Unlike BASEURL, this default ends with a slash, since getHttpUrl appends relative paths
     * directly without adding a separator.
     */
    public final static String FILEBASEURL = System.getProperty("communitypost.filebaseurl", "https://file.community.example/");

    /**
     * Mutable and non-final: getSignature reads the current value on every call, so any change
     * here alters every signature produced afterwards.
     */
    public static String AppId = "YOUR_APP_ID";
    public static String APP_VERSION = "1.0";

    /**
     * Holds one endpoint address and whether it needs a logged-in user. The constants below share
     * single instances, so the setters change the endpoint for every caller of that constant.
     */
    public static class UrlBean {
        private String url;
        private boolean islogin;

        /**
         * @param islogin 是否需要登录
         */
        public UrlBean(String url, boolean islogin) {
            this.url = url;
            this.islogin = islogin;
        }

        public String getUrl() {
            // The login check runs on every call rather than at construction, so the same bean
            // yields "" before login and the real address after setToken. For example, GetAccount5
            // returns "" while User.getToken() has length 0, whereas LoginAccount2 (islogin false)
            // returns its address regardless of the token.
            return isIslogin() && User.getToken().length() == 0 ? "" : url;
        }

        public void setUrl(String url) {
            // Replaces the address for every code path holding this shared instance; no login
            // check happens here, only in getUrl.
            this.url = url;
        }

        public boolean isIslogin() {
            return islogin;
        }

        public void setIslogin(boolean islogin) {
            this.islogin = islogin;
        }
    }


    /**
     * Each constant is built once at class load from BASEURL. A second argument of false means
     * getUrl returns the address even with no stored token.
     */
    public final static UrlBean RegisterAccount1 = new UrlBean(BASEURL + "/Account/Register", false);//注册账号

    public final static UrlBean LoginAccount2 = new UrlBean(BASEURL + "/Account/Login", false);//登陆

    public final static UrlBean IsBindingAccount3 = new UrlBean(BASEURL + "/Account/IsBinding", false);//判断账号是否绑定手机

    public final static UrlBean BindAccount4 = new UrlBean(BASEURL + "/Account/Bind", false);//绑定手机

    /**
     * First endpoint flagged true: without a stored token, getUrl hands back an empty string
     * instead of this address.
     */
    public final static UrlBean GetAccount5 = new UrlBean(BASEURL + "/Account/Get", true);//获取账号

    public final static UrlBean ModifyPasswordAccount6 = new UrlBean(BASEURL + "/Account/ModifyPassword", true);//修改登陆密码

    public final static UrlBean ForgetPasswordAccount7 = new UrlBean(BASEURL + "/Account/ForgetPassword", false);//找回登陆密码

    public final static UrlBean GetParameterConfig8 = new UrlBean(BASEURL + "/ParameterConfig/Get", false);//获取app配置参数

    public final static UrlBean CreateFeedback9 = new UrlBean(BASEURL + "/Feedback/Create", true);//创建反馈

    public final static UrlBean SendCodeVerificationCode10 = new UrlBean(BASEURL + "/VerificationCode/SendCode", false);//发送验证码

    public final static UrlBean GetArticle11 = new UrlBean(BASEURL + "/Article/Get", false);//获取文章

    public final static UrlBean CreateComment12 = new UrlBean(BASEURL + "/Comment/Create", true);//创建评论

    public final static UrlBean CreatePoint13 = new UrlBean(BASEURL + "/Point/Create", true);//创建点赞

    public final static UrlBean CreateCollect14 = new UrlBean(BASEURL + "/Collect/Create", true);//创建收藏

    public final static UrlBean CreateShielding15 = new UrlBean(BASEURL + "/Shielding/Create", true);//创建屏蔽

    public final static UrlBean CreateShare16 = new UrlBean(BASEURL + "/Share/Create", false);//创建分享

    public final static UrlBean GetsTopic17 = new UrlBean(BASEURL + "/Topic/Gets", false);//获取多个话题

    public final static UrlBean UploadFile18 = new UrlBean(BASEURL + "/File/Upload", true);//上传文件

    public final static UrlBean CreateWorks19 = new UrlBean(BASEURL + "/Works/Create", true);//创建作品信息

    public final static UrlBean GetWorks20 = new UrlBean(BASEURL + "/Works/Get", false);//获取作品信息

    public final static UrlBean GetsHelpCataLog21 = new UrlBean(BASEURL + "/HelpCataLog/Gets", false);//获取多个帖子目录类别

    public final static UrlBean CreateHelp22 = new UrlBean(BASEURL + "/Help/Create", true);//创建帖子信息

    public final static UrlBean GetHelp23 = new UrlBean(BASEURL + "/Help/Get", false);//获取单个帖子信息

    public final static UrlBean GetsSite24 = new UrlBean(BASEURL + "/Site/Gets", false);//获取多个地区

    public final static UrlBean SubscribeAttention25 = new UrlBean(BASEURL + "/Attention/Subscribe", true);//关注公众账号

    public final static UrlBean CancelSubscribeAttention26 = new UrlBean(BASEURL + "/Attention/CancelSubscribe", true);//取消关注公众账号

    public final static UrlBean GetsForDataAccount27 = new UrlBean(BASEURL + "/Account/GetsForData", true);//获取多个账号信息

    public final static UrlBean GetsCollect28 = new UrlBean(BASEURL + "/Collect/Gets", true);//获取多个收藏信息

    public final static UrlBean GetsWorks29 = new UrlBean(BASEURL + "/Works/Gets", false);//获取多个作品信息

    public final static UrlBean GetsHelp30 = new UrlBean(BASEURL + "/Help/Gets", false);//获取多个帖子信息

    public final static UrlBean MyGetsWorks31 = new UrlBean(BASEURL + "/Works/MyGets", false);//获取我的多个作品信息

    public final static UrlBean MyGetsHelp32 = new UrlBean(BASEURL + "/Help/MyGets", false);//获取我的多个帖子信息

    public final static UrlBean RemoveWorks33 = new UrlBean(BASEURL + "/Works/Remove", false);//移除作品信息

    public final static UrlBean RemoveHelp34 = new UrlBean(BASEURL + "/Help/Remove", false);//移除帖子信息

    public final static UrlBean CancelCollect35 = new UrlBean(BASEURL + "/Collect/Cancel", true);//取消收藏

    public final static UrlBean GetsComment36 = new UrlBean(BASEURL + "/Comment/Gets", false);//获取多个评论

    public final static UrlBean MyGetsComment37 = new UrlBean(BASEURL + "/Comment/MyGets", false);//获取我的多个评论信息

    public final static UrlBean GetHeadImageAccount38 = new UrlBean(BASEURL + "/Account/GetHeadImage", false);//获取用户头像信息

    public final static UrlBean ModifyNickNameeAccount40 = new UrlBean(BASEURL + "/Account/ModifyNickName", true);//修改昵称

    public final static UrlBean GetsAccountSubscribe40 = new UrlBean(BASEURL + "/AccountSubscribe/Gets", true);//获取多个公众关注信息

    public final static UrlBean GetAppVersionInfo41 = new UrlBean(BASEURL + "/AppVersionInfo/Get", false);//获取APP信息

    public final static UrlBean SetAuthenticatAccount42 = new UrlBean(BASEURL + "/Account/SetAuthenticat", true);//认证补充信息

    public final static UrlBean CreateTipoff43 = new UrlBean(BASEURL + "/Tipoff/Create", true);//举报

    public final static UrlBean SetBestWorks44 = new UrlBean(BASEURL + "/Works/SetBest", true);//精选作品信息

    public final static UrlBean SetBestHelp45 = new UrlBean(BASEURL + "/Help/SetBest", true);//精选帖子信息

    public final static UrlBean CancelPoint46 = new UrlBean(BASEURL + "/Point/Cancel", true);//取消点赞

    public final static UrlBean GetsArticle47 = new UrlBean(BASEURL + "/Article/Gets", false);//获取多个文章

    public final static UrlBean GetsHomePageInfo48 = new UrlBean(BASEURL + "/HomePageInfo/Gets", false);//获取多个首页信息

    public final static UrlBean DetailCancelCollect49 = new UrlBean(BASEURL + "/Collect/DetailCancel", true);//详情收藏取消

    public final static UrlBean GetsMessage50 = new UrlBean(BASEURL + "/Message/Gets", true);//获取多个消息信息

    public final static UrlBean GetMessage51 = new UrlBean(BASEURL + "/Message/Get", true);//获取单个消息信息

    public final static UrlBean SetReadMessage52 = new UrlBean(BASEURL + "/Message/SetRead", true);//已读单个消息

    public final static UrlBean DetailAccount53 = new UrlBean(BASEURL + "/Account/Detail", true);//获取账号完整信息

    public final static UrlBean GetAccountAccountSubscribe54 = new UrlBean(BASEURL + "/AccountSubscribe/GetAccount", true);//获取公众号信息

    public final static UrlBean RemoveComment55 = new UrlBean(BASEURL + "/Comment/Remove", true);//移除评论信息

    public final static UrlBean GetsAdvertisement56 = new UrlBean(BASEURL + "/Advertisement/Gets", false);//获取多个广告

    public final static UrlBean GetsHeadImage58 = new UrlBean(BASEURL + "/HeadImage/Gets", true);//获取头像库

    public final static UrlBean ModifyHeadImageAccount59 = new UrlBean(BASEURL + "/Account/ModifyHeadImage", true);//修改头像

    public final static UrlBean GetExistUnReadMessage60 = new UrlBean(BASEURL + "/Message/GetExistUnRead", true);//获取是否存在未读消息

    public final static UrlBean SetAllReadMessage61 = new UrlBean(BASEURL + "/Message/SetAllRead", true);//已读所有消息

    public final static UrlBean GetsActivityAdvertisement62 = new UrlBean(BASEURL + "/ActivityAdvertisement/Gets", false);//获取活动中心公告

    public final static UrlBean GetsActivityRecommend63 = new UrlBean(BASEURL + "/ActivityRecommend/Gets", false);//获取活动中心推荐

    public final static UrlBean GetsSolicitation64 = new UrlBean(BASEURL + "/Solicitation/Gets", false);//获取多个征集赛

    public final static UrlBean CreateSolicitation65 = new UrlBean(BASEURL + "/Solicitation/Create", true);//创建征集

    public final static UrlBean GetActivity66 = new UrlBean(BASEURL + "/Activity/Get", false);//获取活动信息

    public final static UrlBean ExplainActivity67 = new UrlBean(BASEURL + "/Activity/Explain", false);//获取活动说明

    public final static UrlBean ResultActivity68 = new UrlBean(BASEURL + "/Activity/Result", false);//活动结果

    public final static UrlBean GetSolicitation69 = new UrlBean(BASEURL + "/Solicitation/Get", false);//获取单个征集

    public final static UrlBean GetQuestionnaire70 = new UrlBean(BASEURL + "/Questionnaire/Get", false);//获取单个问卷信息

    public final static UrlBean GetSubject71 = new UrlBean(BASEURL + "/Subject/Get", false);//获取单个题目信息

    public final static UrlBean CreateAnswer72 = new UrlBean(BASEURL + "/Answer/Create", true);//创建回复问题

    public final static UrlBean GetVote73 = new UrlBean(BASEURL + "/Vote/Get", false);//获取单个投票

    public final static UrlBean CreateVoteResults74 = new UrlBean(BASEURL + "/VoteResults/Create", true);//创建投票结果信息

    public final static UrlBean GetSelection75 = new UrlBean(BASEURL + "/Selection/Get", false);//获取单个评选信息

    public final static UrlBean CreateSelection76 = new UrlBean(BASEURL + "/Selection/Create", true);//创建评选结果

    public final static UrlBean GetsActivity77 = new UrlBean(BASEURL + "/Activity/Gets", false);//获取多个活动

    public final static UrlBean GetsPartake78 = new UrlBean(BASEURL + "/Partake/Gets", true);//获取多个参与信息

    public final static UrlBean GetRule79 = new UrlBean(BASEURL + "/Rule/Get", true);//获取规则

    public final static UrlBean GetsIntegral80 = new UrlBean(BASEURL + "/Integral/Gets", true);//获取多个积分信息

    public final static UrlBean GetsGoods81 = new UrlBean(BASEURL + "/Goods/Gets", true);//获取多个物品信息

    public final static UrlBean GetGoods82 = new UrlBean(BASEURL + "/Goods/Get", true);//获取单个物品信息

    public final static UrlBean CreateExchangeRecords83 = new UrlBean(BASEURL + "/ExchangeRecords/Create", true);//创建兑换记录（兑换物品）

    public final static UrlBean GetsExchangeRecords84 = new UrlBean(BASEURL + "/ExchangeRecords/Gets", true);//获取兑换记录

    /**
     * Login-only, like the others flagged true. The address is concatenated from BASEURL at class
     * load, so changing the system property later does not affect it.
     */
    public final static UrlBean SetCancelAccount85 = new UrlBean(BASEURL + "/Account/SetCancel", true);

    /**
     * A plain String rather than a UrlBean, so the login check in UrlBean.getUrl never hides it.
     */
    public final static String RepairRecords = BASEURL + "/Repair/Records";//维修记录页面

    /**
     * Builds a request signature from the timestamp, the token and the current AppId. The three
     * values go to MD5.getUrlParam, and the pieces it returns are concatenated with no separators,
     * in the order that call yields them, before being digested.
     */
    public static String getSignature(String time, String token) {

        String[] str = {time, token, AppId};

        StringBuilder mStringBuilder = new StringBuilder();
        for (String s : MD5.getUrlParam(str)) {
            mStringBuilder.append(s);
        }

        // getBytes() uses the platform default charset, so any non-ASCII characters in the three
        // inputs are hashed as that charset encodes them.
        return MD5.getMessageDigest(mStringBuilder.toString().getBytes());
    }

    /**
     * Digests an arbitrary string directly, without adding the time, token or AppId. A null
     * argument throws NullPointerException at the toString call.
     */
    public static String getSignatureMD5(String str) {

        return MD5.getMessageDigest(str.toString().getBytes());
    }

    /**
     * Turns a stored file path into an absolute address. A null path becomes "", which gives
     * FILEBASEURL alone.
     */
    public static String getHttpUrl(String url) {
        if (url == null) {
            url = "";
        }
        if (url.startsWith("http")) {
            return url;
        } else {
            return FILEBASEURL + url;
        }
    }
}
