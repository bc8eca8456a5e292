/*
 * Shares community content to WeChat and Weibo and reports each share to the server. A caller
 * constructs the helper with a content type and source id, calls registerWx to create wxApi, then
 * setWxScene, and only then shareText or shareWebpage, since those methods and the timeline branch
 * of setWxScene read wxApi. shareWeibo needs none of the WeChat setup. shareType, fromId and
 * shareChannel are static, so every instance and reportShare see whichever values were written
 * last.
 */
package cn.tornenix.communitypost.other;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.view.animation.did.you.see.my.swallow.IdentifyUtils;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.DataBack;
import cn.tornenix.communitypost.http.DataBase;
import cn.tornenix.communitypost.http.MyHttpUtils;
import cn.tornenix.communitypost.http.MyUrl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.myokhttp.utils.L;

public class ShareHelper {

    //微信官方分享参数
    private IWXAPI wxApi;
    /**
     * Scene placed in each WeChat request; it stays 0 until setWxScene picks one.
     */
    private int wxScene = 0;
    private static int shareType = -1;
    private static String fromId = "";
    private Context context;
    /**
     * Sent as "sharetype": 1 for WeChat chat, 2 for WeChat timeline, 3 for Weibo with an image,
     * and -1 until one of these is set.
     */
    private static int shareChannel = -1;

    /**
     * Posts the static type, source id and channel as string parameters to the CreateShare16 URL.
     * The success, failure and error callbacks are empty, and onCurrency returns true to
     * MyHttpUtils.
     */
    public static void reportShare() {
        Map<String, String> params = new HashMap<>();

        // Concatenating with "" turns -1 into "-1", and would turn a null fromId into "null".
        params.put("type", shareType + "");

        params.put("fromId", fromId + "");

        params.put("sharetype", shareChannel + "");

        MyHttpUtils.doPost(MyUrl.CreateShare16.getUrl(), params, new DataBack() {
            @Override
            public void onSuccess(DataBase data) {

            }

            @Override
            public void onFail(DataBase data) {

            }

            @Override
            public void onErrors(Call call, Exception e, int errorType) {

            }

            @Override
            public boolean onCurrency() {
                return true;
            }
        });
    }


    //第一步：实例化
    public ShareHelper(Context context, int shareType, String fromId) {
        // Writes through this into static fields, so constructing a later instance replaces the
        // values that reportShare sends for an earlier one.
        this.context = context;
        this.fromId = fromId;
        this.shareType = shareType;
    }

    /**
     * 注册微信分享，未安装微信客户端时返回 false
     */
    public boolean registerWx() {

        // Creates and registers wxApi on each call, then checks whether WeChat is installed.
        boolean flag = true;
        //第二步：创建IWXAPI对象
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);//参数1：当前上下文 参数2：在申请微信提供appid时返回的appid
        //第三步：注册AppId
        wxApi.registerApp("YOUR_WECHAT_APP_ID");//将APPIP注册到微信开发平台

