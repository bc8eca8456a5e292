/*
 * Holds one home feed entry for a multi-type list adapter, with the point, comment and file counts
 * and FilesType kept as ints. getItemType combines Type, FilesType and the size of the comma-split
 * FileUrl list from getImages to choose a layout from 0 to 8. getMark(TextView) pushes the Mark
 * label into a view. It hides the view when the label is empty and otherwise shows the text on a
 * background chosen by the label. Because getFileUrl and getMark map null to an empty string, both
 * of these paths work on entries whose fields were never set.
 */
package cn.tornenix.communitypost.bean;

import android.view.View;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeTab1Bean implements MultiItemEntity {
    private int num=0;
    private int h=0;
    private int h2=0;
    private int h3=0;
    private int mtype=0;

    /**
     * Counts are ints starting at 0, unlike the string counts of the help post holder.
     */
    private int PointTotal=0;

    private int CommentTotal=0;

    private String Title;
    private String CataLogName;
    private String CataLogId;
    private String LinkUrl;

    private boolean isGet=false;

    private String Mark;
    public boolean isAnonymous() {
        return IsAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        IsAnonymous = anonymous;
    }

    private boolean IsAnonymous;
    private boolean IsSolve;
    public boolean isSolve() {
        return IsSolve;
    }

    public void setSolve(boolean solve) {
        IsSolve = solve;
    }


    private int ImageWidth;
    private int ImageHeight;

    public int getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(int imageWidth) {
        ImageWidth = imageWidth;
    }

    public int getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(int imageHeight) {
        ImageHeight = imageHeight;
    }

    public int getH3() {
        return h3;
    }

    public void setH3(int h3) {
        this.h3 = h3;
    }

    public int getH2() {
        return h2;
    }

    public void setH2(int h2) {
        this.h2 = h2;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
    public String getLinkUrl() {
        return LinkUrl==null?"":LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCataLogName() {
        return CataLogName==null?"":CataLogName;
    }

    public void setCataLogName(String cataLogName) {
        CataLogName = cataLogName;
    }

    public String getCataLogId() {
        return CataLogId==null?"":CataLogId;
    }

    public void setCataLogId(String cataLogId) {
        CataLogId = cataLogId;
    }

    public int getCommentTotal() {
        return CommentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        CommentTotal = commentTotal;
    }

    private String Id;

    public int getPointTotal() {
        return PointTotal;
    }

    public void setPointTotal(int pointTotal) {
        PointTotal = pointTotal;
    }


    public String getId() {
        return Id==null?"":Id;
    }

    public void setId(String id) {
        Id = id;
    }



    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public String getCreateTime() {
        return CreateTime==null?"":CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFromId() {
        return FromId==null?"":FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFileUrl() {
        return FileUrl==null?"":FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getPreviewImage() {
        return PreviewImage==null||PreviewImage.length()==0?"":PreviewImage;
    }

    public void setPreviewImage(String previewImage) {
        PreviewImage = previewImage;
    }

    public int getFileTotal() {
        return FileTotal;
    }

    public void setFileTotal(int fileTotal) {
        FileTotal = fileTotal;
    }

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int filesType) {
        FilesType = filesType;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    /**
     * Type selects the layout group in getItemType. It starts at 0, which falls into the default
     * branch.
     */
    private int Type;
    private String FromId;

    private String CreateTime;


    private String Content;

    private String FileUrl;

    private String PreviewImage;

    private int FileTotal;

    private int FilesType;

    private String PublishTime;









    private String AccountId;

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getHeadImage() {

        return HeadImage==null||HeadImage.length()==0?"":HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    private String HeadImage;

    private String NickName;

    private String  Location;


    public String getMark() {
        return Mark==null?"":Mark;
    }
    /**
     * Returns whether the label is shown. An empty label, including a null Mark, sets the view to
     * GONE and returns false. Otherwise the view is made VISIBLE and gets the label as text. It
     * then gets background bi, bj or bk by exact match on three labels, and any other label falls
     * back to bi.
     */
    public boolean getMark(TextView iv) {
        if (getMark().length()==0){
            iv.setVisibility(View.GONE);
            return false;
        }
        iv.setVisibility(View.VISIBLE);
        iv.setText(getMark());
        // Each branch calls getMark() again and compares exactly, with no trimming, so a label
        // with extra spaces takes the fallback.
        if ("图集".equals(getMark())){
            iv.setBackgroundResource(R.drawable.bi);
        }else if ("热点".equals(getMark())){
            iv.setBackgroundResource(R.drawable.bj);
        }else if ("视频".equals(getMark())){
            iv.setBackgroundResource(R.drawable.bk);
        }else {
            iv.setBackgroundResource(R.drawable.bi);
        }

        return true;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public List<String> getImages(){
        // getFileUrl never returns null here, so split always runs. String.split drops trailing
        // empty pieces but returns the whole input for a string with no comma. So "" gives one
        // empty entry, "a,b," gives two, and "a,,b" gives three with an empty middle one.
        String[] split = getFileUrl().split(",");
        List<String> list=new ArrayList<>();
        if (split!=null){
        for (String s:split) {
            list.add(s);
        }
        }else {
            list.add("");
        }

        return list;
    }

    @Override
    public int getItemType() {
        // Each Type picks a group of three layouts: Type 1 gives 0 to 2, Type 2 gives 3 to 5 and
        // Type 3 gives 6 to 8. Within a group, FilesType 2 gives the last, one URL gives the
        // middle and two or more give the first. For example, Type 2 with FilesType 0 and FileUrl
        // "x,y" gives 3, and Type 3 with FilesType 2 gives 8. Type 1 with an empty FileUrl counts
        // as one image and gives 1.
        if (getType()==1){
            if (FilesType==2)return 2;
            return  getImages().size() == 1?1:0;
        }else if (getType()==2){
            if (FilesType==2)return 5;
            return  getImages().size() == 1?4:3;
        }else if (getType()==3){
            if (FilesType==2)return 8;
            return  getImages().size() == 1?7:6;
        }else {

            // Any other Type, including the default 0, gives 1 without looking at FilesType or the
            // images.
            return 1;
        }

    }


}
