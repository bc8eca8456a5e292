/*
 * Holds one article's detail: text, counters, flags, file and share fields, and a list of
 * recommended articles in the nested ArticleRecommendListBean. getConTentHtml turns the HTML
 * Content into a full document in which every image with a src is stretched to full width and
 * root-relative image paths are resolved through MyUrl.getHttpUrl. getContentOpenWx builds a short
 * label wrapped in "#" from the title. addPointTotal edits the like count in place and returns the
 * new int.
 */
package cn.tornenix.communitypost.bean;

import cn.tornenix.communitypost.http.MyUrl;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InformationMesBean {

    private String Id;
    private String Title;
    private String Content;
    private String PublishTime;
    private int ReadTotal;
    private int PointTotal;
    private int CommentTotal;
    private boolean IsCollect;
    private boolean IsPoint;
    private int FilesType;
    private String CataLogName;
    private String FileUrl;
    private String PreviewImage;
    private int Type;
    private String ShareTitle;
    private String ShareContent;
    private String ShareUrl;
    private String ShareImageUrl;
    private List<ArticleRecommendListBean> ArticleRecommendList;

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String shareContent) {
        ShareContent = shareContent;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return ShareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        ShareImageUrl = shareImageUrl;
    }

    /**
     * A null title becomes "", and a title longer than 30 chars is cut to its first 30 UTF-16
     * units before it is wrapped in "#". A 45-char title gives "#" + its first 30 chars + "#", and
     * a null title gives "##".
     */
    public String getContentOpenWx() {
        String t = Title == null ? "" : Title;
        t = t.length() > 30 ? t.substring(0, 30) : t;
        return "#" + t + "#";
    }

    public String getCataLogName() {
        return CataLogName == null ? "" : CataLogName;
    }

    public void setCataLogName(String cataLogName) {
        CataLogName = cataLogName;
    }

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int filesType) {
        FilesType = filesType;
    }

    public boolean isIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(boolean isCollect) {
        IsCollect = isCollect;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Never returns null, so getConTentHtml can always hand its result to Jsoup.parse.
     */
    public String getContent() {
        return Content == null ? "" : Content;
    }



    //获取网页对应布局文档
    public String getConTentHtml() {
        // Jsoup.parse wraps even a fragment in html, head and body, so doc.toString() returns that
        // whole document, not just the original fragment.
        Document doc = Jsoup.parse(getContent());
        //获取所有img标签
        Elements es = doc.select("img[src]");
        // Only img elements that have a src attribute are visited; each gets width 100% and height
        // auto whether or not its path is rewritten.
        for (Element e : es) {
            e.attr("width", "100%")
                    .attr("height", "auto");
            String src = e.attr("src");
            // The check ignores leading spaces, but the untrimmed src is what goes to
            // MyUrl.getHttpUrl; values that do not start with "/" after trimming are kept as they
            // are.
            if (src.trim().startsWith("/")) {
                src = MyUrl.getHttpUrl(src);
                e.attr("src", src);
            }
        }
        return doc.toString();
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public int getReadTotal() {
        return ReadTotal;
    }

    public void setReadTotal(int readTotal) {
        ReadTotal = readTotal;
    }

    public int getPointTotal() {
        return PointTotal;
    }

    /**
     * Returns the new count as an int, unlike the String-returning version in HomeTab3Bean. No
     * lower bound is applied, so 0 with false gives -1, and IsPoint is not changed.
     */
    public int addPointTotal(boolean b) {
        if (b)
            PointTotal = getPointTotal() + 1;
        else
            PointTotal = getPointTotal() - 1;
        return PointTotal;
    }

    public void setPointTotal(int pointTotal) {
        PointTotal = pointTotal;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        CommentTotal = commentTotal;
    }

    public boolean isIsPoint() {
        return IsPoint;
    }

    public void setIsPoint(boolean isPoint) {
        IsPoint = isPoint;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public void setPreviewImage(String previewImage) {
        PreviewImage = previewImage;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Returns the field as set, which is null when nothing was assigned.
     */
    public List<ArticleRecommendListBean> getArticleRecommendList() {
        return ArticleRecommendList;
    }

    public void setArticleRecommendList(List<ArticleRecommendListBean> articleRecommendList) {
        ArticleRecommendList = articleRecommendList;
    }

    /**
     * One recommended entry with an id, title, image and a Type value, using plain accessors and
     * no null fallbacks.
     */
    public static class ArticleRecommendListBean {

        private String Id;
        private String Title;
        private String Image;
        private int Type;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