        // When WeChat is missing, the user sees a toast and false is returned, and no receiver is
        // registered.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShortToast(context, "您还未安装微信客户端！");
            flag = false;
        } else {
            // 将该app注册到微信
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        }
        return flag;
    }

    public void setWxScene(int channel) {

        // Channel 0 selects chat. Any other value selects timeline, which falls back to chat when
        // the installed WeChat reports a supported API value below the threshold. Only that branch
        // reads wxApi, so registerWx must have run first.
        if (channel == 0) {
            shareChannel = 1;
            wxScene = SendMessageToWX.Req.WXSceneSession;//分享到会话
        } else {
            shareChannel = 2;
            int wxSdkVersion = wxApi.getWXAppSupportAPI();
            // 微信版本支持分享到朋友圈时才分享到朋友圈
            if (wxSdkVersion >= 553779201) {
                wxScene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
            } else {
                wxScene = SendMessageToWX.Req.WXSceneSession;//分享到会话
            }
        }
    }

    /***
     * 文本分享
     */
    public void shareText(String str) {

        //第四步：配置文件描述类
        WXTextObject textObject = new WXTextObject();

        //2文本内容
        textObject.text = str;

        // 4创建消息内容类
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.description = str;
        mediaMessage.mediaObject = textObject;

        // 5发送消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "text" followed by the current millisecond time; see buildTransaction.
        req.transaction = buildTransaction("text");// 唯一性标识 ——请求消息的唯一标识，可用于第三方标识应答。全局唯一

        req.message = mediaMessage;//文件信息

        req.scene = wxScene;//选择消息发送去处

        //第六步：发送消息到微信
        wxApi.sendReq(req);
    }


    //静态方法 接收请求 回执 信息
    public static void handleIntent(Intent i) {
    }

    public void shareWeibo(Activity ac, String url, String desc, String name, String imgUrl) {


        // Installs the Weibo SDK with the app key and redirect URL on every call, before the share
        // handler is built.
        WbSdk.install(ac, new AuthInfo(ac, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""));

        // The default download link is used when url is null or empty; otherwise MyUrl.getHttpUrl
        // builds the link from url.
        String url_yk_share = "http://download.example";

        if (url != null && !"".equals(url)) {
            url_yk_share = MyUrl.getHttpUrl(url);
        }

        //创建微博分享接口实例
        WbShareHandler shareHandler = new WbShareHandler(ac);
        //注册第三方应用到微博客户端中
        shareHandler.registerApp();
        //自定义微博分享的进度条颜色，参数argb为32位bits颜色。
        shareHandler.setProgressColor(0xff33B5E5);

        WeiboMultiMessage message = new WeiboMultiMessage();
        // Arguments are passed as content, then name, then link, so the text becomes desc followed
        // by name in 【】 brackets, with the link as its action URL.
        TextObject textObject = buildWeiboText(desc, name, url_yk_share);
        message.textObject = textObject; // 分享文字到微博

        //分享网页
        WebpageObject mediaObject = new WebpageObject();
        // Each share gets a fresh identifier from IdentifyUtils.createIdentify.
        mediaObject.identify = IdentifyUtils.createIdentify();//必须是唯一的,不设置不能分享网页
        mediaObject.title = "分享网页";
        mediaObject.description = "分享网页";
        mediaObject.defaultText = "分享网页";//可选
        mediaObject.actionUrl = url_yk_share;//必填

        // With an image URL, the message is sent only after Glide delivers the bitmap, so this
        // method returns before sharing happens. If loading fails, nothing is shared or reported.
        if (imgUrl != null && imgUrl.length() != 0) {

            Glide.with(ac)
                    .load(MyUrl.getHttpUrl(imgUrl))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                            shareBitmap(resource, glideAnimation);
                        }

                        public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            L.e("Img:" + imgUrl);
                            ImageObject imageObject = new ImageObject();
                            imageObject.setImageObject(resource);
                            message.imageObject = imageObject; // 分享图片到微博
                            mediaObject.setThumbImage(resource);//网页带缩略图
                            message.mediaObject = mediaObject;
                            // The same bitmap serves as the shared image and the webpage
                            // thumbnail; mediaObject is attached to the message only on this path.
                            shareHandler.shareMessage(message, false);

                            // The channel is set to 3 just before reporting, so the report marks a
                            // Weibo share.
                            shareChannel = 3;
                            reportShare();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
        } else {
            // Without an image only the text object is sent, and the report carries whatever
            // channel value was set before.
            shareHandler.shareMessage(message, false);
            reportShare();
        }

    }

    /**
     * 创建文字分享消息体
     *
     * @return 分享文字消息体
     */
    private TextObject buildWeiboText(String content, String url_yk_share, String shareUrl) {
        TextObject textObject = new TextObject();
        textObject.text = content + "【" + url_yk_share + "】 ";
        textObject.title = "";
        textObject.actionUrl = shareUrl;
        return textObject;
    }

    /**
     * 创建图片分享消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject buildWeiboImage(Activity ac) {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(ac.getResources(), R.drawable.h9);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }


    //分享到微信网页
    public void shareWebpage(final Context context, String urlWeb, String title, String desc, String resPath) {

        String url = "http://download.example";

        if (urlWeb != null && !"".equals(urlWeb)) {

            url = MyUrl.getHttpUrl(urlWeb);

        }
        //第四步：配置文件描述类
        WXWebpageObject webpageObject = new WXWebpageObject();

        // 设置网页url
        webpageObject.webpageUrl = url;

        // 4创建消息内容类
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        mediaMessage.description = desc;


        if (resPath != null && resPath.length() != 0) {


            Glide.with(context)
                    .load(MyUrl.getHttpUrl(resPath))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                            shareBitmap(resource, glideAnimation);
                        }

                        public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // 图片不可用时使用默认图作缩略图

                            if (resource != null && !resource.isRecycled()) {

                                mediaMessage.thumbData = BitmapUtils.compressThumb(resource, true);
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.h9);

                                mediaMessage.thumbData = BitmapUtils.compressThumb(bitmap, true);
                            }
                            // 5发送消息
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");// 唯一性标识 ——请求消息的唯一标识，可用于第三方标识应答。全局唯一

                            req.message = mediaMessage;//文件信息

                            req.scene = wxScene;//选择消息发送去处

                            //第六步：发送消息到微信
                            wxApi.sendReq(req);

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // On load failure only the default Glide handling runs, and no request
                            // reaches WeChat.
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
        } else {

            // With no image path, the h9 thumbnail is attached and the request is sent at once.
            mediaMessage.thumbData = BitmapUtils.compressThumb(BitmapFactory.decodeResource(context.getResources(), R.drawable.h9), true);

            // 5发送消息
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");// 唯一性标识 ——请求消息的唯一标识，可用于第三方标识应答。全局唯一

            req.message = mediaMessage;//文件信息

            req.scene = wxScene;//选择消息发送去处

            //第六步：发送消息到微信
            wxApi.sendReq(req);
        }
    }


    /**
     * Example: "webpage" becomes "webpage" followed by the current millisecond digits, and a null
     * type gives the digits alone. Two calls with the same type in the same millisecond produce
     * equal ids.
     */
    private String buildTransaction(String type) {
        //请求微信成功后回执的标识 ——用于唯一标识你发送的请求消息(req)和收到的应答消息(resp)
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
